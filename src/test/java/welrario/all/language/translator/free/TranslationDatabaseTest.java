/*
 * Tests the translation store on Robolectric, with a fresh writable database opened before each
 * test and closed after it. Each test writes rows, then reads them back through firstTexts, which
 * joins the strlang1 column with ';'. An empty string therefore means no rows came back.
 */
package welrario.all.language.translator.free;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TranslationDatabaseTest {
    private TranslationDatabase db;

    @Before
    public void open() {
        db = new TranslationDatabase(RuntimeEnvironment.getApplication()).openWritable();
    }

    @After
    public void close() {
        db.close();
    }

    /** Each row's first text, in the store's order. */
    private String firstTexts(Cursor rows) {
        StringBuilder texts = new StringBuilder();
        while (rows.moveToNext()) {
            texts.append(rows.getString(rows.getColumnIndex("strlang1"))).append(';');
        }
        // The cursor is closed here, so each call must be given a fresh cursor.
        rows.close();
        return texts.toString();
    }

    @Test
    public void insertingTheSamePairReplacesTheRow() {
        db.insertTranslation("cat", "chat", "en_US", "fr_FR", "1");
        // The same pair with favorite "0" must replace the "1" row, so "cat" shows up once and
        // there are no favorites left.
        db.insertTranslation("cat", "chat", "en_US", "fr_FR", "0");
        db.insertTranslation("dog", "chien", "en_US", "fr_FR", "0");
        assertEquals("cat;dog;", firstTexts(db.getAllTranslations()));
        assertEquals("", firstTexts(db.getFavorites("1")));
    }

    @Test
    public void updateFavoriteChangesOnlyTheRowMatchingTextsAndTags() {
        db.insertTranslation("cat", "chat", "en_US", "fr_FR", "0");
        db.insertTranslation("dog", "chien", "en_US", "fr_FR", "0");
        // The target tag differs here and the second text differs on the next line, so neither
        // call may match a row.
        db.updateFavorite("cat", "chat", "en_US", "de_DE", "1");
        db.updateFavorite("cat", "chien", "en_US", "fr_FR", "1");
        assertEquals("", firstTexts(db.getFavorites("1")));

        db.updateFavorite("cat", "chat", "en_US", "fr_FR", "1");
        assertEquals("cat;", firstTexts(db.getFavorites("1")));
        assertEquals("dog;", firstTexts(db.getFavorites("0")));
    }

    @Test
    public void deleteByIdRemovesOneRowAndClearTableAll() {
        long cat = db.insertTranslation("cat", "chat", "en_US", "fr_FR", "0");
        db.insertTranslation("dog", "chien", "en_US", "fr_FR", "1");
        // insertTranslation's result is used as the row id, narrowed to int for deleteById.
        db.deleteById((int) cat);
        assertEquals("dog;", firstTexts(db.getAllTranslations()));
        db.clearTable();
        assertEquals("", firstTexts(db.getAllTranslations()));
    }
}
