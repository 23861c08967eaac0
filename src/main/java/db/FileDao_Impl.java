/*
 * Reads and writes file-history rows for the FileDao interface through Room. The constructor
 * builds three adapters holding the INSERT, DELETE and UPDATE text and their bind steps. insert,
 * delete and update each pass one entity to one adapter on the shared RoomDatabase. Every query
 * method takes a pooled RoomSQLiteQuery, runs it through DBUtil.query and copies each row into a
 * new FileHistory. It then closes the cursor and returns the statement to the pool in a finally
 * block. List queries sort by update_time, newest first, and the paged ones use LIMIT
 * offset,count.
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

/**
 * Room implementation of FileDao over the file_history table. Each write runs in its own
 * transaction; each read runs one query, binds its arguments in the order they appear in the SQL,
 * and maps rows by column name.
 */
public final class FileDao_Impl implements FileDao {
  /**
   * The database all statements run against. The write methods use its transaction calls, reads go
   * through DBUtil.query with it, and each adapter was handed it in the constructor.
   */
  private final RoomDatabase __db;

  /**
   * Used only by insert(); the column order in createQuery and the bind positions 1 to 5 must
   * change together, or values land in the wrong columns.
   */
  private final EntityInsertionAdapter<FileHistory> __insertionAdapterOfFileHistory;

  /**
   * Used only by delete(); it is keyed on file_id alone.
   */
  private final EntityDeletionOrUpdateAdapter<FileHistory> __deletionAdapterOfFileHistory;

  /**
   * Used only by update(); it has six placeholders, and the last one is the WHERE key.
   */
  private final EntityDeletionOrUpdateAdapter<FileHistory> __updateAdapterOfFileHistory;

