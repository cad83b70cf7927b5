/*
 * Keeps favorite greets in a SQLite table so they outlast the process: each insertFavorite call
 * adds one row, and getAllFavorite reads the rows back. createDBObject must run before either of
 * them, because both use the database field it sets.
 */
package app.greet.content;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Stores the favorite greets, one row each, in the FavoriteGreet column.
 */
public class GreetDatabaseHelper extends SQLiteOpenHelper {

    public SQLiteDatabase database;

    public GreetDatabaseHelper(Context context) {
        super(context, "favorites.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The autoincrement _id records insert order, which getAllFavorite sorts by; no column is
        // unique, so the same greet can be stored twice.
        db.execSQL("CREATE TABLE Favorites (_id INTEGER PRIMARY KEY AUTOINCREMENT, FavoriteGreet TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void createDBObject() {
        database = getWritableDatabase();
    }

    public void insertFavorite(String greet) {
        ContentValues values = new ContentValues();
        values.put("FavoriteGreet", greet);
        database.insert("Favorites", null, values);
    }

    // Oldest first
    public Cursor getAllFavorite() {
        // Only the FavoriteGreet column is selected, so callers read it with getString(0).
        return database.query("Favorites", new String[] {"FavoriteGreet"}, null, null, null, null, "_id");
    }
}
