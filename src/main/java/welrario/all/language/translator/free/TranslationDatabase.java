/*
 * Wraps a SQLite table of translation pairs that is unique on the two texts; each row also holds
 * two language tags and a fav flag string. openReadable or openWritable must run before any other
 * method, because they set the handle that every query and write uses. Each open builds a new
 * helper and replaces the previous handle. Rows are added by insertTranslation, read all at once
 * or filtered by fav, deleted by id or all together, and updateFavorite rewrites only the flag.
 */
package welrario.all.language.translator.free;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class TranslationDatabase {

    private SQLiteDatabase database;
    private Context context;
    private DatabaseHelper dbHelper;

    public TranslationDatabase(Context context) {
        this.context = context;
    }

    void clearTable() {
        database.delete(DatabaseHelper.TABLE_NAME, null, null);
    }

    public void updateFavorite(
            String input,
            String output,
            String typeIp,
            String typeOp,
            String favorite) {
        // The array order must match the placeholders: the new fav value first, then the four
        // WHERE values. SQLite matches column names without regard to case, so strLang2 refers to
        // strlang2.
        String[] data = new String[5];
        data[0] = favorite;
        data[1] = input;
        data[2] = output;
        data[3] = typeIp;
        data[4] = typeOp;
        Log.d("fav", favorite + "..." + input + "....." + output + "..........." + typeIp + "............" + typeOp);
        database.execSQL("update " + DatabaseHelper.TABLE_NAME +
                " set fav = ? where strlang1 = ? and strLang2 = ? and taglang1 = ? and taglang2 = ?", data);
    }

    public Cursor getFavorites(String fav) {
        String[] data = new String[1];
        data[0] = fav;
        // Matches the flag as text, so passing "1" returns the rows marked as favorites.
        return database.rawQuery("select * from " + DatabaseHelper.TABLE_NAME + " where " + DatabaseHelper.Fav + " = ? ", data);
    }

    public Cursor getAllTranslations() {
        return database.rawQuery("select * from " + DatabaseHelper.TABLE_NAME, null);
    }

    public void close() {
        dbHelper.close();
    }

    public void deleteById(int id_) {
        // The int id is joined straight into the WHERE clause; an id with no matching row deletes
        // nothing.
        database.delete(DatabaseHelper.TABLE_NAME, DatabaseHelper._id + "=" + id_, null);
    }

    public long insertTranslation(String input, String output, String lang1Tag, String lang2Tag, String fav) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(DatabaseHelper.C1, input);
        contentValues.put(DatabaseHelper.C2, output);
        contentValues.put(DatabaseHelper.C3, lang1Tag);
        contentValues.put(DatabaseHelper.C4, lang2Tag);
        contentValues.put(DatabaseHelper.Fav, fav);
        // With CONFLICT_REPLACE, a pair whose two texts already exist replaces the old row, taking
        // a new _id and overwriting its tags and fav. The call returns the new row id, or -1 on
        // failure.
        return database.insertWithOnConflict(DatabaseHelper.TABLE_NAME, null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * getReadableDatabase can still return a writable handle when the database allows it.
     */
    public TranslationDatabase openReadable() throws SQLException {
        dbHelper = new DatabaseHelper(context, DatabaseHelper.DB_NAME, null, DatabaseHelper.DB_VERSION);
        database = dbHelper.getReadableDatabase();
        return this;
    }


    public TranslationDatabase openWritable() throws SQLException {
        dbHelper = new DatabaseHelper(context, DatabaseHelper.DB_NAME, null, DatabaseHelper.DB_VERSION);
        database = dbHelper.getWritableDatabase();
        return this;
    }


    public class DatabaseHelper extends SQLiteOpenHelper {

        static final String DB_NAME = "MY_DATABASE";
        static final String TABLE_NAME = "translator";
        static final String Fav = "fav";

        static final String _id = "_id";
        static final String C1 = "strlang1";
        static final String C2 = "strlang2";
        static final String C3 = "taglang1";
        static final String C4 = "taglang2";
        static final int DB_VERSION = 2;

        public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
            super(context, name, factory, version);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // The UNIQUE constraint covers only the two texts, so the same pair stored with
            // different tags counts as a duplicate.
            db.execSQL("create table " + TABLE_NAME + " (" + _id + " integer primary key autoincrement, " + C1 + " text not null , " + C2 + " text not null , " + C3 + " text not null, "+C4+" text not null, "+Fav+" text not null" +",UNIQUE ( " + C1 + ", " + C2 + "));");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        }
    }
}