  /**
   * Only stores the database and creates the adapters; no SQL runs until a write method hands an
   * entity to one of them.
   */
  public FileDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a new file_id.
    this.__insertionAdapterOfFileHistory = new EntityInsertionAdapter<FileHistory>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT means a constraint failure aborts this statement and throws instead of
        // replacing the row, for example a nonzero file_id that already exists. The throw then
        // skips setTransactionSuccessful in insert().
        return "INSERT OR ABORT INTO `file_history` (`file_id`,`file_name`,`file_path`,`file_type`,`update_time`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FileHistory value) {
        // A nonzero id such as 5 passes through nullif unchanged and is stored as file_id 5, so
        // inserting an entity that already has a row hits the abort above.
        stmt.bindLong(1, value.getId());
        // Strings go through bindNull when absent, because bindString does not take null;
        // positions 2 to 4 follow the column list file_name, file_path, file_type.
        if (value.getFileName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFileName());
        }
        if (value.getFilePath() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFilePath());
        }
        if (value.getFileType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFileType());
        }
        // update_time is a primitive long with no null branch; every list query below sorts on it,
        // newest first.
        stmt.bindLong(5, value.getUpdateTime());
      }
    };
    // Deletes by file_id alone; an id with no row deletes nothing.
    this.__deletionAdapterOfFileHistory = new EntityDeletionOrUpdateAdapter<FileHistory>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `file_history` WHERE `file_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FileHistory value) {
        // Only the id is bound, so the other fields of the passed object do not affect which row
        // is removed.
        stmt.bindLong(1, value.getId());
      }
    };
    // Rewrites every column of the row whose file_id matches; the id is bound as the key too.
    this.__updateAdapterOfFileHistory = new EntityDeletionOrUpdateAdapter<FileHistory>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT turns a constraint failure into an exception instead of a silent skip, and
        // writing file_id back with its own value leaves the key as it was.
        return "UPDATE OR ABORT `file_history` SET `file_id` = ?,`file_name` = ?,`file_path` = ?,`file_type` = ?,`update_time` = ? WHERE `file_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FileHistory value) {
        stmt.bindLong(1, value.getId());
        // Same null handling and positions 2 to 5 as the insert binding; the two must stay in step
        // when a column changes.
        if (value.getFileName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFileName());
        }
        if (value.getFilePath() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFilePath());
        }
        if (value.getFileType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFileType());
        }
        stmt.bindLong(5, value.getUpdateTime());
        // Position 6 fills the WHERE clause. An entity with id 7 writes file_id = 7 and changes
        // only the row whose file_id is already 7.
        stmt.bindLong(6, value.getId());
      }
    };
  }

  /**
   * Returns the row id that insertAndReturnId reports, which is how a caller that inserted an
   * entity with id 0 learns the key it was given.
   */
  @Override
  public Long insert(final FileHistory history) {
    // Throws if the caller is inside a suspending Room transaction, which this blocking method
    // cannot join.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Long _result = __insertionAdapterOfFileHistory.insertAndReturnId(history);
      // Reached only if the insert did not throw; without this call, endTransaction would roll the
      // insert back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs on success and on failure, so the transaction is closed even when the adapter throws.
      __db.endTransaction();
    }
  }

  /**
   * Removes the row whose file_id equals history.getId(). Nothing is returned, so a caller cannot
   * tell whether such a row existed.
   */
  @Override
  public void delete(final FileHistory history) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the entity and executes the DELETE inside the transaction begun above.
      __deletionAdapterOfFileHistory.handle(history);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Overwrites every column of the row with the same id; as with delete, a missing row is not
   * reported.
   */
  @Override
  public void update(final FileHistory history) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs the UPDATE with the six bindings above inside this transaction, so a throw
      // leaves the row as it was.
      __updateAdapterOfFileHistory.handle(history);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Looks up a row by exact path: this query uses '=', not LIKE, so % and _ in file_path are plain
   * characters. It returns null when no row matches, and also for a null path, since
   * file_path=NULL is never true.
   */
  @Override
  public FileHistory getHistory(final String file_path) {
    final String _sql = "select * from file_history where file_path=? limit 1";
    // The 1 is the number of ? placeholders. The statement comes from a pool and goes back through
    // release in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (file_path == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, file_path);
    }
    __db.assertNotSuspendingTransaction();
    // false asks for the cursor as returned rather than a copy held in memory, and null supplies
    // no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are resolved by name before any row is read, so a renamed column throws here
      // rather than reading the wrong cell.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "file_id");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
      final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "file_type");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final FileHistory _result;
      // With limit 1 there is at most one row, so moveToFirst alone decides between a filled
      // FileHistory and null.
      if(_cursor.moveToFirst()) {
        _result = new FileHistory();
        final int _tmpId;
        // file_id is read as an int, matching the int that setId takes.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpFileName;
        // A NULL cell must be tested with isNull first; the bean then receives null for that field
        // instead of a string.
        if (_cursor.isNull(_cursorIndexOfFileName)) {
          _tmpFileName = null;
        } else {
          _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        }
        _result.setFileName(_tmpFileName);
        final String _tmpFilePath;
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _tmpFilePath = null;
        } else {
          _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        }
        _result.setFilePath(_tmpFilePath);
        final String _tmpFileType;
        if (_cursor.isNull(_cursorIndexOfFileType)) {
          _tmpFileType = null;
        } else {
          _tmpFileType = _cursor.getString(_cursorIndexOfFileType);
        }
        _result.setFileType(_tmpFileType);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _result.setUpdateTime(_tmpUpdateTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled statement released on every path, including an
      // exception from a column lookup.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns one page of the whole table, newest first. Example: page 20 with pageSize 10 skips the
   * 20 newest rows and returns the next 10, so a caller counting pages must pass page number times
   * pageSize. A negative pageSize makes SQLite return every row after the offset.
   */
  @Override
  public List<FileHistory> getHistoryList(final int page, final int pageSize) {
    // LIMIT offset,count: page is the row offset and pageSize the row count.
    final String _sql = "select * from file_history order by update_time desc limit ?,?";
    // Two placeholders, both filled with bindLong because the offset and count are ints.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, page);
    _argIndex = 2;
    _statement.bindLong(_argIndex, pageSize);
    __db.assertNotSuspendingTransaction();
    // Rows with equal update_time have no set order between them.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "file_id");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
      final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "file_type");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      // The list's capacity is set to the row count so it needs no resizing while it fills.
      final List<FileHistory> _result = new ArrayList<FileHistory>(_cursor.getCount());
      // The cursor starts before the first row; with no rows the loop never runs and an empty
      // list, not null, is returned.
      while(_cursor.moveToNext()) {
        final FileHistory _item;
        _item = new FileHistory();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpFileName;
        if (_cursor.isNull(_cursorIndexOfFileName)) {
          _tmpFileName = null;
        } else {
          _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        }
        _item.setFileName(_tmpFileName);
        final String _tmpFilePath;
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _tmpFilePath = null;
        } else {
          _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        }
        _item.setFilePath(_tmpFilePath);
        final String _tmpFileType;
        if (_cursor.isNull(_cursorIndexOfFileType)) {
          _tmpFileType = null;
        } else {
          _tmpFileType = _cursor.getString(_cursorIndexOfFileType);
        }
        _item.setFileType(_tmpFileType);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item.setUpdateTime(_tmpUpdateTime);
        // Rows are appended in cursor order, so the list keeps the newest-first order of the
        // query.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Takes a page of rows whose file_path matches a LIKE pattern used as given. For example,
   * '/docs/%' matches every row under /docs, an _ in a path matches any one character, and under
   * SQLite defaults ASCII letters compare without case.
   */
  @Override
  public List<FileHistory> getHistoryList(final String file_path, final int page, final int pageSize) {
    final String _sql = "select * from file_history where file_path like ? order by update_time desc limit ?,?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // A null pattern binds NULL, and LIKE NULL is never true, so the result is an empty list.
    if (file_path == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, file_path);
    }
    // The offset and count follow the path in the SQL, so they take positions 2 and 3.
    _argIndex = 2;
    _statement.bindLong(_argIndex, page);
    _argIndex = 3;
    _statement.bindLong(_argIndex, pageSize);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "file_id");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
      final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "file_type");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final List<FileHistory> _result = new ArrayList<FileHistory>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FileHistory _item;
        _item = new FileHistory();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpFileName;
        if (_cursor.isNull(_cursorIndexOfFileName)) {
          _tmpFileName = null;
        } else {
          _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        }
        _item.setFileName(_tmpFileName);
        final String _tmpFilePath;
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _tmpFilePath = null;
        } else {
          _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        }
        _item.setFilePath(_tmpFilePath);
        final String _tmpFileType;
        if (_cursor.isNull(_cursorIndexOfFileType)) {
          _tmpFileType = null;
        } else {
          _tmpFileType = _cursor.getString(_cursorIndexOfFileType);
        }
        _item.setFileType(_tmpFileType);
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
   * Path-pattern filter with no LIMIT. Every matching row is read into the list at once, so the
   * list grows with the table.
   */
  @Override
  public List<FileHistory> getHistoryListFromShare(final String file_path) {
    final String _sql = "select * from file_history where file_path like ? order by update_time desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (file_path == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, file_path);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "file_id");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
      final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "file_type");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final List<FileHistory> _result = new ArrayList<FileHistory>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FileHistory _item;
        _item = new FileHistory();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpFileName;
        if (_cursor.isNull(_cursorIndexOfFileName)) {
          _tmpFileName = null;
        } else {
          _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        }
        _item.setFileName(_tmpFileName);
        final String _tmpFilePath;
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _tmpFilePath = null;
        } else {
          _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        }
        _item.setFilePath(_tmpFilePath);
        final String _tmpFileType;
        if (_cursor.isNull(_cursorIndexOfFileType)) {
          _tmpFileType = null;
        } else {
          _tmpFileType = _cursor.getString(_cursorIndexOfFileType);
        }
        _item.setFileType(_tmpFileType);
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
   * Searches by name: search_key is a LIKE pattern on file_name, used as given, so a substring
   * search needs the caller to wrap it. For example, '%report%' matches 'Q1 Report.pdf', because
   * ASCII case is ignored under SQLite defaults, while a bare 'report' matches only a name equal
   * to it apart from case.
   */
  @Override
  public List<FileHistory> getHistoryListBySearch(final String search_key, final int page, final int pageSize) {
    final String _sql = "select * from file_history where file_name like ? order by update_time desc limit ?,?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // A null key binds NULL, which LIKE never matches, so no rows come back.
    if (search_key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, search_key);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, page);
    _argIndex = 3;
    _statement.bindLong(_argIndex, pageSize);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "file_id");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
      final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "file_type");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final List<FileHistory> _result = new ArrayList<FileHistory>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FileHistory _item;
        _item = new FileHistory();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpFileName;
        if (_cursor.isNull(_cursorIndexOfFileName)) {
          _tmpFileName = null;
        } else {
          _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        }
        _item.setFileName(_tmpFileName);
        final String _tmpFilePath;
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _tmpFilePath = null;
        } else {
          _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        }
        _item.setFilePath(_tmpFilePath);
        final String _tmpFileType;
        if (_cursor.isNull(_cursorIndexOfFileType)) {
          _tmpFileType = null;
        } else {
          _tmpFileType = _cursor.getString(_cursorIndexOfFileType);
        }
        _item.setFileType(_tmpFileType);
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
   * Both patterns must match. For example, path '/docs/%' with key '%.pdf' gives the PDF names
   * under /docs, newest first, one page of pageSize rows from offset page.
   */
  @Override
  public List<FileHistory> getHistoryListBySearch(final String file_path, final String search_key, final int page, final int pageSize) {
    final String _sql = "select * from file_history where file_path like ? and file_name like ? order by update_time desc limit ?,?";
    // Four placeholders, filled in the order path, key, offset, count.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (file_path == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, file_path);
    }
    _argIndex = 2;
    if (search_key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, search_key);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, page);
    _argIndex = 4;
    _statement.bindLong(_argIndex, pageSize);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "file_id");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
      final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "file_type");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final List<FileHistory> _result = new ArrayList<FileHistory>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FileHistory _item;
        _item = new FileHistory();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpFileName;
        if (_cursor.isNull(_cursorIndexOfFileName)) {
          _tmpFileName = null;
        } else {
          _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        }
        _item.setFileName(_tmpFileName);
        final String _tmpFilePath;
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _tmpFilePath = null;
        } else {
          _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        }
        _item.setFilePath(_tmpFilePath);
        final String _tmpFileType;
        if (_cursor.isNull(_cursorIndexOfFileType)) {
          _tmpFileType = null;
        } else {
          _tmpFileType = _cursor.getString(_cursorIndexOfFileType);
        }
        _item.setFileType(_tmpFileType);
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
   * Path and name search without paging: all rows that match both patterns, newest first.
   */
  @Override
  public List<FileHistory> getHistoryListBySearchFromShare(final String file_path, final String search_key) {
    final String _sql = "select * from file_history where file_path like ? and file_name like ? order by update_time desc";
    // Two placeholders, path at 1 and key at 2, with no offset or count to bind.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (file_path == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, file_path);
    }
    _argIndex = 2;
    if (search_key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, search_key);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "file_id");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
      final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "file_type");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final List<FileHistory> _result = new ArrayList<FileHistory>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FileHistory _item;
        _item = new FileHistory();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpFileName;
        if (_cursor.isNull(_cursorIndexOfFileName)) {
          _tmpFileName = null;
        } else {
          _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        }
        _item.setFileName(_tmpFileName);
        final String _tmpFilePath;
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _tmpFilePath = null;
        } else {
          _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        }
        _item.setFilePath(_tmpFilePath);
        final String _tmpFileType;
        if (_cursor.isNull(_cursorIndexOfFileType)) {
          _tmpFileType = null;
        } else {
          _tmpFileType = _cursor.getString(_cursorIndexOfFileType);
        }
        _item.setFileType(_tmpFileType);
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
   * file_type is compared with '=', so unlike the path and name filters it takes no wildcards, and
   * under SQLite defaults it is case-sensitive: 'pdf' does not match 'PDF'. Results are paged by
   * offset and count.
   */
  @Override
  public List<FileHistory> getHistoryByType(final String file_type, final int page, final int pageSize) {
    final String _sql = "select * from file_history where file_type=? order by update_time desc limit ?,?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // A null type binds NULL, and file_type=NULL is never true, so nothing is returned.
    if (file_type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, file_type);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, page);
    _argIndex = 3;
    _statement.bindLong(_argIndex, pageSize);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "file_id");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
      final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "file_type");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final List<FileHistory> _result = new ArrayList<FileHistory>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FileHistory _item;
        _item = new FileHistory();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpFileName;
        if (_cursor.isNull(_cursorIndexOfFileName)) {
          _tmpFileName = null;
        } else {
          _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        }
        _item.setFileName(_tmpFileName);
        final String _tmpFilePath;
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _tmpFilePath = null;
        } else {
          _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        }
        _item.setFilePath(_tmpFilePath);
        final String _tmpFileType;
        if (_cursor.isNull(_cursorIndexOfFileType)) {
          _tmpFileType = null;
        } else {
          _tmpFileType = _cursor.getString(_cursorIndexOfFileType);
        }
        _item.setFileType(_tmpFileType);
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
   * Exact type combined with a path pattern, paged; the arguments arrive in the same order as the
   * placeholders.
   */
  @Override
  public List<FileHistory> getHistoryByType(final String file_type, final String file_path, final int page, final int pageSize) {
    final String _sql = "select * from file_history where file_type=? and file_path like ? order by update_time desc limit ?,?";
    // Four placeholders: type, path, offset, count.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (file_type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, file_type);
    }
    _argIndex = 2;
    if (file_path == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, file_path);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, page);
    _argIndex = 4;
    _statement.bindLong(_argIndex, pageSize);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "file_id");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
      final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "file_type");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final List<FileHistory> _result = new ArrayList<FileHistory>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FileHistory _item;
        _item = new FileHistory();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpFileName;
        if (_cursor.isNull(_cursorIndexOfFileName)) {
          _tmpFileName = null;
        } else {
          _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        }
        _item.setFileName(_tmpFileName);
        final String _tmpFilePath;
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _tmpFilePath = null;
        } else {
          _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        }
        _item.setFilePath(_tmpFilePath);
        final String _tmpFileType;
        if (_cursor.isNull(_cursorIndexOfFileType)) {
          _tmpFileType = null;
        } else {
          _tmpFileType = _cursor.getString(_cursorIndexOfFileType);
        }
        _item.setFileType(_tmpFileType);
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
   * The signature lists file_path first, while placeholder 1 is file_type, so a caller who swaps
   * the two strings filters the type by a path. No LIMIT applies.
   */
  @Override
  public List<FileHistory> getHistoryByTypeFromShare(final String file_path, final String file_type) {
    // Bound in SQL order: file_type first, then file_path.
    final String _sql = "select * from file_history where file_type=? and file_path like ? order by update_time desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The type goes to position 1 even though it is the second parameter.
    if (file_type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, file_type);
    }
    _argIndex = 2;
    if (file_path == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, file_path);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "file_id");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
      final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "file_type");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final List<FileHistory> _result = new ArrayList<FileHistory>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FileHistory _item;
        _item = new FileHistory();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpFileName;
        if (_cursor.isNull(_cursorIndexOfFileName)) {
          _tmpFileName = null;
        } else {
          _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        }
        _item.setFileName(_tmpFileName);
        final String _tmpFilePath;
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _tmpFilePath = null;
        } else {
          _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        }
        _item.setFilePath(_tmpFilePath);
        final String _tmpFileType;
        if (_cursor.isNull(_cursorIndexOfFileType)) {
          _tmpFileType = null;
        } else {
          _tmpFileType = _cursor.getString(_cursorIndexOfFileType);
        }
        _item.setFileType(_tmpFileType);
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
   * Runs the same SQL as the four-argument getHistoryByType; only the signature differs, with the
   * path pattern first and the type second.
   */
  @Override
  public List<FileHistory> getLocalHistoryByType(final String file_path, final String fileType, final int page, final int pageSize) {
    // Bound in SQL order: fileType, file_path, then the offset and count.
    final String _sql = "select * from file_history where file_type=? and file_path like ? order by update_time desc limit ?,?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    // The type, the second parameter, is bound first to match the SQL.
    if (fileType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fileType);
    }
    _argIndex = 2;
    if (file_path == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, file_path);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, page);
    _argIndex = 4;
    _statement.bindLong(_argIndex, pageSize);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "file_id");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
      final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "file_type");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final List<FileHistory> _result = new ArrayList<FileHistory>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FileHistory _item;
        _item = new FileHistory();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpFileName;
        if (_cursor.isNull(_cursorIndexOfFileName)) {
          _tmpFileName = null;
        } else {
          _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        }
        _item.setFileName(_tmpFileName);
        final String _tmpFilePath;
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _tmpFilePath = null;
        } else {
          _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        }
        _item.setFilePath(_tmpFilePath);
        final String _tmpFileType;
        if (_cursor.isNull(_cursorIndexOfFileType)) {
          _tmpFileType = null;
        } else {
          _tmpFileType = _cursor.getString(_cursorIndexOfFileType);
        }
        _item.setFileType(_tmpFileType);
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
   * Exact type plus a name pattern, paged. For example, type 'pdf' with key '%invoice%', offset 0
   * and count 20 gives the 20 newest matching rows of that type.
   */
  @Override
  public List<FileHistory> getHistoryByTypeAndSearch(final String file_type, final String search_key, final int page, final int pageSize) {
    final String _sql = "select * from file_history where file_type=? and file_name like ? order by update_time desc limit ?,?";
    // Four placeholders: type, key, offset, count.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (file_type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, file_type);
    }
    _argIndex = 2;
    if (search_key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, search_key);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, page);
    _argIndex = 4;
    _statement.bindLong(_argIndex, pageSize);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "file_id");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
      final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "file_type");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final List<FileHistory> _result = new ArrayList<FileHistory>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FileHistory _item;
        _item = new FileHistory();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpFileName;
        if (_cursor.isNull(_cursorIndexOfFileName)) {
          _tmpFileName = null;
        } else {
          _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        }
        _item.setFileName(_tmpFileName);
        final String _tmpFilePath;
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _tmpFilePath = null;
        } else {
          _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        }
        _item.setFilePath(_tmpFilePath);
        final String _tmpFileType;
        if (_cursor.isNull(_cursorIndexOfFileType)) {
          _tmpFileType = null;
        } else {
          _tmpFileType = _cursor.getString(_cursorIndexOfFileType);
        }
        _item.setFileType(_tmpFileType);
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
   * Applies all three filters at once (exact type, path pattern and name pattern), then the offset
   * and count at positions 4 and 5.
   */
  @Override
  public List<FileHistory> getHistoryByTypeAndSearch(final String file_type, final String file_path, final String search_key, final int page, final int pageSize) {
    final String _sql = "select * from file_history where file_type=? and file_path like ? and file_name like ? order by update_time desc limit ?,?";
    // Five placeholders, bound 1 to 5 in the order the SQL names them.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    if (file_type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, file_type);
    }
    _argIndex = 2;
    if (file_path == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, file_path);
    }
    _argIndex = 3;
    if (search_key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, search_key);
    }
    _argIndex = 4;
    _statement.bindLong(_argIndex, page);
    _argIndex = 5;
    _statement.bindLong(_argIndex, pageSize);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "file_id");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
      final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "file_type");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final List<FileHistory> _result = new ArrayList<FileHistory>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FileHistory _item;
        _item = new FileHistory();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpFileName;
        if (_cursor.isNull(_cursorIndexOfFileName)) {
          _tmpFileName = null;
        } else {
          _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        }
        _item.setFileName(_tmpFileName);
        final String _tmpFilePath;
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _tmpFilePath = null;
        } else {
          _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        }
        _item.setFilePath(_tmpFilePath);
        final String _tmpFileType;
        if (_cursor.isNull(_cursorIndexOfFileType)) {
          _tmpFileType = null;
        } else {
          _tmpFileType = _cursor.getString(_cursorIndexOfFileType);
        }
        _item.setFileType(_tmpFileType);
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
   * Unlike the other type filters, file_type is matched with LIKE here. Under SQLite defaults it
   * ignores ASCII case and treats % and _ in the type as wildcards. The signature also lists
   * share_path before file_type, and no LIMIT applies.
   */
  @Override
  public List<FileHistory> getHistoryByTypeAndSearchFromShare(final String share_path, final String file_type, final String search_key) {
    // Bound in SQL order: file_type, share_path, search_key.
    final String _sql = "select * from file_history where file_type like ? and file_path like ? and file_name like ? order by update_time desc";
    // Three placeholders and no paging, so every matching row is loaded.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (file_type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, file_type);
    }
    _argIndex = 2;
    if (share_path == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, share_path);
    }
    _argIndex = 3;
    if (search_key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, search_key);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "file_id");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
      final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "file_type");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final List<FileHistory> _result = new ArrayList<FileHistory>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FileHistory _item;
        _item = new FileHistory();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpFileName;
        if (_cursor.isNull(_cursorIndexOfFileName)) {
          _tmpFileName = null;
        } else {
          _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        }
        _item.setFileName(_tmpFileName);
        final String _tmpFilePath;
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _tmpFilePath = null;
        } else {
          _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        }
        _item.setFilePath(_tmpFilePath);
        final String _tmpFileType;
        if (_cursor.isNull(_cursorIndexOfFileType)) {
          _tmpFileType = null;
        } else {
          _tmpFileType = _cursor.getString(_cursorIndexOfFileType);
        }
        _item.setFileType(_tmpFileType);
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
   * Runs the same SQL as the five-argument getHistoryByTypeAndSearch; the signature puts file_path
   * before file_type, and the binding reorders them.
   */
  @Override
  public List<FileHistory> getLocalHistoryByTypeAndSearch(final String file_path, final String file_type, final String search_key, final int page, final int pageSize) {
    // Bound in SQL order: file_type, file_path, search_key, offset, count.
    final String _sql = "select * from file_history where file_type=? and file_path like ? and file_name like ? order by update_time desc limit ?,?";
    // Five placeholders: type, path, name pattern, offset, count.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    if (file_type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, file_type);
    }
    _argIndex = 2;
    if (file_path == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, file_path);
    }
    _argIndex = 3;
    if (search_key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, search_key);
    }
    _argIndex = 4;
    _statement.bindLong(_argIndex, page);
    _argIndex = 5;
    _statement.bindLong(_argIndex, pageSize);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "file_id");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
      final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "file_type");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final List<FileHistory> _result = new ArrayList<FileHistory>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FileHistory _item;
        _item = new FileHistory();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpFileName;
        if (_cursor.isNull(_cursorIndexOfFileName)) {
          _tmpFileName = null;
        } else {
          _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        }
        _item.setFileName(_tmpFileName);
        final String _tmpFilePath;
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _tmpFilePath = null;
        } else {
          _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        }
        _item.setFilePath(_tmpFilePath);
        final String _tmpFileType;
        if (_cursor.isNull(_cursorIndexOfFileType)) {
          _tmpFileType = null;
        } else {
          _tmpFileType = _cursor.getString(_cursorIndexOfFileType);
        }
        _item.setFileType(_tmpFileType);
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
   * Runs the same statement as getHistoryListFromShare: every row whose path matches, newest
   * first, with no paging.
   */
  @Override
  public List<FileHistory> getLocalHistoryList(final String file_path) {
    final String _sql = "select * from file_history where file_path like ? order by update_time desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (file_path == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, file_path);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "file_id");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
      final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "file_type");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final List<FileHistory> _result = new ArrayList<FileHistory>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FileHistory _item;
        _item = new FileHistory();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpFileName;
        if (_cursor.isNull(_cursorIndexOfFileName)) {
          _tmpFileName = null;
        } else {
          _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        }
        _item.setFileName(_tmpFileName);
        final String _tmpFilePath;
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _tmpFilePath = null;
        } else {
          _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        }
        _item.setFilePath(_tmpFilePath);
        final String _tmpFileType;
        if (_cursor.isNull(_cursorIndexOfFileType)) {
          _tmpFileType = null;
        } else {
          _tmpFileType = _cursor.getString(_cursorIndexOfFileType);
        }
        _item.setFileType(_tmpFileType);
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
   * Runs the same statement with the same bindings as the three-argument getHistoryList: a path
   * pattern, then the offset and count.
   */
  @Override
  public List<FileHistory> getLocalHistoryList(final String file_path, final int page, final int pageSize) {
    final String _sql = "select * from file_history where file_path like ? order by update_time desc limit ?,?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (file_path == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, file_path);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, page);
    _argIndex = 3;
    _statement.bindLong(_argIndex, pageSize);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "file_id");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
      final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "file_type");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final List<FileHistory> _result = new ArrayList<FileHistory>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FileHistory _item;
        _item = new FileHistory();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpFileName;
        if (_cursor.isNull(_cursorIndexOfFileName)) {
          _tmpFileName = null;
        } else {
          _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        }
        _item.setFileName(_tmpFileName);
        final String _tmpFilePath;
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _tmpFilePath = null;
        } else {
          _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        }
        _item.setFilePath(_tmpFilePath);
        final String _tmpFileType;
        if (_cursor.isNull(_cursorIndexOfFileType)) {
          _tmpFileType = null;
        } else {
          _tmpFileType = _cursor.getString(_cursorIndexOfFileType);
        }
        _item.setFileType(_tmpFileType);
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
   * Runs the same SQL as the four-argument getHistoryListBySearch: share_path is the path pattern
   * at position 1 and get_local_documentlist_key the name pattern at position 2.
   */
  @Override
  public List<FileHistory> getLocalHistoryListBySearch(final String share_path, final String get_local_documentlist_key, final int page, final int pageSize) {
    final String _sql = "select * from file_history where file_path like ? and file_name like ? order by update_time desc limit ?,?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (share_path == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, share_path);
    }
    _argIndex = 2;
    if (get_local_documentlist_key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, get_local_documentlist_key);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, page);
    _argIndex = 4;
    _statement.bindLong(_argIndex, pageSize);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "file_id");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
      final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "file_type");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final List<FileHistory> _result = new ArrayList<FileHistory>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FileHistory _item;
        _item = new FileHistory();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpFileName;
        if (_cursor.isNull(_cursorIndexOfFileName)) {
          _tmpFileName = null;
        } else {
          _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        }
        _item.setFileName(_tmpFileName);
        final String _tmpFilePath;
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _tmpFilePath = null;
        } else {
          _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        }
        _item.setFilePath(_tmpFilePath);
        final String _tmpFileType;
        if (_cursor.isNull(_cursorIndexOfFileType)) {
          _tmpFileType = null;
        } else {
          _tmpFileType = _cursor.getString(_cursorIndexOfFileType);
        }
        _item.setFileType(_tmpFileType);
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
   * Runs the same SQL as getHistoryListBySearchFromShare: both patterns, newest first, with no
   * LIMIT.
   */
  @Override
  public List<FileHistory> getLocalHistoryListBySearch(final String share_path, final String get_local_documentlist_key) {
    final String _sql = "select * from file_history where file_path like ? and file_name like ? order by update_time desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (share_path == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, share_path);
    }
    _argIndex = 2;
    if (get_local_documentlist_key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, get_local_documentlist_key);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "file_id");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
      final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "file_type");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final List<FileHistory> _result = new ArrayList<FileHistory>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FileHistory _item;
        _item = new FileHistory();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpFileName;
        if (_cursor.isNull(_cursorIndexOfFileName)) {
          _tmpFileName = null;
        } else {
          _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        }
        _item.setFileName(_tmpFileName);
        final String _tmpFilePath;
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _tmpFilePath = null;
        } else {
          _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        }
        _item.setFilePath(_tmpFilePath);
        final String _tmpFileType;
        if (_cursor.isNull(_cursorIndexOfFileType)) {
          _tmpFileType = null;
        } else {
          _tmpFileType = _cursor.getString(_cursorIndexOfFileType);
        }
        _item.setFileType(_tmpFileType);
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
   * Every mapped field is an int, long or String, so no type converters are needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    // Collections.emptyList is immutable, so callers cannot add converter classes to the returned
    // list.
    return Collections.emptyList();
  }
}
