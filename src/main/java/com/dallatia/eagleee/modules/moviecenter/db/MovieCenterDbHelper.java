/*
 * Keeps one row per movie in the movie table of movie_center.db, keyed by tag_id. Every static
 * method goes through db(), which creates the single helper on the app context the first time and
 * opens the writable database. insertMovie writes a whole entity and replaces any row with the
 * same tag id. updateMoviePlayProcess changes only the two progress columns of an existing row.
 * queryMovieByTagId reads a row back into a MovieEntity when its Observable is subscribed.
 */
package com.dallatia.eagleee.modules.moviecenter.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dallatia.eagleee.modules.moviecenter.entity.MovieEntity;
import com.velvirio.core.app.AppModule;

import java.util.NoSuchElementException;

import io.reactivex.Observable;

/**
 * The movie center's table of downloaded movies and their play progress.
 */
public class MovieCenterDbHelper extends SQLiteOpenHelper {

    /**
     * The single helper; it is assigned only inside the synchronized db(), so no more than one is
     * created.
     */
    private static MovieCenterDbHelper sInstance;

    private MovieCenterDbHelper(Context context) {
        super(context, "movie_center.db", null, 1);
    }

    /**
     * Synchronized so that two first calls on different threads cannot both create a helper. The
     * first getWritableDatabase call creates the table through onCreate.
     */
    private static synchronized SQLiteDatabase db() {
        if (sInstance == null) {
            sInstance = new MovieCenterDbHelper(AppModule.provideAppContext());
        }
        return sInstance.getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The primary key on tag_id is what lets insertMovie replace by tag id. The length columns
        // are INTEGER, which holds the entity's 64-bit longs.
        db.execSQL("CREATE TABLE movie (tag_id TEXT PRIMARY KEY, file_path TEXT, file_name TEXT, js_tag_id TEXT,"
                + " down_url TEXT, total_file_length INTEGER, current_consum_length INTEGER, total_consum_length INTEGER)");
    }

    /**
     * The database is at version 1, so there is no earlier schema to move data from.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public static void insertMovie(MovieEntity movie) {
        ContentValues values = new ContentValues();
        values.put("tag_id", movie.tagId);
        values.put("file_path", movie.filePath);
        values.put("file_name", movie.fileName);
        values.put("js_tag_id", movie.jsTagId);
        values.put("down_url", movie.downUrl);
        values.put("total_file_length", movie.totalFileLength);
        values.put("current_consum_length", movie.currentConsumLength);
        values.put("total_consum_length", movie.totalConsumLength);
        // With CONFLICT_REPLACE, inserting a tag id that is already stored drops the old row, so
        // any saved play progress is replaced by the entity's own values.
        db().insertWithOnConflict("movie", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public static void updateMoviePlayProcess(String tagId, long position, long duration) {
        // A null tag id returns without touching the table, because a null cannot be bound as the
        // selection argument.
        if (tagId == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("current_consum_length", position);
        values.put("total_consum_length", duration);
        // This only changes existing rows: for an unknown tag id nothing is written and no row is
        // created.
        db().update("movie", values, "tag_id = ?", new String[]{tagId});
    }

    /**
     * Emits the movie, or fails with NoSuchElementException when there is none with this tag id.
     */
    public static Observable<MovieEntity> queryMovieByTagId(String tagId) {
        return Observable.fromCallable(() -> {
            // String.valueOf turns a null tag id into the text "null", so the query searches for
            // that text instead of failing at binding. The try-with-resources closes the cursor on
            // every path, including the throw below.
            try (Cursor c = db().query("movie", null, "tag_id = ?", new String[]{String.valueOf(tagId)}, null, null, null)) {
                if (!c.moveToFirst()) {
                    // Because this is thrown inside the callable, the Observable ends with onError
                    // instead of emitting.
                    throw new NoSuchElementException("no movie " + tagId);
                }
                MovieEntity movie = new MovieEntity();
                // Each column is looked up by name, and getColumnIndexOrThrow throws if the table
                // lacks that column.
                movie.tagId = c.getString(c.getColumnIndexOrThrow("tag_id"));
                movie.filePath = c.getString(c.getColumnIndexOrThrow("file_path"));
                movie.fileName = c.getString(c.getColumnIndexOrThrow("file_name"));
                movie.jsTagId = c.getString(c.getColumnIndexOrThrow("js_tag_id"));
                movie.downUrl = c.getString(c.getColumnIndexOrThrow("down_url"));
                movie.totalFileLength = c.getLong(c.getColumnIndexOrThrow("total_file_length"));
                movie.currentConsumLength = c.getLong(c.getColumnIndexOrThrow("current_consum_length"));
                movie.totalConsumLength = c.getLong(c.getColumnIndexOrThrow("total_consum_length"));
                return movie;
            }
        });
    }
}
