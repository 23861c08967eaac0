/*
 * Turns each ScanDao query and write into SQL on the scan_history table through Room's support
 * statements. The constructor builds four reusable statement holders on the shared RoomDatabase:
 * insertion, update and deletion adapters that bind a ScanHistory's fields to numbered
 * placeholders, and a shared statement for deleting by id. Writes bind, execute and mark the
 * transaction successful inside try/finally, so an exception leaves the table unchanged. Reads
 * take a pooled query, bind their arguments, copy each cursor row into a new ScanHistory, and in a
 * finally block close the cursor and release the query. Returned records are fresh objects, so
 * editing one changes nothing in the table until it is passed back to update or insert.
 */
package db;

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

/**
 * Room implementation of ScanDao over the scan_history table. Each write runs in its own
 * transaction; each read runs one query and maps rows by column name.
 */
public final class ScanDao_Impl implements ScanDao {
  /**
   * Database that every statement and transaction below runs against; each adapter and the shared
   * statement is built on this same instance.
   */
  private final RoomDatabase __db;

  /**
   * Holds the INSERT statement for one ScanHistory. insert uses it through insertAndReturnId,
   * which hands back the new row id.
   */
  private final EntityInsertionAdapter<ScanHistory> __insertionAdapterOfScanHistory;

  /**
   * Holds the DELETE-by-key statement used by delete(ScanHistory).
   */
  private final EntityDeletionOrUpdateAdapter<ScanHistory> __deletionAdapterOfScanHistory;

  /**
   * Holds the UPDATE statement used by update(ScanHistory).
   */
  private final EntityDeletionOrUpdateAdapter<ScanHistory> __updateAdapterOfScanHistory;

