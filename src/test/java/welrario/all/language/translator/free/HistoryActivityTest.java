/*
 * Runs the history screen over three saved translations, only one of them a favorite. It checks
 * that all three are listed, that a tap opens the right row, and that a single delete and a
 * whole-table delete reload the list, reusing the favorites test's helpers.
 */
package welrario.all.language.translator.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {

    @Test
    public void listsEveryTranslationOpensAndDeletes() {
        TranslationDatabase db = new TranslationDatabase(RuntimeEnvironment.getApplication()).openWritable();
        db.insertTranslation("good morning", "bonjour", "en_US", "fr_FR", "1");
        db.insertTranslation("cat", "chat", "en_US", "fr_FR", "0");
        db.insertTranslation("thank you", "merci", "en_US", "fr_FR", "0");
        db.close();
        HistoryActivity activity = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.list);
        // All three rows appear whatever their fav value, unlike on the favorites screen.
        assertEquals(3, list.getAdapter().getCount());
        TextView row = list.getAdapter().getView(1, null, list).findViewById(R.id.tvHistoryName);
        assertEquals("cat\n\nchat", row.getText().toString());

        list.performItemClick(row, 1, 1);
        // The second row, "cat", was saved second, so its ID extra is "2" and its Fav is "0".
        FavoritectivityTest.assertOpensRow(shadowOf(activity).getNextStartedActivity(), "cat", "chat", "0", "2");

        FavoritectivityTest.answer(() -> list.getAdapter().getView(0, null, list).findViewById(R.id.delete).performClick(),
                DialogInterface.BUTTON_POSITIVE);
        assertEquals(2, list.getAdapter().getCount());
        // With "good morning" deleted, "cat" moves up to position 0.
        assertEquals("cat", ((FavoriteItem) list.getAdapter().getItem(0)).getStrLang1());

        FavoritectivityTest.answer(() -> shadowOf(activity).clickMenuItem(R.id.action_delete_all_data),
                DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvHistory).getVisibility());
        // Two dialogs were opened, one per delete, and each requested one native ad.
        assertEquals("each dialog loads a native ad", 2, FavoritectivityTest.adsLog("native-unit").size());
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }
}
