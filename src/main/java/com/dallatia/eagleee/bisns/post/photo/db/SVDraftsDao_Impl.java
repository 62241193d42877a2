/*
 * Maps SVDraftsEntity objects to rows of table_sv_drafts and back, implementing each SVDraftsDao
 * operation against one RoomDatabase. Whole-entity writes go through three adapters, and targeted
 * writes go through four reusable statements; all of them are built once in the constructor and
 * share the same database handle. Every write method runs its statement inside its own
 * transaction, so a failure part way leaves the table unchanged. Every read binds its arguments
 * into a pooled query, walks the cursor and copies each column into a new entity, turning the
 * stored 0/1 back into the isChecked boolean. Whole entities are matched by their id column, while
 * the targeted statements and queries select rows by draftId, sid or publishState.
 */
package com.dallatia.eagleee.bisns.post.photo.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SVDraftsDao_Impl implements SVDraftsDao {
  // The database handle shared by all adapters, statements and queries below; transactions and
  // cursors are opened through it.
  public final RoomDatabase __db;

  // Writes a whole entity, or replaces an existing row, using the INSERT statement built in the
  // constructor.
  public final EntityInsertionAdapter __insertionAdapterOfSVDraftsEntity;

  // Deletes the row whose id equals the entity's id; no other field of the entity is read.
  public final EntityDeletionOrUpdateAdapter __deletionAdapterOfSVDraftsEntity;

  // Rewrites every column of the row whose id equals the entity's id.
  public final EntityDeletionOrUpdateAdapter __updateAdapterOfSVDraftsEntity;

  // The remaining statements each cover one fixed write. Each call acquires the statement, binds
  // it, runs it and releases it, so bound arguments do not leak from one call to the next.
  public final SharedSQLiteStatement __preparedStmtOfDeleteEntityById;

  public final SharedSQLiteStatement __preparedStmtOfUpdateEntityPublishState;

  public final SharedSQLiteStatement __preparedStmtOfDelAllDraftsByCurUser;

  public final SharedSQLiteStatement __preparedStmtOfDelAllDrafts;

  // All adapters and statements are created here, once, against the same database. Only their SQL
  // text and binding logic are fixed at this point; they are run later by the DAO methods.
  public SVDraftsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSVDraftsEntity = new EntityInsertionAdapter<SVDraftsEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so an entity whose id is still 0 is stored
        // without that explicit id. With OR REPLACE, a nonzero id that already exists replaces the
        // old row instead of failing; for example, inserting id 7 twice leaves one row holding the
        // second values.
        return "INSERT OR REPLACE INTO `table_sv_drafts` (`id`,`sid`,`time`,`duration`,`mediaType`,`mediaCover`,`content`,`mediaJson`,`mediaSize`,`draftId`,`publishState`,`isChecked`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SVDraftsEntity value) {
        // Parameter positions 1 to 12 must follow the column order in the INSERT text above;
        // binding a value to the wrong position would silently store it in another column.
        stmt.bindLong(1, value.id);
        // Each nullable string column is bound with bindNull when the getter returns null, so a
        // missing value is stored as SQL NULL and is read back as null by the query methods.
        if (value.getSid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSid());
        }
        stmt.bindLong(3, value.getTime());
        stmt.bindLong(4, value.getDuration());
        stmt.bindLong(5, value.getMediaType());
        if (value.getMediaCover() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getMediaCover());
        }
        if (value.getContent() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getContent());
        }
        if (value.getMediaJson() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getMediaJson());
        }
        stmt.bindLong(9, value.getMediaSize());
        stmt.bindLong(10, value.getDraftId());
        stmt.bindLong(11, value.getPublishState());
        final int _tmp;
        // SQLite has no boolean type, so isChecked is stored as 1 for true and 0 for false; the
        // readers below reverse this mapping.
        _tmp = value.isChecked ? 1 : 0;
        stmt.bindLong(12, _tmp);
      }
    };
    this.__deletionAdapterOfSVDraftsEntity = new EntityDeletionOrUpdateAdapter<SVDraftsEntity>(__db) {
      @Override
      public String createQuery() {
        // Only the id column is matched, so an entity that was never stored, or was already
        // deleted, removes no row and raises no error.
        return "DELETE FROM `table_sv_drafts` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SVDraftsEntity value) {
        stmt.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfSVDraftsEntity = new EntityDeletionOrUpdateAdapter<SVDraftsEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT means a constraint violation cancels this one statement and undoes its changes;
        // the enclosing transaction then ends without being marked successful.
        return "UPDATE OR ABORT `table_sv_drafts` SET `id` = ?,`sid` = ?,`time` = ?,`duration` = ?,`mediaType` = ?,`mediaCover` = ?,`content` = ?,`mediaJson` = ?,`mediaSize` = ?,`draftId` = ?,`publishState` = ?,`isChecked` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SVDraftsEntity value) {
        // Positions 1 to 12 set the columns in the same order as the INSERT adapter; position 13
        // fills the WHERE clause.
        stmt.bindLong(1, value.id);
        if (value.getSid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSid());
        }
        stmt.bindLong(3, value.getTime());
        stmt.bindLong(4, value.getDuration());
        stmt.bindLong(5, value.getMediaType());
        if (value.getMediaCover() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getMediaCover());
        }
        if (value.getContent() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getContent());
        }
        if (value.getMediaJson() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getMediaJson());
        }
        stmt.bindLong(9, value.getMediaSize());
        stmt.bindLong(10, value.getDraftId());
        stmt.bindLong(11, value.getPublishState());
        final int _tmp;
        _tmp = value.isChecked ? 1 : 0;
        stmt.bindLong(12, _tmp);
        // The id is bound both as the new value and as the match key, so this update can never
        // move a row to a different id; an id with no row updates nothing.
        stmt.bindLong(13, value.id);
      }
    };
    this.__preparedStmtOfDeleteEntityById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches draftId rather than the id column, so every row that shares the given draftId is
        // removed.
        final String _query = "delete from table_sv_drafts Where draftId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateEntityPublishState = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The first parameter is the new publishState and the second the draftId to match;
        // updateEntityPublishState binds them in that order.
        final String _query = "UPDATE table_sv_drafts SET publishState = ? Where draftId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDelAllDraftsByCurUser = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row whose sid equals the argument, whatever its publishState.
        final String _query = "delete from table_sv_drafts Where sid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDelAllDrafts = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With no WHERE clause this empties the whole table for all sid values.
        final String _query = "delete from table_sv_drafts";
        return _query;
      }
    };
  }

  @Override
  public void insertDraftsEntity(SVDraftsEntity entity) {
    // Throws if called from a thread that is inside a suspending transaction, where these blocking
    // calls must not run.
    __db.assertNotSuspendingTransaction();
    // The insert runs in its own transaction. If insert throws, setTransactionSuccessful is
    // skipped and endTransaction in the finally block rolls the change back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfSVDraftsEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteEntity(SVDraftsEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows deleted; the count is discarded here, so callers cannot
      // tell whether a row existed.
      __deletionAdapterOfSVDraftsEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateEntity(SVDraftsEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // As with delete, the affected-row count is dropped, so updating an entity whose id has no
      // row leaves the table unchanged without any signal.
      __updateAdapterOfSVDraftsEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteEntityById(long draftId) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired and bound before the transaction starts. Releasing it in the
    // finally block after endTransaction returns it for reuse even when executeUpdateDelete
    // throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteEntityById.acquire();
    int _argIndex = 1;
    // Position 1 is the single draftId placeholder in the DELETE text.
    _stmt.bindLong(_argIndex, draftId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteEntityById.release(_stmt);
    }
  }

  @Override
  public void updateEntityPublishState(int publishState, long draftId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateEntityPublishState.acquire();
    int _argIndex = 1;
    // Binding order follows the SQL: position 1 is the new publishState and position 2 the
    // draftId. For example, publishState 2 with draftId 100 sets every row whose draftId is 100 to
    // state 2.
    _stmt.bindLong(_argIndex, publishState);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, draftId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The release comes after endTransaction, so the statement is not handed to another caller
      // while this transaction is still open.
      __preparedStmtOfUpdateEntityPublishState.release(_stmt);
    }
  }

  @Override
  public void delAllDraftsByCurUser(String sid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelAllDraftsByCurUser.acquire();
    int _argIndex = 1;
    // A null sid binds SQL NULL; because sid = NULL is never true in SQL, that call deletes no
    // rows.
    if (sid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, sid);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelAllDraftsByCurUser.release(_stmt);
    }
  }

  @Override
  public void delAllDrafts() {
    __db.assertNotSuspendingTransaction();
    // The statement has no parameters, so nothing is bound between acquire and execution.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelAllDrafts.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelAllDrafts.release(_stmt);
    }
  }

  @Override
  public SVDraftsEntity queryDraftsById(long draftId) {
    // limit 1 keeps at most one row, so when several rows share the draftId, only one of them is
    // returned.
    final String _sql = "SELECT * FROM table_sv_drafts  Where draftId = ? limit 1";
    // Takes a pooled query object with one argument slot; it must be released in the finally block
    // and not used afterwards.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, draftId);
    __db.assertNotSuspendingTransaction();
    // false asks for the cursor without an in-memory copy, and null passes no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before any row is read; a missing column
      // throws here instead of returning wrong data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSid = CursorUtil.getColumnIndexOrThrow(_cursor, "sid");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaType");
      final int _cursorIndexOfMediaCover = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaCover");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfMediaJson = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaJson");
      final int _cursorIndexOfMediaSize = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaSize");
      final int _cursorIndexOfDraftId = CursorUtil.getColumnIndexOrThrow(_cursor, "draftId");
      final int _cursorIndexOfPublishState = CursorUtil.getColumnIndexOrThrow(_cursor, "publishState");
      final int _cursorIndexOfIsChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "isChecked");
      final SVDraftsEntity _result;
      // When no row matches, moveToFirst returns false and the method returns null rather than an
      // empty entity.
      if(_cursor.moveToFirst()) {
        _result = new SVDraftsEntity();
        _result.id = _cursor.getInt(_cursorIndexOfId);
        final String _tmpSid;
        // Each nullable text column is checked with isNull first, so a stored NULL becomes a Java
        // null.
        if (_cursor.isNull(_cursorIndexOfSid)) {
          _tmpSid = null;
        } else {
          _tmpSid = _cursor.getString(_cursorIndexOfSid);
        }
        _result.setSid(_tmpSid);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _result.setTime(_tmpTime);
        final long _tmpDuration;
        _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
        _result.setDuration(_tmpDuration);
        final int _tmpMediaType;
        _tmpMediaType = _cursor.getInt(_cursorIndexOfMediaType);
        _result.setMediaType(_tmpMediaType);
        final String _tmpMediaCover;
        if (_cursor.isNull(_cursorIndexOfMediaCover)) {
          _tmpMediaCover = null;
        } else {
          _tmpMediaCover = _cursor.getString(_cursorIndexOfMediaCover);
        }
        _result.setMediaCover(_tmpMediaCover);
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        _result.setContent(_tmpContent);
        final String _tmpMediaJson;
        if (_cursor.isNull(_cursorIndexOfMediaJson)) {
          _tmpMediaJson = null;
        } else {
          _tmpMediaJson = _cursor.getString(_cursorIndexOfMediaJson);
        }
        _result.setMediaJson(_tmpMediaJson);
        final int _tmpMediaSize;
        _tmpMediaSize = _cursor.getInt(_cursorIndexOfMediaSize);
        _result.setMediaSize(_tmpMediaSize);
        final long _tmpDraftId;
        _tmpDraftId = _cursor.getLong(_cursorIndexOfDraftId);
        _result.setDraftId(_tmpDraftId);
        final int _tmpPublishState;
        _tmpPublishState = _cursor.getInt(_cursorIndexOfPublishState);
        _result.setPublishState(_tmpPublishState);
        final boolean _tmpIsChecked;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsChecked);
        // Any nonzero stored value reads as true; for example 1 gives true and 0 gives false.
        _tmpIsChecked = _tmp != 0;
        _result.isChecked = _tmpIsChecked;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query object is released, on both the normal return and
      // the exception path.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<SVDraftsEntity> queryAllDraftsByPublishState(String sid, int publishState) {
    // Matches rows that have both the given sid and exactly the given publishState. There is no
    // ORDER BY, so the list order is whatever SQLite returns.
    final String _sql = "SELECT * FROM table_sv_drafts  Where sid = ? And publishState = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null sid binds SQL NULL, which never equals any stored sid, so the result is an empty
    // list.
    if (sid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sid);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, publishState);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSid = CursorUtil.getColumnIndexOrThrow(_cursor, "sid");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaType");
      final int _cursorIndexOfMediaCover = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaCover");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfMediaJson = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaJson");
      final int _cursorIndexOfMediaSize = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaSize");
      final int _cursorIndexOfDraftId = CursorUtil.getColumnIndexOrThrow(_cursor, "draftId");
      final int _cursorIndexOfPublishState = CursorUtil.getColumnIndexOrThrow(_cursor, "publishState");
      final int _cursorIndexOfIsChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "isChecked");
      // The list is sized from the row count and is returned even when no row matches, so callers
      // get an empty list, never null.
      final List<SVDraftsEntity> _result = new ArrayList<SVDraftsEntity>(_cursor.getCount());
      // Each row becomes a new entity; columns are read through the indexes found above, in the
      // same column order as the write binders.
      while(_cursor.moveToNext()) {
        final SVDraftsEntity _item;
        _item = new SVDraftsEntity();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        final String _tmpSid;
        if (_cursor.isNull(_cursorIndexOfSid)) {
          _tmpSid = null;
        } else {
          _tmpSid = _cursor.getString(_cursorIndexOfSid);
        }
        _item.setSid(_tmpSid);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _item.setTime(_tmpTime);
        final long _tmpDuration;
        _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
        _item.setDuration(_tmpDuration);
        final int _tmpMediaType;
        _tmpMediaType = _cursor.getInt(_cursorIndexOfMediaType);
        _item.setMediaType(_tmpMediaType);
        final String _tmpMediaCover;
        if (_cursor.isNull(_cursorIndexOfMediaCover)) {
          _tmpMediaCover = null;
        } else {
          _tmpMediaCover = _cursor.getString(_cursorIndexOfMediaCover);
        }
        _item.setMediaCover(_tmpMediaCover);
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        _item.setContent(_tmpContent);
        final String _tmpMediaJson;
        if (_cursor.isNull(_cursorIndexOfMediaJson)) {
          _tmpMediaJson = null;
        } else {
          _tmpMediaJson = _cursor.getString(_cursorIndexOfMediaJson);
        }
        _item.setMediaJson(_tmpMediaJson);
        final int _tmpMediaSize;
        _tmpMediaSize = _cursor.getInt(_cursorIndexOfMediaSize);
        _item.setMediaSize(_tmpMediaSize);
        final long _tmpDraftId;
        _tmpDraftId = _cursor.getLong(_cursorIndexOfDraftId);
        _item.setDraftId(_tmpDraftId);
        final int _tmpPublishState;
        _tmpPublishState = _cursor.getInt(_cursorIndexOfPublishState);
        _item.setPublishState(_tmpPublishState);
        final boolean _tmpIsChecked;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsChecked);
        _tmpIsChecked = _tmp != 0;
        // The 0/1 value is converted back to a boolean the same way as in queryDraftsById.
        _item.isChecked = _tmpIsChecked;
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even if a column read throws, so the cursor and pooled query are freed on every path.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<SVDraftsEntity> queryAllDraftsBySid(String sid) {
    // Returns every row stored under the given sid, in any publishState.
    final String _sql = "SELECT * FROM table_sv_drafts  Where sid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // As in the other sid lookups, a null sid matches no row and yields an empty list.
    if (sid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSid = CursorUtil.getColumnIndexOrThrow(_cursor, "sid");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaType");
      final int _cursorIndexOfMediaCover = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaCover");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfMediaJson = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaJson");
      final int _cursorIndexOfMediaSize = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaSize");
      final int _cursorIndexOfDraftId = CursorUtil.getColumnIndexOrThrow(_cursor, "draftId");
      final int _cursorIndexOfPublishState = CursorUtil.getColumnIndexOrThrow(_cursor, "publishState");
      final int _cursorIndexOfIsChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "isChecked");
      // An empty cursor gives an empty, non-null list.
      final List<SVDraftsEntity> _result = new ArrayList<SVDraftsEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SVDraftsEntity _item;
        _item = new SVDraftsEntity();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        final String _tmpSid;
        if (_cursor.isNull(_cursorIndexOfSid)) {
          _tmpSid = null;
        } else {
          _tmpSid = _cursor.getString(_cursorIndexOfSid);
        }
        _item.setSid(_tmpSid);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _item.setTime(_tmpTime);
        final long _tmpDuration;
        _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
        _item.setDuration(_tmpDuration);
        final int _tmpMediaType;
        _tmpMediaType = _cursor.getInt(_cursorIndexOfMediaType);
        _item.setMediaType(_tmpMediaType);
        final String _tmpMediaCover;
        if (_cursor.isNull(_cursorIndexOfMediaCover)) {
          _tmpMediaCover = null;
        } else {
          _tmpMediaCover = _cursor.getString(_cursorIndexOfMediaCover);
        }
        _item.setMediaCover(_tmpMediaCover);
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        _item.setContent(_tmpContent);
        final String _tmpMediaJson;
        if (_cursor.isNull(_cursorIndexOfMediaJson)) {
          _tmpMediaJson = null;
        } else {
          _tmpMediaJson = _cursor.getString(_cursorIndexOfMediaJson);
        }
        _item.setMediaJson(_tmpMediaJson);
        final int _tmpMediaSize;
        _tmpMediaSize = _cursor.getInt(_cursorIndexOfMediaSize);
        _item.setMediaSize(_tmpMediaSize);
        final long _tmpDraftId;
        _tmpDraftId = _cursor.getLong(_cursorIndexOfDraftId);
        _item.setDraftId(_tmpDraftId);
        final int _tmpPublishState;
        _tmpPublishState = _cursor.getInt(_cursorIndexOfPublishState);
        _item.setPublishState(_tmpPublishState);
        final boolean _tmpIsChecked;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsChecked);
        _tmpIsChecked = _tmp != 0;
        _item.isChecked = _tmpIsChecked;
        _result.add(_item);
      }
      return _result;
    } finally {
      // Both resources are freed before the method returns or throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<SVDraftsEntity> queryShowAllDrafts(String sid, int publishState) {
    // Uses != so the given publishState is excluded rather than selected. For example, with sid
    // "a" and publishState 2, rows for "a" in states 0, 1 or 3 are returned and rows in state 2
    // are left out.
    final String _sql = "SELECT * FROM table_sv_drafts  Where sid = ? And publishState != ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null sid binds NULL and matches nothing, so the result is empty regardless of
    // publishState.
    if (sid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sid);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, publishState);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSid = CursorUtil.getColumnIndexOrThrow(_cursor, "sid");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaType");
      final int _cursorIndexOfMediaCover = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaCover");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfMediaJson = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaJson");
      final int _cursorIndexOfMediaSize = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaSize");
      final int _cursorIndexOfDraftId = CursorUtil.getColumnIndexOrThrow(_cursor, "draftId");
      final int _cursorIndexOfPublishState = CursorUtil.getColumnIndexOrThrow(_cursor, "publishState");
      final int _cursorIndexOfIsChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "isChecked");
      // Sized from the row count; the list stays empty when every row for the sid has the excluded
      // state.
      final List<SVDraftsEntity> _result = new ArrayList<SVDraftsEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SVDraftsEntity _item;
        _item = new SVDraftsEntity();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        final String _tmpSid;
        if (_cursor.isNull(_cursorIndexOfSid)) {
          _tmpSid = null;
        } else {
          _tmpSid = _cursor.getString(_cursorIndexOfSid);
        }
        _item.setSid(_tmpSid);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _item.setTime(_tmpTime);
        final long _tmpDuration;
        _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
        _item.setDuration(_tmpDuration);
        final int _tmpMediaType;
        _tmpMediaType = _cursor.getInt(_cursorIndexOfMediaType);
        _item.setMediaType(_tmpMediaType);
        final String _tmpMediaCover;
        if (_cursor.isNull(_cursorIndexOfMediaCover)) {
          _tmpMediaCover = null;
        } else {
          _tmpMediaCover = _cursor.getString(_cursorIndexOfMediaCover);
        }
        _item.setMediaCover(_tmpMediaCover);
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        _item.setContent(_tmpContent);
        final String _tmpMediaJson;
        if (_cursor.isNull(_cursorIndexOfMediaJson)) {
          _tmpMediaJson = null;
        } else {
          _tmpMediaJson = _cursor.getString(_cursorIndexOfMediaJson);
        }
        _item.setMediaJson(_tmpMediaJson);
        final int _tmpMediaSize;
        _tmpMediaSize = _cursor.getInt(_cursorIndexOfMediaSize);
        _item.setMediaSize(_tmpMediaSize);
        final long _tmpDraftId;
        _tmpDraftId = _cursor.getLong(_cursorIndexOfDraftId);
        _item.setDraftId(_tmpDraftId);
        final int _tmpPublishState;
        _tmpPublishState = _cursor.getInt(_cursorIndexOfPublishState);
        _item.setPublishState(_tmpPublishState);
        final boolean _tmpIsChecked;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsChecked);
        // Nonzero means true, matching how isChecked was written as 1 or 0.
        _tmpIsChecked = _tmp != 0;
        _item.isChecked = _tmpIsChecked;
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor closes before the pooled query is released, as in the other readers.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list because every column here maps directly to a long, int, boolean or
  // String without any type converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
