package com.dallatia.eagleee.bisns.message.db;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.velvirio.core.app.AppModule;

/**
 * The local chat store: the chat dialogs (one per peer) and their messages, each message kept
 * under the signed-in user it belongs to.
 */
public class ChatDbHelper extends SQLiteOpenHelper {

    public ChatDbHelper() {
        // Always uses the app context, so a helper can be made from anywhere. At version 1,
        // onCreate runs only when chat.db does not yet exist.
        super(AppModule.provideAppContext(), "chat.db", null, 1);
    }

    /** Runs a delete on the store and closes it; the number of rows deleted. */
    public static int delete(String table, String where, String[] args) {
        // Each call opens and closes its own helper, so no connection outlives the delete.
        ChatDbHelper helper = new ChatDbHelper();
        try {
            return helper.getWritableDatabase().delete(table, where, args);
        } finally {
            helper.close();
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // peer_id as the primary key keeps one dialog row per peer.
        db.execSQL("CREATE TABLE chat_dial (peer_id TEXT PRIMARY KEY, peer_name TEXT, last_msg TEXT, update_time INTEGER)");
        db.execSQL("CREATE TABLE chat_msg (id INTEGER PRIMARY KEY AUTOINCREMENT, owner_id TEXT, peer_id TEXT, content TEXT, send_time INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
