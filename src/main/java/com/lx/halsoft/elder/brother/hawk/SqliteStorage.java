/*
 * SQLite helper for a database named Hawk with one table of unique text keys and text values; put,
 * get and remove are its package-level operations for Hawk.
 */
package com.lx.halsoft.elder.brother.hawk;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Hawk 的 SQLite 存储:一张 key/value 表
 */
public class SqliteStorage extends SQLiteOpenHelper {
    private static final String TABLE = "hawk";

    SqliteStorage(Context context) {
        super(context, "Hawk", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (key TEXT PRIMARY KEY, value TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    boolean put(String key, String value) {
        ContentValues values = new ContentValues();
        values.put("key", key);
        values.put("value", value);
        // CONFLICT_REPLACE overwrites the row of an existing key, and an insert result of -1 means
        // failure and is reported as false.
        return getWritableDatabase().insertWithOnConflict(TABLE, null, values,
                SQLiteDatabase.CONFLICT_REPLACE) != -1;
    }

    String get(String key) {
        try (Cursor c = getReadableDatabase().query(TABLE, new String[]{"value"}, "key = ?",
                new String[]{key}, null, null, null)) {
            // No matching row gives null, which Hawk treats as not found; try-with-resources
            // closes the cursor.
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    boolean remove(String key) {
        // True only when a row was actually deleted, so removing an absent key returns false.
        return getWritableDatabase().delete(TABLE, "key = ?", new String[]{key}) > 0;
    }
}
