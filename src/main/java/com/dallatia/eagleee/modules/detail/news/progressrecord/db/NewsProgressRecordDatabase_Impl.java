/*
 * Room implementation of the database. It builds the open helper that creates, validates and drops
 * the news_progress_record table, sets up invalidation tracking for that table, and hands out one
 * lazily created DAO. The schema written in createAllTables and the one checked in
 * onValidateSchema describe the same six columns, and both must change together with the entity.
 * Callbacks in mCallbacks are notified on create, open and destructive migration.
 */
package com.dallatia.eagleee.modules.detail.news.progressrecord.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class NewsProgressRecordDatabase_Impl extends NewsProgressRecordDatabase {
  public volatile NewsProgressRecordDao recordDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate version 1 matches the version in the @Database annotation; the first hash passed at
    // the end is the same string createAllTables stores in room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // newsId, readTime and recordTime are NOT NULL, matching the entity's @NonNull String and
        // primitive long fields, while uid and readUid allow NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `news_progress_record` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `newsId` TEXT NOT NULL, `uid` TEXT, `readUid` TEXT, `readTime` INTEGER NOT NULL, `recordTime` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row under this id, so reopening never adds a second
        // hash row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1e905b7cd7bace35f2623c7349e7d92f')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Dropping the table loses every record, and callbacks then learn of the destructive
        // migration.
        _db.execSQL("DROP TABLE IF EXISTS `news_progress_record`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The open database is stored and the invalidation tracker initialised on it before any
        // callback runs.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each Column gives the name, type, whether it is NOT NULL and its primary key position,
        // so id alone has position 1.
        final HashMap<String, TableInfo.Column> _columnsNewsProgressRecord = new HashMap<String, TableInfo.Column>(6);
        _columnsNewsProgressRecord.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsNewsProgressRecord.put("newsId", new TableInfo.Column("newsId", "TEXT", true, 0, null, 1));
        _columnsNewsProgressRecord.put("uid", new TableInfo.Column("uid", "TEXT", false, 0, null, 1));
        _columnsNewsProgressRecord.put("readUid", new TableInfo.Column("readUid", "TEXT", false, 0, null, 1));
        _columnsNewsProgressRecord.put("readTime", new TableInfo.Column("readTime", "INTEGER", true, 0, null, 1));
        _columnsNewsProgressRecord.put("recordTime", new TableInfo.Column("recordTime", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNewsProgressRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNewsProgressRecord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNewsProgressRecord = new TableInfo("news_progress_record", _columnsNewsProgressRecord, _foreignKeysNewsProgressRecord, _indicesNewsProgressRecord);
        final TableInfo _existingNewsProgressRecord = TableInfo.read(_db, "news_progress_record");
        // Any difference between the expected and the on-disk table, including a missing table,
        // fails validation with both descriptions in the message.
        if (! _infoNewsProgressRecord.equals(_existingNewsProgressRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "news_progress_record(com.dallatia.eagleee.modules.detail.news.progressrecord.db.NewsProgressRecord).\n"
                  + " Expected:\n" + _infoNewsProgressRecord + "\n"
                  + " Found:\n" + _existingNewsProgressRecord);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "1e905b7cd7bace35f2623c7349e7d92f", "90824482f7552497705d08a73df45ee2");
    // The helper uses the configured name and factory, with the callback above receiving the
    // lifecycle events.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only news_progress_record is tracked, with no shadow tables or views.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "news_progress_record");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `news_progress_record`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the delete, a full WAL checkpoint runs, and VACUUM runs only outside a transaction
      // because SQLite refuses VACUUM inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(NewsProgressRecordDao.class, NewsProgressRecordDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList();
  }

  @Override
  public NewsProgressRecordDao getNewsProgressRecordDao() {
    // Double-checked locking on this instance, with the volatile field letting the fast path see a
    // fully built DAO.
    if (recordDao != null) {
      return recordDao;
    } else {
      synchronized(this) {
        if(recordDao == null) {
          recordDao = new NewsProgressRecordDao_Impl(this);
        }
        return recordDao;
      }
    }
  }
}
