package welrario.all.language.translator.free;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TranslateActivityTest {

    @Test
    public void showsThePairAndItsLanguages() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TranslateActivity.class)
                .putExtra("strLang1", "good morning").putExtra("strLang2", "bonjour")
                .putExtra("tagLang1", "en_US").putExtra("tagLang2", "fr_FR").putExtra("Fav", "0");
        TranslateActivity activity = Robolectric.buildActivity(TranslateActivity.class, intent).setup().get();
        assertEquals("good morning", ((TextView) activity.findViewById(R.id.etInput)).getText().toString());
        assertEquals("bonjour", ((TextView) activity.findViewById(R.id.tvOutput)).getText().toString());
        assertEquals("English", ((TextView) activity.findViewById(R.id.tvlang1)).getText().toString());
        assertEquals("French", ((TextView) activity.findViewById(R.id.tvlang2)).getText().toString());
    }
}
