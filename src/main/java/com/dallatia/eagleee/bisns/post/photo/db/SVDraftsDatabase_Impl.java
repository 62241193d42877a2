/*
 * Room's implementation of the drafts database. It builds the SQLite open helper, whose callback
 * creates, drops, validates and opens table_sv_drafts at schema version 1, and it hands out one
 * shared DAO. When the database is opened, the stored identity hash is compared with the expected
 * one, and onValidateSchema checks the table on disk against the expected layout. The invalidation
 * tracker watches table_sv_drafts so that observers learn of changes. clearAllTables empties that
 * table and compacts the file.
 */
package com.dallatia.eagleee.bisns.post.photo.db;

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

/**
 * Room's database for SVDraftsDatabase: creates, checks and opens table_sv_drafts at version 1.
 */
@SuppressWarnings("unchecked")
public final class SVDraftsDatabase_Impl extends SVDraftsDatabase {
  /**
   * Created on the first draftsDao call. It is volatile for the double-checked locking in
   * draftsDao.
   */
  public volatile SVDraftsDao _sVDraftsDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) gives the schema version. A database stored at another version goes through
    // Room's migration path, which reaches dropAllTables only when destructive migration is
    // allowed.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Column names, types and nullability must match onValidateSchema below. AUTOINCREMENT
        // means row ids are never reused.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `table_sv_drafts` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sid` TEXT, `time` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `mediaType` INTEGER NOT NULL, `mediaCover` TEXT, `content` TEXT, `mediaJson` TEXT, `mediaSize` INTEGER NOT NULL, `draftId` INTEGER NOT NULL, `publishState` INTEGER NOT NULL, `isChecked` INTEGER NOT NULL)");
        // room_master_table holds the identity hash, which is checked against the two hashes
        // passed below to catch a schema that changed without a version bump.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5c2f7f0e4b3a9d1c8e6a2b4d7f9e1a3c')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops the draft table, then tells the registered callbacks that their data was
        // destroyed.
        _db.execSQL("DROP TABLE IF EXISTS `table_sv_drafts`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Lets callbacks added through the builder run after the tables are created.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the invalidation tracker starts, because the tracker works on
        // the open database.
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
        // Removes full-text-search sync triggers before a migration.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected layout of the table. The capacity of 12 matches its twelve columns.
        final HashMap<String, TableInfo.Column> _columnsSVDraftsEntity = new HashMap<String, TableInfo.Column>(12);
        // The Column arguments are the name, the SQL type, NOT NULL, the position in the primary
        // key (1 for id, 0 for the others), the default value (none here) and where the column was
        // defined.
        _columnsSVDraftsEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsSVDraftsEntity.put("sid", new TableInfo.Column("sid", "TEXT", false, 0, null, 1));
        _columnsSVDraftsEntity.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
        _columnsSVDraftsEntity.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, 1));
        _columnsSVDraftsEntity.put("mediaType", new TableInfo.Column("mediaType", "INTEGER", true, 0, null, 1));
        _columnsSVDraftsEntity.put("mediaCover", new TableInfo.Column("mediaCover", "TEXT", false, 0, null, 1));
        _columnsSVDraftsEntity.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, 1));
        _columnsSVDraftsEntity.put("mediaJson", new TableInfo.Column("mediaJson", "TEXT", false, 0, null, 1));
        _columnsSVDraftsEntity.put("mediaSize", new TableInfo.Column("mediaSize", "INTEGER", true, 0, null, 1));
        _columnsSVDraftsEntity.put("draftId", new TableInfo.Column("draftId", "INTEGER", true, 0, null, 1));
        _columnsSVDraftsEntity.put("publishState", new TableInfo.Column("publishState", "INTEGER", true, 0, null, 1));
        _columnsSVDraftsEntity.put("isChecked", new TableInfo.Column("isChecked", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSVDraftsEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSVDraftsEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSVDraftsEntity = new TableInfo("table_sv_drafts", _columnsSVDraftsEntity, _foreignKeysSVDraftsEntity, _indicesSVDraftsEntity);
        // Reads the table's actual layout from the open database.
        final TableInfo _existingSVDraftsEntity = TableInfo.read(_db, "table_sv_drafts");
        // Any difference in columns, foreign keys or indices fails the open, with a message that
        // shows the expected layout against the one found.
        if (! _infoSVDraftsEntity.equals(_existingSVDraftsEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "table_sv_drafts(com.dallatia.eagleee.bisns.post.photo.db.SVDraftsEntity).\n"
                  + " Expected:\n" + _infoSVDraftsEntity + "\n"
                  + " Found:\n" + _existingSVDraftsEntity);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "5c2f7f0e4b3a9d1c8e6a2b4d7f9e1a3c", "5c2f7f0e4b3a9d1c8e6a2b4d7f9e1a3c");
    // Wraps the callback in an open helper under the configured file name, which PostUploadHelper
    // sets to sv_drafts.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables and no views, so table_sv_drafts is the only table tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "table_sv_drafts");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The delete runs in a transaction, and the finally block ends that transaction even when
      // the delete throws.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `table_sv_drafts`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full WAL checkpoint writes the deletion into the main file before VACUUM shrinks it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while one is still open on this
      // connection.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // SVDraftsDao_Impl lists the type converters its queries need.
    _typeConvertersMap.put(SVDraftsDao.class, SVDraftsDao_Impl.getRequiredConverters());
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
  public SVDraftsDao draftsDao() {
    // Double-checked locking: the unlocked read serves the common case, and the check under the
    // lock makes sure only one DAO is created.
    if (_sVDraftsDao != null) {
      return _sVDraftsDao;
    } else {
      synchronized(this) {
        if(_sVDraftsDao == null) {
          _sVDraftsDao = new SVDraftsDao_Impl(this);
        }
        return _sVDraftsDao;
      }
    }
  }
}
