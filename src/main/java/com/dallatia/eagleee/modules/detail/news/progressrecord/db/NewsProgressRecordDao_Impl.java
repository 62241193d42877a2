/*
 * Room implementation of the DAO, holding one insertion adapter and two reusable delete statements
 * that the constructor builds against the given database. Writes run in a transaction that is
 * committed only when the statement finishes without throwing. The query maps each cursor row into
 * a new NewsProgressRecord. Every method asserts it is not inside a suspending transaction before
 * touching the database.
 */
package com.dallatia.eagleee.modules.detail.news.progressrecord.db;

import android.database.Cursor;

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

@SuppressWarnings("unchecked")
public final class NewsProgressRecordDao_Impl extends NewsProgressRecordDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<NewsProgressRecord> __insertionAdapterOfNewsProgressRecord;

  public final SharedSQLiteStatement __preparedStmtOfDeleteOverTime;

  public final SharedSQLiteStatement __preparedStmtOfDeleteByUid;

  public NewsProgressRecordDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The insert SQL and the bind order must match: positions 1 to 6 are id, newsId, uid, readUid,
    // readTime and recordTime.
    this.__insertionAdapterOfNewsProgressRecord = new EntityInsertionAdapter<NewsProgressRecord>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns id 0 into NULL so SQLite picks the next autoincrement id; id 5 is
        // stored as 5, and if row 5 already exists the insert aborts with a constraint error.
        return "INSERT OR ABORT INTO `news_progress_record` (`id`,`newsId`,`uid`,`readUid`,`readTime`,`recordTime`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NewsProgressRecord value) {
        stmt.bindLong(1, value.id);
        // A null newsId is bound as NULL, which the NOT NULL column rejects, so the insert throws.
        if (value.newsId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.newsId);
        }
        if (value.uid == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.uid);
        }
        if (value.readUid == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.readUid);
        }
        stmt.bindLong(5, value.readTime);
        stmt.bindLong(6, value.recordTime);
      }
    };
    this.__preparedStmtOfDeleteOverTime = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM news_progress_record WHERE recordTime <= ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByUid = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM news_progress_record WHERE uid = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertProgressRecord(NewsProgressRecord object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
    // insert back.
    try {
      __insertionAdapterOfNewsProgressRecord.insert(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteRecordOverTime(long deadTime) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired here and released in finally, so the next call can reuse
    // it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOverTime.acquire();
    int _argIndex = 1;
    // Rows whose recordTime equals the cutoff are deleted too; for a cutoff of 1000, a row at 1000
    // is removed.
    _stmt.bindLong(_argIndex, deadTime);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteOverTime.release(_stmt);
    }
  }

  @Override
  public void deleteRecordByUid(String uid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByUid.acquire();
    int _argIndex = 1;
    // Binding NULL makes the condition uid = NULL, which SQL never treats as true, so a null uid
    // deletes nothing.
    if (uid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uid);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByUid.release(_stmt);
    }
  }

  /**
   * Keeps rows with recordTime at or after the cutoff, so a row at exactly the cutoff is returned
   * here and is also deleted by deleteRecordOverTime with the same value.
   */
  @Override
  public List<NewsProgressRecord> getFixedProgressRecordByUid(String uid, long deadTime) {
    final String _sql = "select * from news_progress_record where uid = ? and recordTime >= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null uid likewise matches no row and yields an empty list.
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, deadTime);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each lookup throws if the result lacks that column.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfNewsId = CursorUtil.getColumnIndexOrThrow(_cursor, "newsId");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfReadUid = CursorUtil.getColumnIndexOrThrow(_cursor, "readUid");
      final int _cursorIndexOfReadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "readTime");
      final int _cursorIndexOfRecordTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recordTime");
      // The list is sized to the row count and is empty, not null, when nothing matches.
      final List<NewsProgressRecord> _result = new ArrayList<NewsProgressRecord>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final NewsProgressRecord _item;
        _item = new NewsProgressRecord();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        // NULL text columns stay Java null rather than becoming a string.
        if (_cursor.isNull(_cursorIndexOfNewsId)) {
          _item.newsId = null;
        } else {
          _item.newsId = _cursor.getString(_cursorIndexOfNewsId);
        }
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _item.uid = null;
        } else {
          _item.uid = _cursor.getString(_cursorIndexOfUid);
        }
        if (_cursor.isNull(_cursorIndexOfReadUid)) {
          _item.readUid = null;
        } else {
          _item.readUid = _cursor.getString(_cursorIndexOfReadUid);
        }
        _item.readTime = _cursor.getLong(_cursorIndexOfReadTime);
        _item.recordTime = _cursor.getLong(_cursorIndexOfRecordTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query in finally still happens when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * No type converters are needed, since every stored field is a primitive or a String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
