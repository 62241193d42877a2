/*
 * SQLite store of pulled message ids, types and statuses, shared as one application-wide instance;
 * PushRepository reads statuses to filter pulls and writes rows back.
 */
package com.dallatia.eagleee.modules.push.data.source.local;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dallatia.eagleee.modules.push.data.model.pull.PullMessage;

/**
 * The pulled push messages kept on this device with their status.
 */
public class PushDatabase extends SQLiteOpenHelper {

    private static PushDatabase sInstance;

    private PushDatabase(Context context) {
        super(context, "push.db", null, 1);
    }

    public static synchronized PushDatabase getDatabase(Context context) {
        if (sInstance == null) {
            // The application context is kept so the singleton never holds an activity.
            sInstance = new PushDatabase(context.getApplicationContext());
        }
        return sInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Only id, type and status are stored; title, content and deeplink are not kept.
        db.execSQL("CREATE TABLE pull_msg (pull_id TEXT PRIMARY KEY, message_type INTEGER, status INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void savePullMessage(PullMessage message) {
        ContentValues values = new ContentValues();
        values.put("pull_id", message.pullId);
        values.put("message_type", message.messageType);
        values.put("status", message.status);
        // CONFLICT_REPLACE overwrites the row with the same pull_id, so saving a message again
        // updates its status.
        getWritableDatabase().insertWithOnConflict("pull_msg", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** The stored status of a message, -1 when it has never been stored. */
    public int getStatus(String pullId) {
        // Try-with-resources closes the cursor; pull_id is the key, so at most one row matches.
        try (Cursor c = getReadableDatabase().query("pull_msg", new String[]{"status"}, "pull_id = ?",
                new String[]{String.valueOf(pullId)}, null, null, null)) {
            return c.moveToFirst() ? c.getInt(0) : -1;
        }
    }
}
