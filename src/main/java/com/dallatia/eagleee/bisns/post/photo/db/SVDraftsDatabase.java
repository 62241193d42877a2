/*
 * Abstract Room database whose one accessor provides the drafts DAO.
 */
package com.dallatia.eagleee.bisns.post.photo.db;

import androidx.room.RoomDatabase;

public abstract class SVDraftsDatabase extends RoomDatabase {
    public abstract SVDraftsDao draftsDao();
}
