/*
 * Keeps the user's status flags in a local SQLite database: an integer status per comment id,
 * another per reply id, and a like and a dislike status per news id. One instance is shared
 * through getINSTANCE and built on the app context. Every read returns 0 for a row that was never
 * written.
 */
package com.dallatia.eagleee.base.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dallatia.eagleee.base.database.bean.DetailPreferBean;
import com.velvirio.core.app.AppModule;

/**
 * The app's local store of the user's per-comment, per-reply and per-news states.
 */
public class EagleDao extends SQLiteOpenHelper {

    /**
     * volatile, so that a thread which sees a non-null reference also sees a fully built helper
     * under the double-checked locking below.
     */
    private static volatile EagleDao INSTANCE;

    private EagleDao(Context context) {
        // Database file eagle.db at schema version 1; onCreate runs only when the file does not
        // exist yet.
        super(context, "eagle.db", null, 1);
    }

    public static EagleDao getINSTANCE() {
        if (INSTANCE == null) {
            synchronized (EagleDao.class) {
                if (INSTANCE == null) {
                    INSTANCE = new EagleDao(AppModule.provideAppContext());
                }
            }
        }
        return INSTANCE;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Each id or news_id is the primary key, so a table holds at most one row per item.
        db.execSQL("CREATE TABLE comment_status (id INTEGER PRIMARY KEY, status INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE reply_status (id INTEGER PRIMARY KEY, status INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE detail_prefer (news_id TEXT PRIMARY KEY, like_status INTEGER NOT NULL, dislike_status INTEGER NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Returns 0 when no row exists for the id, the same value as a stored 0.
     */
    public int getCommentStatus(long commentId) {
        return queryStatus("SELECT status FROM comment_status WHERE id = ?", commentId);
    }

    /** Keeps whether the user likes this comment (status 1) or not (0). */
    public void setCommentStatus(long commentId, int status) {
        // INSERT OR REPLACE overwrites any earlier row for the same id, so repeated calls keep
        // only the last status.
        getWritableDatabase().execSQL("INSERT OR REPLACE INTO comment_status (id, status) VALUES (?, ?)",
                new Object[]{commentId, status});
    }

    public int getReplyStatus(long replyId) {
        return queryStatus("SELECT status FROM reply_status WHERE id = ?", replyId);
    }

    /**
     * Both fields stay 0 when the news id has no row. If several rows matched, only the first
     * would be read.
     */
    public DetailPreferBean getDetailPreferStatus(String newsId) {
        DetailPreferBean bean = new DetailPreferBean();
        try (Cursor cursor = getReadableDatabase().rawQuery(
                "SELECT like_status, dislike_status FROM detail_prefer WHERE news_id = ?", new String[]{newsId})) {
            if (cursor.moveToFirst()) {
                bean.likeStatus = cursor.getInt(0);
                bean.dislikeStatus = cursor.getInt(1);
            }
        }
        return bean;
    }

    /**
     * rawQuery binds only strings, so the id is sent as text. SQLite converts it to a number
     * before comparing it with the integer key. The cursor is closed by try-with-resources.
     */
    private int queryStatus(String sql, long id) {
        try (Cursor cursor = getReadableDatabase().rawQuery(sql, new String[]{String.valueOf(id)})) {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        }
    }
}
