/*
 * Implements FaxDao on Room for the fax_history table. The constructor builds three statement
 * adapters (insert, delete by key, update by key) that bind a FaxHistory's fields to SQL
 * parameters, and the write methods run them inside a transaction. The two read methods bind their
 * filter arguments to a pooled query, walk the cursor and copy each row's seven columns into new
 * FaxHistory objects through its setters. The database handle and the adapters are created once
 * and shared by every call, and each method blocks the calling thread until its SQL finishes.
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
import java.util.List;

public final class FaxDao_Impl implements FaxDao {
  /**
   * Database handle that every adapter and query runs against; the write methods also use it to
   * open and end their transactions.
   */
  private final RoomDatabase __db;

  /**
   * The adapters are built once in the constructor and reused for every call; each holds its SQL
   * text and the rule for binding a FaxHistory to it.
   */
  private final EntityInsertionAdapter<FaxHistory> __insertionAdapterOfFaxHistory;

  private final EntityDeletionOrUpdateAdapter<FaxHistory> __deletionAdapterOfFaxHistory;

  private final EntityDeletionOrUpdateAdapter<FaxHistory> __updateAdapterOfFaxHistory;

  public FaxDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Parameter order in bind must match the column list in the SQL: id, name, phone, company,
    // address, type, update time.
    this.__insertionAdapterOfFaxHistory = new EntityInsertionAdapter<FaxHistory>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns the next row id. For example,
        // a fresh FaxHistory with id 0 gets a generated key, while id 5 is stored as 5. OR ABORT
        // makes a duplicate key fail the statement with an exception.
        return "INSERT OR ABORT INTO `fax_history` (`fax_id`,`fax_name`,`fax_phone`,`fax_company`,`fax_address`,`fax_type`,`update_time`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FaxHistory value) {
        stmt.bindLong(1, value.getId());
        // getFaxName and getFaxPhone return an empty string for a null field, so a missing name or
        // phone is stored as an empty string. Company and address pass null through to bindNull.
        if (value.getFaxName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFaxName());
        }
        if (value.getFaxPhone() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFaxPhone());
        }
        if (value.getFaxCompany() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFaxCompany());
        }
        if (value.getFaxAddress() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFaxAddress());
        }
        stmt.bindLong(6, value.getFaxType());
        stmt.bindLong(7, value.getUpdateTime());
      }
    };
    // Only the primary key is bound, so the other fields of the passed object do not affect which
    // row is removed; an id with no row deletes nothing.
    this.__deletionAdapterOfFaxHistory = new EntityDeletionOrUpdateAdapter<FaxHistory>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `fax_history` WHERE `fax_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FaxHistory value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfFaxHistory = new EntityDeletionOrUpdateAdapter<FaxHistory>(__db) {
      @Override
      public String createQuery() {
        // fax_id is both set and matched, with parameters 1 and 8 carrying the same id, so the key
        // never changes; an object whose id has no row updates nothing.
        return "UPDATE OR ABORT `fax_history` SET `fax_id` = ?,`fax_name` = ?,`fax_phone` = ?,`fax_company` = ?,`fax_address` = ?,`fax_type` = ?,`update_time` = ? WHERE `fax_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FaxHistory value) {
        stmt.bindLong(1, value.getId());
        if (value.getFaxName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFaxName());
        }
        if (value.getFaxPhone() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFaxPhone());
        }
        if (value.getFaxCompany() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFaxCompany());
        }
        if (value.getFaxAddress() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFaxAddress());
        }
        stmt.bindLong(6, value.getFaxType());
        stmt.bindLong(7, value.getUpdateTime());
        stmt.bindLong(8, value.getId());
      }
    };
  }

  @Override
  public Long insert(final FaxHistory faxHistory) {
    // The insert runs in its own transaction. If it throws, setTransactionSuccessful is skipped
    // and endTransaction in finally rolls back, so the exception reaches the caller with nothing
    // written.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id SQLite assigned, which is the generated fax_id when the entity's id was
      // 0.
      final Long _result = __insertionAdapterOfFaxHistory.insertAndReturnId(faxHistory);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final FaxHistory history) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the object through the delete adapter and executes it; the transaction
      // commits only if this returns normally.
      __deletionAdapterOfFaxHistory.handle(history);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final FaxHistory history) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same commit-or-rollback pattern as delete, using the update adapter.
      __updateAdapterOfFaxHistory.handle(history);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public FaxHistory getHistory(final String fax_name, final String fax_phone, final int fax_type) {
    // Exact match on all three arguments. limit 1 keeps at most one row, and with no order by,
    // SQLite decides which of several duplicates comes back.
    final String _sql = "select * from fax_history where fax_name=? and fax_phone=? and fax_type=? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // A null name binds NULL. Because fax_name=NULL is never true in SQL, a null argument finds no
    // row and the method returns null.
    if (fax_name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fax_name);
    }
    _argIndex = 2;
    if (fax_phone == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fax_phone);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, fax_type);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once before reading; a missing column throws
      // instead of reading the wrong field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "fax_id");
      final int _cursorIndexOfFaxName = CursorUtil.getColumnIndexOrThrow(_cursor, "fax_name");
      final int _cursorIndexOfFaxPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "fax_phone");
      final int _cursorIndexOfFaxCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "fax_company");
      final int _cursorIndexOfFaxAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "fax_address");
      final int _cursorIndexOfFaxType = CursorUtil.getColumnIndexOrThrow(_cursor, "fax_type");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final FaxHistory _result;
      // An empty cursor means no match, so the method returns null rather than an empty object.
      if(_cursor.moveToFirst()) {
        _result = new FaxHistory();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpFaxName;
        // Nullable text columns are checked with isNull first, so a stored NULL is copied into the
        // object as null.
        if (_cursor.isNull(_cursorIndexOfFaxName)) {
          _tmpFaxName = null;
        } else {
          _tmpFaxName = _cursor.getString(_cursorIndexOfFaxName);
        }
        _result.setFaxName(_tmpFaxName);
        final String _tmpFaxPhone;
        if (_cursor.isNull(_cursorIndexOfFaxPhone)) {
          _tmpFaxPhone = null;
        } else {
          _tmpFaxPhone = _cursor.getString(_cursorIndexOfFaxPhone);
        }
        _result.setFaxPhone(_tmpFaxPhone);
        final String _tmpFaxCompany;
        if (_cursor.isNull(_cursorIndexOfFaxCompany)) {
          _tmpFaxCompany = null;
        } else {
          _tmpFaxCompany = _cursor.getString(_cursorIndexOfFaxCompany);
        }
        _result.setFaxCompany(_tmpFaxCompany);
        final String _tmpFaxAddress;
        if (_cursor.isNull(_cursorIndexOfFaxAddress)) {
          _tmpFaxAddress = null;
        } else {
          _tmpFaxAddress = _cursor.getString(_cursorIndexOfFaxAddress);
        }
        _result.setFaxAddress(_tmpFaxAddress);
        final int _tmpFaxType;
        _tmpFaxType = _cursor.getInt(_cursorIndexOfFaxType);
        _result.setFaxType(_tmpFaxType);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _result.setUpdateTime(_tmpUpdateTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled statement released in finally, even when mapping
      // throws, so neither is leaked.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<FaxHistory> getHistoryList(final int fax_type) {
    // Returns rows of one type, newest update_time first. A type with no rows yields an empty
    // list, never null.
    final String _sql = "select * from fax_history where fax_type=? order by update_time desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, fax_type);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "fax_id");
      final int _cursorIndexOfFaxName = CursorUtil.getColumnIndexOrThrow(_cursor, "fax_name");
      final int _cursorIndexOfFaxPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "fax_phone");
      final int _cursorIndexOfFaxCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "fax_company");
      final int _cursorIndexOfFaxAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "fax_address");
      final int _cursorIndexOfFaxType = CursorUtil.getColumnIndexOrThrow(_cursor, "fax_type");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      // The list is sized from the cursor's row count so it does not grow while filling.
      final List<FaxHistory> _result = new ArrayList<FaxHistory>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FaxHistory _item;
        _item = new FaxHistory();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpFaxName;
        if (_cursor.isNull(_cursorIndexOfFaxName)) {
          _tmpFaxName = null;
        } else {
          _tmpFaxName = _cursor.getString(_cursorIndexOfFaxName);
        }
        _item.setFaxName(_tmpFaxName);
        final String _tmpFaxPhone;
        if (_cursor.isNull(_cursorIndexOfFaxPhone)) {
          _tmpFaxPhone = null;
        } else {
          _tmpFaxPhone = _cursor.getString(_cursorIndexOfFaxPhone);
        }
        _item.setFaxPhone(_tmpFaxPhone);
        final String _tmpFaxCompany;
        if (_cursor.isNull(_cursorIndexOfFaxCompany)) {
          _tmpFaxCompany = null;
        } else {
          _tmpFaxCompany = _cursor.getString(_cursorIndexOfFaxCompany);
        }
        _item.setFaxCompany(_tmpFaxCompany);
        final String _tmpFaxAddress;
        if (_cursor.isNull(_cursorIndexOfFaxAddress)) {
          _tmpFaxAddress = null;
        } else {
          _tmpFaxAddress = _cursor.getString(_cursorIndexOfFaxAddress);
        }
        _item.setFaxAddress(_tmpFaxAddress);
        final int _tmpFaxType;
        _tmpFaxType = _cursor.getInt(_cursorIndexOfFaxType);
        _item.setFaxType(_tmpFaxType);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item.setUpdateTime(_tmpUpdateTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list because every column is an int, long or String, so the entity needs no
   * type converters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
