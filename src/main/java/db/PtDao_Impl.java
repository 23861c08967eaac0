/*
 * Writes and reads web_history rows for WebHistory objects. The constructor builds one insert
 * adapter and one update adapter against the database, and each adapter binds an object's id, URL
 * and converted update time to its statement. The two write methods run their adapter inside a
 * transaction on the shared database. The two queries open a cursor and copy each row column by
 * column into a new WebHistory. A null URL or a null converted time is bound as SQL NULL and read
 * back as null.
 */
package db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Room implementation of PtDao over the web_history table. The update time is stored as epoch
 * milliseconds through DateConverter, and a NULL column reads back as a null Date.
 */
public final class PtDao_Impl implements PtDao {
  /**
   * The database that every transaction and query here runs on; both adapters also compile their
   * statements against it.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<WebHistory> __insertionAdapterOfWebHistory;

  private final EntityDeletionOrUpdateAdapter<WebHistory> __updateAdapterOfWebHistory;

  public PtDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a new history_id.
    this.__insertionAdapterOfWebHistory = new EntityInsertionAdapter<WebHistory>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `web_history` (`history_id`,`history_url`,`update_time`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WebHistory value) {
        // Paired with nullif in the SQL, an id of 0 becomes NULL; a nonzero id is inserted as
        // given, and under OR ABORT a clash with an existing history_id makes the insert fail.
        stmt.bindLong(1, value.getId());
        if (value.getHistoryUrl() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getHistoryUrl());
        }
        final Long _tmp;
        // When the converter yields null, the column gets NULL, which web_history's update_time
        // allows.
        _tmp = DateConverter.dateToTimestamp(value.getUpdateTime());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
      }
    };
    // Rewrites the row whose history_id matches; the id is bound as the key too.
    this.__updateAdapterOfWebHistory = new EntityDeletionOrUpdateAdapter<WebHistory>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `web_history` SET `history_id` = ?,`history_url` = ?,`update_time` = ? WHERE `history_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WebHistory value) {
        // Parameter 1 sets history_id to the value it is matched on in parameter 4, so the key is
        // rewritten to itself and an id with no row changes nothing.
        stmt.bindLong(1, value.getId());
        if (value.getHistoryUrl() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getHistoryUrl());
        }
        final Long _tmp;
        _tmp = DateConverter.dateToTimestamp(value.getUpdateTime());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        stmt.bindLong(4, value.getId());
      }
    };
  }

  @Override
  public void insertWebHistory(final WebHistory webHistory) {
    // Room's check that this blocking call is not made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfWebHistory.insert(webHistory);
      // Skipped if the insert throws, so endTransaction then rolls the insert back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateWebHistory(final WebHistory webHistory) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the count of changed rows, which is dropped here, so an update that matches
      // no row passes silently.
      __updateAdapterOfWebHistory.handle(webHistory);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<WebHistory> getWebHistoryList() {
    // Newest first; SQLite sorts NULL as the smallest value, so rows with no update_time come last
    // in descending order.
    final String _sql = "select * from web_history order by update_time desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name; a table lacking one of these columns throws
      // here instead of reading wrong data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "history_id");
      final int _cursorIndexOfHistoryUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "history_url");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      // Presized to the row count; an empty table yields an empty list, not null.
      final List<WebHistory> _result = new ArrayList<WebHistory>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final WebHistory _item;
        _item = new WebHistory();
        final int _tmpId;
        // history_id is NOT NULL, so unlike the other two columns it needs no isNull check.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpHistoryUrl;
        if (_cursor.isNull(_cursorIndexOfHistoryUrl)) {
          _tmpHistoryUrl = null;
        } else {
          _tmpHistoryUrl = _cursor.getString(_cursorIndexOfHistoryUrl);
        }
        _item.setHistoryUrl(_tmpHistoryUrl);
        final Date _tmpUpdateTime;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfUpdateTime);
        }
        _tmpUpdateTime = DateConverter.fromTimestamp(_tmp);
        _item.setUpdateTime(_tmpUpdateTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even when mapping throws; release returns the query to its pool, so _statement must
      // not be used after this.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public WebHistory getWebHistory(final String webUrl) {
    // An exact match; a null webUrl binds NULL, and history_url=NULL is never true in SQL, so that
    // call returns null.
    final String _sql = "select * from web_history where history_url=? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (webUrl == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, webUrl);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "history_id");
      final int _cursorIndexOfHistoryUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "history_url");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final WebHistory _result;
      // Only the first row is read, and the query has no ORDER BY, so which row is returned when
      // several share a URL is not fixed; no row gives null.
      if(_cursor.moveToFirst()) {
        _result = new WebHistory();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpHistoryUrl;
        if (_cursor.isNull(_cursorIndexOfHistoryUrl)) {
          _tmpHistoryUrl = null;
        } else {
          _tmpHistoryUrl = _cursor.getString(_cursorIndexOfHistoryUrl);
        }
        _result.setHistoryUrl(_tmpHistoryUrl);
        final Date _tmpUpdateTime;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfUpdateTime);
        }
        _tmpUpdateTime = DateConverter.fromTimestamp(_tmp);
        _result.setUpdateTime(_tmpUpdateTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * DateConverter is static, so no converter instance has to be provided.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
