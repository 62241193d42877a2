/*
 * Stores download tasks in one SQLite table keyed by tag id, through static methods that share one
 * lazily created helper. Writes turn a task into a row with values(), and the query reads a row
 * back field by field. Both lists of columns must stay in step with the table made in onCreate.
 * The query runs inside Observable.fromCallable, so it touches the database only when subscribed,
 * on the subscribing thread.
 */
package com.dallatia.eagleee.modules.downloadcenter.download.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dallatia.eagleee.modules.downloadcenter.download.entity.DownloadTask;
import com.velvirio.core.app.AppModule;

import java.util.NoSuchElementException;

import io.reactivex.Observable;

/**
 * The download center's table of tasks.
 */
public class DownloadCenterDbHelper extends SQLiteOpenHelper {

    /**
     * Created on first use in db(); access is guarded by the lock of the synchronized db().
     */
    private static DownloadCenterDbHelper sInstance;

    private DownloadCenterDbHelper(Context context) {
        super(context, "download_center.db", null, 1);
    }

    /**
     * Every static method goes through here, so all of them share one helper and its writable
     * connection. The lock keeps two threads from creating two helpers.
     */
    private static synchronized SQLiteDatabase db() {
        if (sInstance == null) {
            sInstance = new DownloadCenterDbHelper(AppModule.provideAppContext());
        }
        return sInstance.getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // These column names must match values() and queryTaskByTagId. Because tag_id is the
        // primary key, insertTask can replace a row that has the same tag id.
        db.execSQL("CREATE TABLE task (tag_id TEXT PRIMARY KEY, js_tag_id TEXT, down_url TEXT, file_name TEXT,"
                + " sub_dir TEXT, category INTEGER, state INTEGER, total_length INTEGER, hash_id TEXT, link_id TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public static void insertTask(DownloadTask task) {
        // CONFLICT_REPLACE overwrites an existing row with the same tag id, so saving a task again
        // resets its stored state and URL.
        db().insertWithOnConflict("task", null, values(task), SQLiteDatabase.CONFLICT_REPLACE);
    }

    public static void updateTask(DownloadTask task) {
        // Matches on tag id only; when no row has it, nothing changes and no error is raised.
        db().update("task", values(task), "tag_id = ?", new String[]{task.tagId});
    }

    /**
     * Emits the task, or fails with NoSuchElementException when there is none with this tag id.
     */
    public static Observable<DownloadTask> queryTaskByTagId(String tagId) {
        return Observable.fromCallable(() -> {
            // String.valueOf keeps a null tag id from being bound as null; it is matched as the
            // text "null". Try-with-resources closes the cursor on every path.
            try (Cursor c = db().query("task", null, "tag_id = ?", new String[]{String.valueOf(tagId)}, null, null, null)) {
                // An empty result becomes NoSuchElementException, which blockingFirst rethrows to
                // its caller; DownloadCenter.getTask turns it into null.
                if (!c.moveToFirst()) {
                    throw new NoSuchElementException("no task " + tagId);
                }
                DownloadTask task = new DownloadTask();
                // getColumnIndexOrThrow fails with IllegalArgumentException if a column is renamed
                // in onCreate without updating this read.
                task.tagId = c.getString(c.getColumnIndexOrThrow("tag_id"));
                task.jsTagId = c.getString(c.getColumnIndexOrThrow("js_tag_id"));
                task.downUrl = c.getString(c.getColumnIndexOrThrow("down_url"));
                task.fileName = c.getString(c.getColumnIndexOrThrow("file_name"));
                task.subfileDirPath = c.getString(c.getColumnIndexOrThrow("sub_dir"));
                task.category = c.getInt(c.getColumnIndexOrThrow("category"));
                task.taskState = c.getInt(c.getColumnIndexOrThrow("state"));
                task.totalContentLength = c.getLong(c.getColumnIndexOrThrow("total_length"));
                task.hashId = c.getString(c.getColumnIndexOrThrow("hash_id"));
                task.linkId = c.getString(c.getColumnIndexOrThrow("link_id"));
                return task;
            }
        });
    }

    /**
     * Holds only the ten stored columns. Split settings, range, progress, actuator and listeners
     * are not saved, so a task read back has none of them.
     */
    private static ContentValues values(DownloadTask task) {
        ContentValues values = new ContentValues();
        values.put("tag_id", task.tagId);
        values.put("js_tag_id", task.jsTagId);
        values.put("down_url", task.downUrl);
        values.put("file_name", task.fileName);
        values.put("sub_dir", task.subfileDirPath);
        values.put("category", task.category);
        values.put("state", task.taskState);
        values.put("total_length", task.totalContentLength);
        values.put("hash_id", task.hashId);
        values.put("link_id", task.linkId);
        return values;
    }
}
