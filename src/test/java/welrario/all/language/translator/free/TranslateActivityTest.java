/*
 * Opens the translate screen the way the list screens do, with a saved pair and its extras, and
 * checks each action: copying either text, sharing, speaking each side, toggling the favorite, and
 * the interstitial on the seventh action. Helpers read back the clipboard, the favorite count in
 * the database, the speech engine and the snackbar text. AppData's counter is a static field, so
 * the interstitial test sets it to 1 before counting.
 */
package welrario.all.language.translator.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class TranslateActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();

    /** Saves the pair, then opens the screen with the extras that the list screens send. */
    private TranslateActivity open(String input, String output, String fav) {
        // The pair is saved first, so the database holds the row the screen shows; the intent
        // carries no ID extra.
        TranslationDatabase db = new TranslationDatabase(app).openWritable();
        db.insertTranslation(input, output, "en_US", "fr_FR", fav);
        db.close();
        Intent intent = new Intent(app, TranslateActivity.class)
                .putExtra("strLang1", input).putExtra("strLang2", output)
                .putExtra("tagLang1", "en_US").putExtra("tagLang2", "fr_FR").putExtra("Fav", fav);
        return Robolectric.buildActivity(TranslateActivity.class, intent).setup().get();
    }

    private String clipboard() {
        ClipData clip = ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip();
        // No primary clip means nothing was copied, which emptyTextIsNotCopied relies on.
        return clip == null ? null : clip.getItemAt(0).getText().toString();
    }

    private int favorites() {
        TranslationDatabase db = new TranslationDatabase(app).openReadable();
        // Counts the rows whose fav is "1".
        int count = db.getFavorites("1").getCount();
        db.close();
        return count;
    }

    /** Plays the speech engine: it starts, and the text goes out in the language set. */
    private ShadowTextToSpeech initSpeech() {
        // Takes the engine created most recently, reports a successful start through its listener,
        // then idles so the queued speech runs.
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        shadowOf(Looper.getMainLooper()).idle();
        return tts;
    }

    private String snackbar(TranslateActivity activity) {
        // Idles first so a snackbar posted by the click is on screen; null means none is shown.
        shadowOf(Looper.getMainLooper()).idle();
        TextView text = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    @Test
    public void showsThePairAndDoesEachAction() {
        TranslateActivity activity = open("good morning", "bonjour", "0");
        assertEquals("good morning", ((TextView) activity.findViewById(R.id.etInput)).getText().toString());
        assertEquals("bonjour", ((TextView) activity.findViewById(R.id.tvOutput)).getText().toString());
        // The tags en_US and fr_FR are shown as their language names.
        assertEquals("English", ((TextView) activity.findViewById(R.id.tvlang1)).getText().toString());
        assertEquals("French", ((TextView) activity.findViewById(R.id.tvlang2)).getText().toString());
        assertFalse(activity.findViewById(R.id.btnSwap).isEnabled());
        // Exactly these two loads, top before bottom.
        assertEquals(Arrays.asList("load top-banner-unit", "load bottom-banner-unit"),
                FavoritectivityTest.adsLog("banner-unit"));

        // The header copy icon copies the input text and shows a toast; btnCopy then copies the
        // output.
        activity.findViewById(R.id.headercopy).performClick();
        assertEquals("good morning", clipboard());
        assertEquals(activity.getString(R.string.text_copied), ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.btnCopy).performClick();
        assertEquals("bonjour", clipboard());

        activity.findViewById(R.id.btnShare).performClick();
        // Share starts a chooser; the SEND intent inside it carries the output as plain text.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("bonjour", send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(activity.getString(R.string.share_transllate), send.getStringExtra(Intent.EXTRA_SUBJECT));

        // The languages must be made available, or the engine reports them unsupported, as in
        // unsupportedLanguageIsNotSpoken.
        ShadowTextToSpeech.addLanguageAvailability(Locale.US);
        ShadowTextToSpeech.addLanguageAvailability(Locale.FRANCE);
        activity.findViewById(R.id.btnToSpeach1).performClick();
        ShadowTextToSpeech speech = initSpeech();
        // The first speak button uses the input's tag, en_US, so Locale.US, and speaks the input.
        assertEquals(Locale.US, speech.getCurrentLanguage());
        assertEquals("good morning", speech.getLastSpokenText());
        activity.findViewById(R.id.btnToSpeach2).performClick();
        speech = initSpeech();
        assertEquals(Locale.FRANCE, speech.getCurrentLanguage());
        assertEquals("bonjour", speech.getLastSpokenText());

        // The pair was opened with Fav "0", so one tap makes it the only favorite and shows the
        // success snackbar.
        activity.findViewById(R.id.btnAddToFavorites).performClick();
        assertEquals(1, favorites());
        assertEquals(activity.getString(R.string.add_favorite_succ), snackbar(activity));

        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void emptyTextIsNotCopied() {
        TranslateActivity activity = open("", "", "0");
        activity.findViewById(R.id.headercopy).performClick();
        // Empty input gives this fixed toast and leaves the clipboard untouched.
        assertEquals("No text to be copied", ShadowToast.getTextOfLatestToast());
        assertNull(clipboard());
    }

    @Test
    public void unsupportedLanguageIsNotSpoken() {
        TranslateActivity activity = open("good morning", "bonjour", "0");
        // No language was made available in this test, so nothing is spoken and a snackbar says
        // so.
        activity.findViewById(R.id.btnToSpeach1).performClick();
        assertNull(initSpeech().getLastSpokenText());
        assertEquals(activity.getString(R.string.language_not_supported), snackbar(activity));
    }

    @Test
    public void secondFavoriteTapUndoesTheFirst() {
        TranslateActivity activity = open("good morning", "bonjour", "0");
        activity.findViewById(R.id.btnAddToFavorites).performClick();
        assertEquals(1, favorites());
        // A second tap flips the flag back, leaving no favorites.
        activity.findViewById(R.id.btnAddToFavorites).performClick();
        assertEquals(0, favorites());
    }

    private List<String> interstitialLog() {
        return FavoritectivityTest.adsLog("interstitial-unit");
    }

    @Test
    public void seventhActionShowsTheInterstitial() {
        TranslateActivity activity = open("good morning", "bonjour", "0");
        // Starts the counter at 1 so the six clicks and the seventh land on known counts.
        AppData.interstitialCount = 1;
        for (int action = 1; action <= 6; action++) {
            // Checked before each click: after clicks one to five nothing has loaded.
            assertTrue(interstitialLog().isEmpty());
            activity.findViewById(R.id.btnCopy).performClick();
        }
        // The sixth action loads the interstitial, so it is ready before it is needed.
        assertEquals("the sixth loads", Arrays.asList("load interstitial-unit"), interstitialLog());
        // Idling lets the load finish before the seventh action.
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.btnCopy).performClick();
        // The seventh action shows it on this activity, logged second after the load, and the
        // counter returns to 1.
        assertEquals("show interstitial-unit on " + activity, interstitialLog().get(1));
        assertEquals(1, AppData.interstitialCount);
    }
}
