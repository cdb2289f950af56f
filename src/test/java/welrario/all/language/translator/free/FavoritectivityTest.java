/*
 * Drives the favorites screen over three saved translations, two of them favorites. The helpers
 * assertOpensRow, answer and adsLog are static, so HistoryActivityTest reuses them. The tests
 * cover listing, opening a row, deleting one row and then all rows with YES, keeping rows with NO,
 * and the banner and native ad loads.
 */
package welrario.all.language.translator.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.ads.nativead.NativeAdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FavoritectivityTest {
    private Favoritectivity activity;
    private ListView list;

    /** Three saved translations, two of them favorites; the screen opened on them. */
    @Before
    public void openOnThreeTranslations() {
        // Rows are written before the activity is built, so its first onResume already reads them;
        // the tests expect ids 1 to 3 in insert order.
        TranslationDatabase db = new TranslationDatabase(RuntimeEnvironment.getApplication()).openWritable();
        db.insertTranslation("good morning", "bonjour", "en_US", "fr_FR", "1");
        db.insertTranslation("cat", "chat", "en_US", "fr_FR", "0");
        db.insertTranslation("thank you", "merci", "en_US", "fr_FR", "1");
        db.close();
        activity = Robolectric.buildActivity(Favoritectivity.class).setup().get();
        list = activity.findViewById(R.id.list);
    }

    private TextView row(int position) {
        // Builds the row afresh through the adapter, so it reflects the adapter's list at the time
        // of the call.
        return list.getAdapter().getView(position, null, list).findViewById(R.id.tvHistoryName);
    }

    /** The translate screen opened on a row saved as (input, output, "en_US", "fr_FR", fav). */
    static void assertOpensRow(Intent opened, String input, String output, String fav, String id) {
        assertEquals(TranslateActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(input, opened.getStringExtra("strLang1"));
        assertEquals(output, opened.getStringExtra("strLang2"));
        assertEquals("en_US", opened.getStringExtra("tagLang1"));
        assertEquals("fr_FR", opened.getStringExtra("tagLang2"));
        assertEquals(fav, opened.getStringExtra("Fav"));
        assertEquals(id, opened.getStringExtra("ID"));
    }

    /** Opens a confirm dialog by its button, and answers it. */
    static void answer(Runnable open, int which) {
        open.run();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What the ads stand-in logged for the units whose names hold unit. */
    static List<String> adsLog(String unit) {
        List<String> log = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Ads")) {
            // Matching by substring lets "banner-unit" catch both top-banner-unit and
            // bottom-banner-unit.
            if (item.msg.contains(unit)) {
                log.add(item.msg);
            }
        }
        return log;
    }

    private Runnable deleteIcon(int position) {
        // Clicking the delete icon of a freshly built row works because getView attaches the
        // delete listener each time it builds a row.
        return () -> list.getAdapter().getView(position, null, list).findViewById(R.id.delete).performClick();
    }

    private Runnable deleteAll() {
        return () -> shadowOf(activity).clickMenuItem(R.id.action_delete_all_data);
    }

    @Test
    public void listsOpensDeletesOneThenAll() {
        // Only the two rows saved with "1" appear; "cat" is left out.
        assertEquals(2, list.getAdapter().getCount());
        TextView first = row(0);
        assertEquals("good morning\n\nbonjour", first.getText().toString());
        Spanned text = (Spanned) first.getText();
        ForegroundColorSpan colour = text.getSpans(0, text.length(), ForegroundColorSpan.class)[0];
        // The colour starts right after the first text and the blank line, at 14, the length of
        // "good morning\n\n".
        assertEquals("good morning\n\n".length(), text.getSpanStart(colour));

        // Position 1 is the second favorite, "thank you", which was saved third, so its ID extra
        // is "3"; the view passed does not pick the row.
        list.performItemClick(first, 1, 0);
        assertOpensRow(shadowOf(activity).getNextStartedActivity(), "thank you", "merci", "1", "3");

        answer(deleteIcon(0), DialogInterface.BUTTON_POSITIVE);
        // Deleting row 0 removes "good morning", leaving "thank you" as the only row.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("thank you\n\nmerci", row(0).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.top_ad_view_container).getVisibility());

        answer(deleteAll(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, list.getAdapter().getCount());
        TextView empty = activity.findViewById(R.id.tvHistory);
        assertEquals(View.VISIBLE, empty.getVisibility());
        // With nothing left, the empty text shows the favorites message.
        assertEquals(activity.getString(R.string.no_data_favorite), empty.getText().toString());

        // The up arrow finishes the screen.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noKeepsTheRows() {
        // NO dismisses without writing, so both favorites remain and the ad areas stay shown.
        answer(deleteIcon(0), DialogInterface.BUTTON_NEGATIVE);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bottom_tamplate).getVisibility());

        answer(deleteAll(), DialogInterface.BUTTON_NEGATIVE);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.top_ad_view_container).getVisibility());
    }

    @Test
    public void oneLoadedBannerEachAndANativeAdInEachDialog() {
        for (int container : new int[] {R.id.top_ad_view_container, R.id.bottom_tamplate}) {
            // Each ad container holds exactly one child, the banner view.
            assertEquals(1, ((ViewGroup) activity.findViewById(container)).getChildCount());
        }
        assertTrue(adsLog("banner-unit").containsAll(List.of("load top-banner-unit", "load bottom-banner-unit")));

        for (Runnable open : new Runnable[] {deleteIcon(0), deleteAll()}) {
            open.run();
            // Idling lets the native ad load and fill the dialog's placeholder before it is
            // checked.
            shadowOf(Looper.getMainLooper()).idle();
            ViewGroup placeholder = ShadowDialog.getLatestDialog().findViewById(R.id.fl_adplaceholder);
            assertTrue(placeholder.getChildAt(0) instanceof NativeAdView);
        }
    }
}
