/*
 * Keeps, in a local SQLite table, the set of program ids that have a reminder pending.
 * ScheduleAdapter adds an id when a program is tapped and checks ids to draw the reminder icon,
 * and the id is deleted once its alarm has fired. Each method opens the database on demand through
 * SQLiteOpenHelper, so callers need no open or close step first.
 */
package com.braderia.victers.app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Stores the ids of the programs that have a reminder set.
 */
public class DatabaseHandler extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "victers.db";
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_NOTIFICATIONS = "notifications";
    private static final String KEY_PROGRAM_ID = "program_id";

    public DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The id is the primary key, so the table holds each program at most once.
        db.execSQL("CREATE TABLE " + TABLE_NOTIFICATIONS + " (" + KEY_PROGRAM_ID + " INTEGER PRIMARY KEY)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void addNotification(int programId) {
        ContentValues values = new ContentValues();
        values.put(KEY_PROGRAM_ID, programId);
        // CONFLICT_IGNORE turns a second add of the same id into a no-op instead of an error, so
        // repeated adds leave one row.
        getWritableDatabase().insertWithOnConflict(TABLE_NOTIFICATIONS, null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }

    public boolean hasNotification(int programId) {
        // Counts matching rows rather than loading them; with the primary key the count is 0 or 1.
        return DatabaseUtils.queryNumEntries(getReadableDatabase(), TABLE_NOTIFICATIONS,
                KEY_PROGRAM_ID + " = ?", new String[]{String.valueOf(programId)}) > 0;
    }

    public void deleteNotification(int programId) {
        // Deleting an id that has no row removes nothing and raises no error.
        getWritableDatabase().delete(TABLE_NOTIFICATIONS, KEY_PROGRAM_ID + " = ?",
                new String[]{String.valueOf(programId)});
    }
}
