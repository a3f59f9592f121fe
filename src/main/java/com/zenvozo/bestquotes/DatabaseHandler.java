/*
 * Keeps favorite quotes in one SQLite table of an auto-numbered id and the quote text, created on
 * first open and dropped and recreated when the version number rises. Callers add a quote, read
 * every stored quote, delete by exact text, or test whether a text is already stored; matching is
 * always on the text, never on the id. Each method obtains the database itself through
 * SQLiteOpenHelper.
 */
package com.zenvozo.bestquotes;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class DatabaseHandler extends SQLiteOpenHelper {
    /**
     * Raising this number makes onUpgrade run, which throws away every saved favorite.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "Quotes";

    //Table
    private static final String TABLE_FAVORITES = "favorite_quotes";
    private static final String KEY_ID = "id";
    private static final String KEY_QUOTES = "quotes";

    DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // INTEGER PRIMARY KEY makes id an alias of SQLite's rowid, so it is assigned automatically
        // when an insert leaves it out.
        String CREATE_FAVORITES_TABLE = "CREATE TABLE " + TABLE_FAVORITES + "("
                + KEY_ID + " INTEGER PRIMARY KEY," + KEY_QUOTES + " TEXT" + ")";
        db.execSQL(CREATE_FAVORITES_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_FAVORITES);
        onCreate(db);
    }

    void addFavorites(String quotes) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_QUOTES, quotes);
        // The quotes column has no uniqueness constraint, so adding the same text twice stores two
        // rows; checkIfQuoteExists can be called first to avoid that.
        db.insert(TABLE_FAVORITES, null, values);
        db.close();
    }

    List<MyQuotes> getAllFavorites() {
        List<MyQuotes> listFav = new ArrayList<>();
        Cursor cursor = null;
        try {
            String selectQuery = "SELECT * FROM " + TABLE_FAVORITES;
            SQLiteDatabase db = this.getWritableDatabase();
            cursor = db.rawQuery(selectQuery, null);
            if (cursor.moveToFirst()) {
                do {
                    MyQuotes favorite = new MyQuotes();
                    // Index 1 is the quotes column because SELECT * returns columns in table
                    // order: id first, then quotes.
                    favorite.set_quote(cursor.getString(1));
                    listFav.add(favorite);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            // On failure whatever rows were read so far are returned, possibly none; the error is
            // only logged.
            Log.d("DB", e.getMessage() + " -- ");
        } finally {
            if (cursor != null) cursor.close();
        }
        return listFav;
    }

    void delete(String quotes) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Every row whose text equals the argument is removed, so duplicates all go at once.
        db.delete(TABLE_FAVORITES, KEY_QUOTES + "=?", new String[]{quotes});
    }

    boolean checkIfQuoteExists(String quote) {
        String selectQuery = "Select * from " + TABLE_FAVORITES + " where " + KEY_QUOTES + " = ?";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{quote});
        // Any matching row counts; the cursor is closed on both paths before returning.
        if (cursor.getCount() > 0) {
            cursor.close();
            return true;
        } else {
            cursor.close();
            return false;
        }
    }
}
