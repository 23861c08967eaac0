/*
 * Stores, updates, deletes and reads PrintHistory records in the print_history table through a
 * RoomDatabase passed in at construction. The constructor builds three reusable statement adapters
 * and one shared delete statement. Each write method wraps its single statement in a transaction
 * that commits only if the statement returns without throwing. Reads bind their argument, run the
 * query, find every column by name, and copy each row into a new PrintHistory. They close the
 * cursor and release the pooled query in a finally block.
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

public final class PrintDao_Impl implements PrintDao {
  /**
   * Database used to open transactions and run queries; every method here goes through it, and the
   * adapters below are bound to the same instance.
   */
  private final RoomDatabase __db;

  /**
   * Inserts a whole PrintHistory, binding its eleven fields in column order; reused across insert
   * calls.
   */
  private final EntityInsertionAdapter<PrintHistory> __insertionAdapterOfPrintHistory;

  /**
   * Deletes by primary key only, so the other fields of the passed object do not matter.
   */
  private final EntityDeletionOrUpdateAdapter<PrintHistory> __deletionAdapterOfPrintHistory;

  /**
   * Rewrites all eleven columns of the row whose key equals the object's id.
   */
  private final EntityDeletionOrUpdateAdapter<PrintHistory> __updateAdapterOfPrintHistory;

  /**
   * Shared delete-by-id statement; it is acquired before binding and released after use so later
   * calls can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByid;

  /**
   * Only defines the SQL and the binding for each statement; no query runs until one of the DAO
   * methods is called.
   */
  public PrintDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPrintHistory = new EntityInsertionAdapter<PrintHistory>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a bound id of 0 into NULL, so an object whose id was never set is not
        // stored under the literal key 0; OR ABORT makes a key or constraint conflict throw
        // instead of replacing the existing row.
        return "INSERT OR ABORT INTO `print_history` (`print_history_id`,`print_name`,`print_file_name`,`print_index`,`print_path`,`print_orgin_name`,`print_ip`,`ssid`,`certificate`,`update_time`,`print_result`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PrintHistory value) {
        // Parameter 1 is the id; the order of the bind calls must follow the column list in the
        // query, 1 through 11.
        stmt.bindLong(1, value.getId());
        // Nullable string fields are bound as SQL NULL rather than passed as null to bindString;
        // the same pattern repeats for each text column.
        if (value.getPrintName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPrintName());
        }
        if (value.getPrintFileName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPrintFileName());
        }
        // Numeric fields are primitives, so they are always bound as numbers, with 0 when unset.
        stmt.bindLong(4, value.getPrintIndex());
        if (value.getPrintPath() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPrintPath());
        }
        if (value.getPrintOrginName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPrintOrginName());
        }
        if (value.getPrintIp() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPrintIp());
        }
        if (value.getSsid() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSsid());
        }
        if (value.getCertificate() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCertificate());
        }
        stmt.bindLong(10, value.getUpdateTime());
        // isSuccess is stored under the print_result column, so the field name and the column name
        // differ.
        stmt.bindLong(11, value.getIsSuccess());
      }
    };
    this.__deletionAdapterOfPrintHistory = new EntityDeletionOrUpdateAdapter<PrintHistory>(__db) {
      @Override
      public String createQuery() {
        // Matches only print_history_id; if no row has that id, nothing is deleted and no error is
        // raised.
        return "DELETE FROM `print_history` WHERE `print_history_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PrintHistory value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfPrintHistory = new EntityDeletionOrUpdateAdapter<PrintHistory>(__db) {
      @Override
      public String createQuery() {
        // The SET list includes the key itself, so parameters 1 and 12 both carry the id and the
        // key is rewritten to its own value; an id not in the table changes no rows.
        return "UPDATE OR ABORT `print_history` SET `print_history_id` = ?,`print_name` = ?,`print_file_name` = ?,`print_index` = ?,`print_path` = ?,`print_orgin_name` = ?,`print_ip` = ?,`ssid` = ?,`certificate` = ?,`update_time` = ?,`print_result` = ? WHERE `print_history_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PrintHistory value) {
        stmt.bindLong(1, value.getId());
        if (value.getPrintName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPrintName());
        }
        if (value.getPrintFileName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPrintFileName());
        }
        stmt.bindLong(4, value.getPrintIndex());
        if (value.getPrintPath() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPrintPath());
        }
        if (value.getPrintOrginName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPrintOrginName());
        }
        if (value.getPrintIp() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPrintIp());
        }
        if (value.getSsid() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSsid());
        }
        if (value.getCertificate() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCertificate());
        }
        stmt.bindLong(10, value.getUpdateTime());
        stmt.bindLong(11, value.getIsSuccess());
        // Parameter 12 feeds the WHERE clause; it must equal parameter 1 for the row to be updated
        // in place.
        stmt.bindLong(12, value.getId());
      }
    };
    this.__preparedStmtOfDeleteByid = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same effect as the entity delete adapter, but it takes a bare int id, so callers need no
        // PrintHistory object.
        final String _query = "delete from print_history where print_history_id=?";
        return _query;
      }
    };
  }

  /**
   * Inserts one record; if the insert throws, setTransactionSuccessful is skipped and
   * endTransaction rolls the transaction back.
   */
  @Override
  public void insert(final PrintHistory bonjour) {
    // Each method starts with this check, which rejects use from a suspending transaction context
    // before any work starts.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPrintHistory.insert(bonjour);
      // Marks the transaction for commit; it is reached only when the insert did not throw.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on success and on failure, committing or rolling back, so the transaction is never
      // left open.
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final PrintHistory history) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the id and runs the delete; the row count it returns is discarded here.
      __deletionAdapterOfPrintHistory.handle(history);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final PrintHistory bonjour) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs the UPDATE bound with the object's current fields; the affected-row count is
      // not passed back to the caller.
      __updateAdapterOfPrintHistory.handle(bonjour);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByid(final int id) {
    __db.assertNotSuspendingTransaction();
    // Takes the shared statement for this call; its parameter is bound before the transaction
    // begins, and the statement is handed back in the finally block.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByid.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      // Deletes every row whose print_history_id equals id; with id 7 and no such row, zero rows
      // change and the method still commits.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction, so the statement goes back to the pool whether or not
      // the delete threw.
      __preparedStmtOfDeleteByid.release(_stmt);
    }
  }

  /**
   * Returns the first row whose print_path equals path, or null when none matches; with no ORDER
   * BY, SQLite decides which row is first when several share a path.
   */
  @Override
  public PrintHistory getPrintHistory(final String path) {
    final String _sql = "select * from print_history where print_path=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null path binds SQL NULL, and print_path = NULL is never true in SQL, so a null path
    // yields null even if some rows have a NULL print_path.
    if (path == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, path);
    }
    __db.assertNotSuspendingTransaction();
    // Runs the query on the calling thread without copying the cursor and with no cancellation
    // signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name, so the column order of select * does not matter; a missing
      // column throws here, before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "print_history_id");
      final int _cursorIndexOfPrintName = CursorUtil.getColumnIndexOrThrow(_cursor, "print_name");
      final int _cursorIndexOfPrintFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "print_file_name");
      final int _cursorIndexOfPrintIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "print_index");
      final int _cursorIndexOfPrintPath = CursorUtil.getColumnIndexOrThrow(_cursor, "print_path");
      final int _cursorIndexOfPrintOrginName = CursorUtil.getColumnIndexOrThrow(_cursor, "print_orgin_name");
      final int _cursorIndexOfPrintIp = CursorUtil.getColumnIndexOrThrow(_cursor, "print_ip");
      final int _cursorIndexOfSsid = CursorUtil.getColumnIndexOrThrow(_cursor, "ssid");
      final int _cursorIndexOfCertificate = CursorUtil.getColumnIndexOrThrow(_cursor, "certificate");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final int _cursorIndexOfIsSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, "print_result");
      final PrintHistory _result;
      // Only the first row is read; the cursor starts before it, so moveToFirst returns false on
      // an empty result.
      if(_cursor.moveToFirst()) {
        _result = new PrintHistory();
        final int _tmpId;
        // id, print_index, update_time and print_result are read directly as numbers with no null
        // check, unlike the text columns.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpPrintName;
        if (_cursor.isNull(_cursorIndexOfPrintName)) {
          _tmpPrintName = null;
        } else {
          _tmpPrintName = _cursor.getString(_cursorIndexOfPrintName);
        }
        _result.setPrintName(_tmpPrintName);
        final String _tmpPrintFileName;
        if (_cursor.isNull(_cursorIndexOfPrintFileName)) {
          _tmpPrintFileName = null;
        } else {
          _tmpPrintFileName = _cursor.getString(_cursorIndexOfPrintFileName);
        }
        _result.setPrintFileName(_tmpPrintFileName);
        final int _tmpPrintIndex;
        _tmpPrintIndex = _cursor.getInt(_cursorIndexOfPrintIndex);
        _result.setPrintIndex(_tmpPrintIndex);
        final String _tmpPrintPath;
        if (_cursor.isNull(_cursorIndexOfPrintPath)) {
          _tmpPrintPath = null;
        } else {
          _tmpPrintPath = _cursor.getString(_cursorIndexOfPrintPath);
        }
        _result.setPrintPath(_tmpPrintPath);
        final String _tmpPrintOrginName;
        if (_cursor.isNull(_cursorIndexOfPrintOrginName)) {
          _tmpPrintOrginName = null;
        } else {
          _tmpPrintOrginName = _cursor.getString(_cursorIndexOfPrintOrginName);
        }
        _result.setPrintOrginName(_tmpPrintOrginName);
        final String _tmpPrintIp;
        if (_cursor.isNull(_cursorIndexOfPrintIp)) {
          _tmpPrintIp = null;
        } else {
          _tmpPrintIp = _cursor.getString(_cursorIndexOfPrintIp);
        }
        _result.setPrintIp(_tmpPrintIp);
        final String _tmpSsid;
        if (_cursor.isNull(_cursorIndexOfSsid)) {
          _tmpSsid = null;
        } else {
          _tmpSsid = _cursor.getString(_cursorIndexOfSsid);
        }
        _result.setSsid(_tmpSsid);
        final String _tmpCertificate;
        if (_cursor.isNull(_cursorIndexOfCertificate)) {
          _tmpCertificate = null;
        } else {
          _tmpCertificate = _cursor.getString(_cursorIndexOfCertificate);
        }
        _result.setCertificate(_tmpCertificate);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _result.setUpdateTime(_tmpUpdateTime);
        final int _tmpIsSuccess;
        _tmpIsSuccess = _cursor.getInt(_cursorIndexOfIsSuccess);
        _result.setIsSuccess(_tmpIsSuccess);
      } else {
        // An empty result maps to null, not to an empty object, so callers must check for it.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The argument is matched against print_path; among the matching rows it returns the one with
   * the highest print_index. For example, indexes 1, 3 and 2 for the same path give the row with
   * 3.
   */
  @Override
  public PrintHistory getPrintHistoryByName(final String printPathName) {
    // limit 1 leaves at most one row in the cursor, so moveToFirst below picks the top of the
    // descending order.
    final String _sql = "select * from print_history where print_path=? order by print_index desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // As in getPrintHistory, a null argument matches no row and the method returns null.
    if (printPathName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, printPathName);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "print_history_id");
      final int _cursorIndexOfPrintName = CursorUtil.getColumnIndexOrThrow(_cursor, "print_name");
      final int _cursorIndexOfPrintFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "print_file_name");
      final int _cursorIndexOfPrintIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "print_index");
      final int _cursorIndexOfPrintPath = CursorUtil.getColumnIndexOrThrow(_cursor, "print_path");
      final int _cursorIndexOfPrintOrginName = CursorUtil.getColumnIndexOrThrow(_cursor, "print_orgin_name");
      final int _cursorIndexOfPrintIp = CursorUtil.getColumnIndexOrThrow(_cursor, "print_ip");
      final int _cursorIndexOfSsid = CursorUtil.getColumnIndexOrThrow(_cursor, "ssid");
      final int _cursorIndexOfCertificate = CursorUtil.getColumnIndexOrThrow(_cursor, "certificate");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final int _cursorIndexOfIsSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, "print_result");
      final PrintHistory _result;
      if(_cursor.moveToFirst()) {
        _result = new PrintHistory();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpPrintName;
        if (_cursor.isNull(_cursorIndexOfPrintName)) {
          _tmpPrintName = null;
        } else {
          _tmpPrintName = _cursor.getString(_cursorIndexOfPrintName);
        }
        _result.setPrintName(_tmpPrintName);
        final String _tmpPrintFileName;
        if (_cursor.isNull(_cursorIndexOfPrintFileName)) {
          _tmpPrintFileName = null;
        } else {
          _tmpPrintFileName = _cursor.getString(_cursorIndexOfPrintFileName);
        }
        _result.setPrintFileName(_tmpPrintFileName);
        final int _tmpPrintIndex;
        _tmpPrintIndex = _cursor.getInt(_cursorIndexOfPrintIndex);
        _result.setPrintIndex(_tmpPrintIndex);
        final String _tmpPrintPath;
        if (_cursor.isNull(_cursorIndexOfPrintPath)) {
          _tmpPrintPath = null;
        } else {
          _tmpPrintPath = _cursor.getString(_cursorIndexOfPrintPath);
        }
        _result.setPrintPath(_tmpPrintPath);
        final String _tmpPrintOrginName;
        if (_cursor.isNull(_cursorIndexOfPrintOrginName)) {
          _tmpPrintOrginName = null;
        } else {
          _tmpPrintOrginName = _cursor.getString(_cursorIndexOfPrintOrginName);
        }
        _result.setPrintOrginName(_tmpPrintOrginName);
        final String _tmpPrintIp;
        if (_cursor.isNull(_cursorIndexOfPrintIp)) {
          _tmpPrintIp = null;
        } else {
          _tmpPrintIp = _cursor.getString(_cursorIndexOfPrintIp);
        }
        _result.setPrintIp(_tmpPrintIp);
        final String _tmpSsid;
        if (_cursor.isNull(_cursorIndexOfSsid)) {
          _tmpSsid = null;
        } else {
          _tmpSsid = _cursor.getString(_cursorIndexOfSsid);
        }
        _result.setSsid(_tmpSsid);
        final String _tmpCertificate;
        if (_cursor.isNull(_cursorIndexOfCertificate)) {
          _tmpCertificate = null;
        } else {
          _tmpCertificate = _cursor.getString(_cursorIndexOfCertificate);
        }
        _result.setCertificate(_tmpCertificate);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _result.setUpdateTime(_tmpUpdateTime);
        final int _tmpIsSuccess;
        _tmpIsSuccess = _cursor.getInt(_cursorIndexOfIsSuccess);
        _result.setIsSuccess(_tmpIsSuccess);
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
   * Returns every record, newest update_time first; SQLite chooses the order of rows with equal
   * update_time.
   */
  @Override
  public List<PrintHistory> getPrintHistoryList() {
    final String _sql = "select * from print_history order by update_time desc";
    // Zero bind arguments, since the query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "print_history_id");
      final int _cursorIndexOfPrintName = CursorUtil.getColumnIndexOrThrow(_cursor, "print_name");
      final int _cursorIndexOfPrintFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "print_file_name");
      final int _cursorIndexOfPrintIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "print_index");
      final int _cursorIndexOfPrintPath = CursorUtil.getColumnIndexOrThrow(_cursor, "print_path");
      final int _cursorIndexOfPrintOrginName = CursorUtil.getColumnIndexOrThrow(_cursor, "print_orgin_name");
      final int _cursorIndexOfPrintIp = CursorUtil.getColumnIndexOrThrow(_cursor, "print_ip");
      final int _cursorIndexOfSsid = CursorUtil.getColumnIndexOrThrow(_cursor, "ssid");
      final int _cursorIndexOfCertificate = CursorUtil.getColumnIndexOrThrow(_cursor, "certificate");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final int _cursorIndexOfIsSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, "print_result");
      // Sized to the cursor's row count; an empty table yields an empty list, never null.
      final List<PrintHistory> _result = new ArrayList<PrintHistory>(_cursor.getCount());
      // moveToNext starts from before the first row, so the loop visits each row once in query
      // order.
      while(_cursor.moveToNext()) {
        final PrintHistory _item;
        _item = new PrintHistory();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpPrintName;
        if (_cursor.isNull(_cursorIndexOfPrintName)) {
          _tmpPrintName = null;
        } else {
          _tmpPrintName = _cursor.getString(_cursorIndexOfPrintName);
        }
        _item.setPrintName(_tmpPrintName);
        final String _tmpPrintFileName;
        if (_cursor.isNull(_cursorIndexOfPrintFileName)) {
          _tmpPrintFileName = null;
        } else {
          _tmpPrintFileName = _cursor.getString(_cursorIndexOfPrintFileName);
        }
        _item.setPrintFileName(_tmpPrintFileName);
        final int _tmpPrintIndex;
        _tmpPrintIndex = _cursor.getInt(_cursorIndexOfPrintIndex);
        _item.setPrintIndex(_tmpPrintIndex);
        final String _tmpPrintPath;
        if (_cursor.isNull(_cursorIndexOfPrintPath)) {
          _tmpPrintPath = null;
        } else {
          _tmpPrintPath = _cursor.getString(_cursorIndexOfPrintPath);
        }
        _item.setPrintPath(_tmpPrintPath);
        final String _tmpPrintOrginName;
        if (_cursor.isNull(_cursorIndexOfPrintOrginName)) {
          _tmpPrintOrginName = null;
        } else {
          _tmpPrintOrginName = _cursor.getString(_cursorIndexOfPrintOrginName);
        }
        _item.setPrintOrginName(_tmpPrintOrginName);
        final String _tmpPrintIp;
        if (_cursor.isNull(_cursorIndexOfPrintIp)) {
          _tmpPrintIp = null;
        } else {
          _tmpPrintIp = _cursor.getString(_cursorIndexOfPrintIp);
        }
        _item.setPrintIp(_tmpPrintIp);
        final String _tmpSsid;
        if (_cursor.isNull(_cursorIndexOfSsid)) {
          _tmpSsid = null;
        } else {
          _tmpSsid = _cursor.getString(_cursorIndexOfSsid);
        }
        _item.setSsid(_tmpSsid);
        final String _tmpCertificate;
        if (_cursor.isNull(_cursorIndexOfCertificate)) {
          _tmpCertificate = null;
        } else {
          _tmpCertificate = _cursor.getString(_cursorIndexOfCertificate);
        }
        _item.setCertificate(_tmpCertificate);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item.setUpdateTime(_tmpUpdateTime);
        final int _tmpIsSuccess;
        _tmpIsSuccess = _cursor.getInt(_cursorIndexOfIsSuccess);
        _item.setIsSuccess(_tmpIsSuccess);
        // Each row becomes a new object appended in cursor order, which keeps the update_time
        // ordering.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list because no field needs a type converter; every column maps to int, long
   * or String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
