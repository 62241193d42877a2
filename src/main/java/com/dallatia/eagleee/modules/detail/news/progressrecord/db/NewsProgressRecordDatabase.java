/*
 * Abstract Room database holding the single news_progress_record table, reached through a lazily
 * built, process-wide singleton stored in a file of the same name.
 */
package com.dallatia.eagleee.modules.detail.news.progressrecord.db;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.velvirio.core.app.AppModule;

@Database(
        entities = {NewsProgressRecord.class},
        version = 1,
        exportSchema = false
)
public abstract class NewsProgressRecordDatabase extends RoomDatabase {

    public abstract NewsProgressRecordDao getNewsProgressRecordDao();

    public static volatile NewsProgressRecordDatabase instance;


    // Double-checked locking on the volatile field builds the database at most once, even when
    // threads race. allowMainThreadQueries lets DAO calls run on the UI thread.
    // fallbackToDestructiveMigration drops the table and its records when the schema version
    // changes and no migration is given.
    public static NewsProgressRecordDatabase getDatabase() {
        if (instance == null) {
            synchronized (NewsProgressRecordDatabase.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(AppModule.provideAppContext(),
                                    NewsProgressRecordDatabase.class, "news_progress_record")
                            .allowMainThreadQueries()
                            .fallbackToDestructiveMigration()
                            .build();
                }
            }
        }
        return instance;
    }
}