  /**
   * Holds the one compiled DELETE used by deleteById. Each call takes it with acquire and hands it
   * back with release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public ScanDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a new scan_id.
    this.__insertionAdapterOfScanHistory = new EntityInsertionAdapter<ScanHistory>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 7 follow the column order written here, and bind below fills them by
        // the same numbers. Reordering columns without renumbering the binds would store fields in
        // the wrong columns. With OR ABORT a constraint conflict throws out of insert.
        return "INSERT OR ABORT INTO `scan_history` (`scan_id`,`scan_name`,`scan_path`,`scan_print_name`,`scan_type`,`update_time`,`scan_result`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ScanHistory value) {
        stmt.bindLong(1, value.getId());
        // The null check picks bindNull because bindString does not accept null. The same pattern
        // guards every String column here and in the update adapter.
        if (value.getScanName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getScanName());
        }
        if (value.getScanPath() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getScanPath());
        }
        if (value.getScanPrintName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getScanPrintName());
        }
        if (value.getType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getType());
        }
        // update_time holds the millisecond timestamp that insertHistorySyn stamps before saving.
        // Every list query sorts on this column, newest first.
        stmt.bindLong(6, value.getUpdateTime());
        // The int from getIsSuccess is stored in the scan_result column. The column and field
        // names differ, and the read methods map the same pair back.
        stmt.bindLong(7, value.getIsSuccess());
      }
    };
    // Deletes by scan_id alone; the other fields of the passed record are ignored.
    this.__deletionAdapterOfScanHistory = new EntityDeletionOrUpdateAdapter<ScanHistory>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `scan_history` WHERE `scan_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ScanHistory value) {
        // Only the id is bound. A record built by hand must first get its stored id, as
        // insertHistorySyn does after insert or lookup, or it matches a different row or none.
        stmt.bindLong(1, value.getId());
      }
    };
    // Rewrites every column of the row whose scan_id matches; the id is bound as the key too.
    this.__updateAdapterOfScanHistory = new EntityDeletionOrUpdateAdapter<ScanHistory>(__db) {
      @Override
      public String createQuery() {
        // Setting scan_id to the same id used in the WHERE clause leaves the key unchanged. Only
        // the other six columns actually change.
        return "UPDATE OR ABORT `scan_history` SET `scan_id` = ?,`scan_name` = ?,`scan_path` = ?,`scan_print_name` = ?,`scan_type` = ?,`update_time` = ?,`scan_result` = ? WHERE `scan_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ScanHistory value) {
        stmt.bindLong(1, value.getId());
        if (value.getScanName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getScanName());
        }
        if (value.getScanPath() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getScanPath());
        }
        if (value.getScanPrintName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getScanPrintName());
        }
        if (value.getType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getType());
        }
        stmt.bindLong(6, value.getUpdateTime());
        stmt.bindLong(7, value.getIsSuccess());
        // Placeholder 8 is the WHERE key. It is bound from the same getId as placeholder 1, so an
        // update can never move a row to a different id.
        stmt.bindLong(8, value.getId());
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same SQL as the @Query on ScanDao.deleteById, with :scanId turned into a positional
        // placeholder.
        final String _query = "delete from scan_history where scan_id = ?";
        return _query;
      }
    };
  }

  @Override
  public Long insert(final ScanHistory history) {
    // Fails at once if called inside a Room suspending transaction, where this blocking call would
    // run outside that transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id SQLite gave the new row. For an id of 0 this is the newly assigned
      // scan_id, which insertHistorySyn narrows to int and writes back to the record.
      final Long _result = __insertionAdapterOfScanHistory.insertAndReturnId(history);
      // Without this mark, endTransaction in the finally block would roll the insert back even
      // when no exception was thrown.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs on both success and failure. If insertAndReturnId threw, the transaction was never
      // marked successful, so this rolls it back and the exception carries on to the caller.
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ScanHistory history) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the count of deleted rows, which is dropped here. A record whose id matches
      // no row deletes nothing and raises no error.
      __deletionAdapterOfScanHistory.handle(history);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final ScanHistory history) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If no row has this scan_id, nothing changes and no error is raised; no insert is tried.
      // insertHistorySyn avoids that case by copying the id of the row found by path first.
      __updateAdapterOfScanHistory.handle(history);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteById(final int scanId) {
    __db.assertNotSuspendingTransaction();
    // Takes the shared compiled statement. It must be handed back with release in the finally
    // block below, or later calls cannot reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    // Binding happens before the transaction opens. The int id widens to long for bindLong.
    _stmt.bindLong(_argIndex, scanId);
    __db.beginTransaction();
    try {
      // The count of deleted rows is ignored. An id with no row is a silent no-op, just as in
      // delete.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction, so the statement is returned only once the write has
      // either committed or rolled back.
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public ScanHistory getScanHistory(final String scanPath) {
    // Must stay identical to the @Query text on ScanDao.getScanHistory, apart from :scanPath
    // becoming a placeholder.
    final String _sql = "select * from scan_history where scan_path = ? limit 1";
    // Takes a pooled query object with room for one argument. The release in the finally block
    // returns it to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null path binds NULL. In SQL, scan_path = NULL is never true, so a null path always yields
    // a null result, even if some rows have a null scan_path.
    if (scanPath == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, scanPath);
    }
    __db.assertNotSuspendingTransaction();
    // The false flag reads rows straight from the cursor without copying them into memory first.
    // The null means the query cannot be cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name, so the select * order does not matter. A
      // missing column throws IllegalArgumentException before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "scan_id");
      final int _cursorIndexOfScanName = CursorUtil.getColumnIndexOrThrow(_cursor, "scan_name");
      final int _cursorIndexOfScanPath = CursorUtil.getColumnIndexOrThrow(_cursor, "scan_path");
      final int _cursorIndexOfScanPrintName = CursorUtil.getColumnIndexOrThrow(_cursor, "scan_print_name");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "scan_type");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      // The scan_result column feeds setIsSuccess and scan_type feeds setType, the reverse of the
      // mapping in the insert and update binds.
      final int _cursorIndexOfIsSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, "scan_result");
      final ScanHistory _result;
      // LIMIT 1 allows at most one row. Because there is no ORDER BY, which row comes back is
      // unspecified when several rows share a path.
      if(_cursor.moveToFirst()) {
        _result = new ScanHistory();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpScanName;
        // Nullable text columns are checked with isNull first, so a NULL stays null instead of
        // depending on what getString returns for it.
        if (_cursor.isNull(_cursorIndexOfScanName)) {
          _tmpScanName = null;
        } else {
          _tmpScanName = _cursor.getString(_cursorIndexOfScanName);
        }
        _result.setScanName(_tmpScanName);
        final String _tmpScanPath;
        if (_cursor.isNull(_cursorIndexOfScanPath)) {
          _tmpScanPath = null;
        } else {
          _tmpScanPath = _cursor.getString(_cursorIndexOfScanPath);
        }
        _result.setScanPath(_tmpScanPath);
        final String _tmpScanPrintName;
        if (_cursor.isNull(_cursorIndexOfScanPrintName)) {
          _tmpScanPrintName = null;
        } else {
          _tmpScanPrintName = _cursor.getString(_cursorIndexOfScanPrintName);
        }
        _result.setScanPrintName(_tmpScanPrintName);
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        _result.setType(_tmpType);
        final long _tmpUpdateTime;
        // update_time is read as a long to keep the full millisecond value; an int would overflow
        // for current times.
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _result.setUpdateTime(_tmpUpdateTime);
        final int _tmpIsSuccess;
        _tmpIsSuccess = _cursor.getInt(_cursorIndexOfIsSuccess);
        _result.setIsSuccess(_tmpIsSuccess);
      } else {
        // An empty result gives null. insertHistorySyn takes that as the cue to insert, remove
        // skips the delete, and getFileHistory emits an error.
        _result = null;
      }
      return _result;
    } finally {
      // Runs even if a column lookup or a getter throws. The cursor is closed before the query
      // returns to the pool.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ScanHistory> getScanHistoryList() {
    final String _sql = "select * from scan_history order by update_time desc";
    // This query takes no arguments, so the pooled query is acquired with zero argument slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "scan_id");
      final int _cursorIndexOfScanName = CursorUtil.getColumnIndexOrThrow(_cursor, "scan_name");
      final int _cursorIndexOfScanPath = CursorUtil.getColumnIndexOrThrow(_cursor, "scan_path");
      final int _cursorIndexOfScanPrintName = CursorUtil.getColumnIndexOrThrow(_cursor, "scan_print_name");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "scan_type");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final int _cursorIndexOfIsSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, "scan_result");
      // The list is sized from the row count. An empty table gives an empty list, never null.
      final List<ScanHistory> _result = new ArrayList<ScanHistory>(_cursor.getCount());
      // A new cursor sits before the first row, so moveToNext both advances and ends the loop
      // after the last row.
      while(_cursor.moveToNext()) {
        final ScanHistory _item;
        _item = new ScanHistory();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpScanName;
        if (_cursor.isNull(_cursorIndexOfScanName)) {
          _tmpScanName = null;
        } else {
          _tmpScanName = _cursor.getString(_cursorIndexOfScanName);
        }
        _item.setScanName(_tmpScanName);
        final String _tmpScanPath;
        if (_cursor.isNull(_cursorIndexOfScanPath)) {
          _tmpScanPath = null;
        } else {
          _tmpScanPath = _cursor.getString(_cursorIndexOfScanPath);
        }
        _item.setScanPath(_tmpScanPath);
        final String _tmpScanPrintName;
        if (_cursor.isNull(_cursorIndexOfScanPrintName)) {
          _tmpScanPrintName = null;
        } else {
          _tmpScanPrintName = _cursor.getString(_cursorIndexOfScanPrintName);
        }
        _item.setScanPrintName(_tmpScanPrintName);
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        _item.setType(_tmpType);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item.setUpdateTime(_tmpUpdateTime);
        final int _tmpIsSuccess;
        _tmpIsSuccess = _cursor.getInt(_cursorIndexOfIsSuccess);
        _item.setIsSuccess(_tmpIsSuccess);
        // Items are added in cursor order, so the list keeps the newest-first order set by ORDER
        // BY update_time desc.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ScanHistory> getScanHistoryListBySearch(final String searchKey) {
    // LIKE is given the search key as a pattern. ScanDao.getAllScanHistoryList supplies the
    // wildcards, so "rec" arrives as "%rec%" and matches the name "receipt_1".
    final String _sql = "select * from scan_history where scan_name like ? order by update_time desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (searchKey == null) {
      // A null key binds NULL. scan_name LIKE NULL is never true, so the result is an empty list.
      _statement.bindNull(_argIndex);
    } else {
      // The key is bound exactly as given; no wildcards are added here. A key without % or _
      // therefore matches only names equal to it, ignoring ASCII case under SQLite's default LIKE.
      _statement.bindString(_argIndex, searchKey);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "scan_id");
      final int _cursorIndexOfScanName = CursorUtil.getColumnIndexOrThrow(_cursor, "scan_name");
      final int _cursorIndexOfScanPath = CursorUtil.getColumnIndexOrThrow(_cursor, "scan_path");
      final int _cursorIndexOfScanPrintName = CursorUtil.getColumnIndexOrThrow(_cursor, "scan_print_name");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "scan_type");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final int _cursorIndexOfIsSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, "scan_result");
      final List<ScanHistory> _result = new ArrayList<ScanHistory>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ScanHistory _item;
        _item = new ScanHistory();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpScanName;
        if (_cursor.isNull(_cursorIndexOfScanName)) {
          _tmpScanName = null;
        } else {
          _tmpScanName = _cursor.getString(_cursorIndexOfScanName);
        }
        _item.setScanName(_tmpScanName);
        final String _tmpScanPath;
        if (_cursor.isNull(_cursorIndexOfScanPath)) {
          _tmpScanPath = null;
        } else {
          _tmpScanPath = _cursor.getString(_cursorIndexOfScanPath);
        }
        _item.setScanPath(_tmpScanPath);
        final String _tmpScanPrintName;
        if (_cursor.isNull(_cursorIndexOfScanPrintName)) {
          _tmpScanPrintName = null;
        } else {
          _tmpScanPrintName = _cursor.getString(_cursorIndexOfScanPrintName);
        }
        _item.setScanPrintName(_tmpScanPrintName);
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        _item.setType(_tmpType);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item.setUpdateTime(_tmpUpdateTime);
        final int _tmpIsSuccess;
        _tmpIsSuccess = _cursor.getInt(_cursorIndexOfIsSuccess);
        _item.setIsSuccess(_tmpIsSuccess);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ScanHistory> getScanHistoryListByType(final String scanType) {
    // Exact string match on scan_type. Rows whose type is NULL are never returned, because = NULL
    // is never true.
    final String _sql = "select * from scan_history where scan_type = ? order by update_time desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (scanType == null) {
      _statement.bindNull(_argIndex);
    } else {
      // The type is bound as text, so callers must pass the same strings that were stored through
      // setType.
      _statement.bindString(_argIndex, scanType);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "scan_id");
      final int _cursorIndexOfScanName = CursorUtil.getColumnIndexOrThrow(_cursor, "scan_name");
      final int _cursorIndexOfScanPath = CursorUtil.getColumnIndexOrThrow(_cursor, "scan_path");
      final int _cursorIndexOfScanPrintName = CursorUtil.getColumnIndexOrThrow(_cursor, "scan_print_name");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "scan_type");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final int _cursorIndexOfIsSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, "scan_result");
      final List<ScanHistory> _result = new ArrayList<ScanHistory>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ScanHistory _item;
        _item = new ScanHistory();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpScanName;
        if (_cursor.isNull(_cursorIndexOfScanName)) {
          _tmpScanName = null;
        } else {
          _tmpScanName = _cursor.getString(_cursorIndexOfScanName);
        }
        _item.setScanName(_tmpScanName);
        final String _tmpScanPath;
        if (_cursor.isNull(_cursorIndexOfScanPath)) {
          _tmpScanPath = null;
        } else {
          _tmpScanPath = _cursor.getString(_cursorIndexOfScanPath);
        }
        _item.setScanPath(_tmpScanPath);
        final String _tmpScanPrintName;
        if (_cursor.isNull(_cursorIndexOfScanPrintName)) {
          _tmpScanPrintName = null;
        } else {
          _tmpScanPrintName = _cursor.getString(_cursorIndexOfScanPrintName);
        }
        _item.setScanPrintName(_tmpScanPrintName);
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        _item.setType(_tmpType);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item.setUpdateTime(_tmpUpdateTime);
        final int _tmpIsSuccess;
        _tmpIsSuccess = _cursor.getInt(_cursorIndexOfIsSuccess);
        _item.setIsSuccess(_tmpIsSuccess);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ScanHistory> getScanHistoryListByTypeAndSearch(final String scanType, final String searchKey) {
    // Two placeholders: the type comes first and the name pattern second. The bind indices below
    // must follow this order.
    final String _sql = "select * from scan_history where scan_type = ? and scan_name like ? order by update_time desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (scanType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, scanType);
    }
    // Index 2 is the LIKE pattern. Swapping it with index 1 would filter the type column by the
    // search text and still run without any error.
    _argIndex = 2;
    if (searchKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      // As in getScanHistoryListBySearch, the pattern is bound as given, with wildcards added by
      // ScanDao.getAllScanHistoryListByType.
      _statement.bindString(_argIndex, searchKey);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "scan_id");
      final int _cursorIndexOfScanName = CursorUtil.getColumnIndexOrThrow(_cursor, "scan_name");
      final int _cursorIndexOfScanPath = CursorUtil.getColumnIndexOrThrow(_cursor, "scan_path");
      final int _cursorIndexOfScanPrintName = CursorUtil.getColumnIndexOrThrow(_cursor, "scan_print_name");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "scan_type");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final int _cursorIndexOfIsSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, "scan_result");
      final List<ScanHistory> _result = new ArrayList<ScanHistory>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ScanHistory _item;
        _item = new ScanHistory();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpScanName;
        if (_cursor.isNull(_cursorIndexOfScanName)) {
          _tmpScanName = null;
        } else {
          _tmpScanName = _cursor.getString(_cursorIndexOfScanName);
        }
        _item.setScanName(_tmpScanName);
        final String _tmpScanPath;
        if (_cursor.isNull(_cursorIndexOfScanPath)) {
          _tmpScanPath = null;
        } else {
          _tmpScanPath = _cursor.getString(_cursorIndexOfScanPath);
        }
        _item.setScanPath(_tmpScanPath);
        final String _tmpScanPrintName;
        if (_cursor.isNull(_cursorIndexOfScanPrintName)) {
          _tmpScanPrintName = null;
        } else {
          _tmpScanPrintName = _cursor.getString(_cursorIndexOfScanPrintName);
        }
        _item.setScanPrintName(_tmpScanPrintName);
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        _item.setType(_tmpType);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item.setUpdateTime(_tmpUpdateTime);
        final int _tmpIsSuccess;
        _tmpIsSuccess = _cursor.getInt(_cursorIndexOfIsSuccess);
        _item.setIsSuccess(_tmpIsSuccess);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Every mapped field is an int, long or String, so no type converters are needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    // Collections.emptyList is immutable and shared, so callers cannot add converters to the
    // returned list.
    return Collections.emptyList();
  }
}
