/*
 * Implements CategoriesDao on a RoomDatabase for rows of the categories table. insert and update
 * each open a transaction and hand the bean to an adapter that binds its fields as statement
 * parameters in a fixed column order. The three queries bind their one argument to a pooled
 * statement, read every row from a Cursor into a new CategoriesBean, and close the cursor and
 * release the statement in finally. Booleans are stored as 1 or 0 and read back as true when
 * nonzero. Each method asserts it is not inside a suspending transaction before touching the
 * database.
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

public final class CategoriesDao_Impl implements CategoriesDao {
    /**
     * Database that every method reads, writes and opens transactions on; it is set once in the
     * constructor.
     */
    private final RoomDatabase __db;

    /**
     * Built once in the constructor and reused by every insert call.
     */
    private final EntityInsertionAdapter<CategoriesBean> __insertionAdapterOfCategoriesBean;

    /**
     * Reused by every update call; it binds nine parameters, the eight columns plus the id for the
     * WHERE clause.
     */
    private final EntityDeletionOrUpdateAdapter<CategoriesBean> __updateAdapterOfCategoriesBean;

    public CategoriesDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfCategoriesBean = new EntityInsertionAdapter<CategoriesBean>(__db) {
            @Override
            public String createQuery() {
                // The column order here fixes the parameter positions used in bind. OR ABORT makes
                // a constraint violation, such as a repeated unique key, abort the statement and
                // raise an exception instead of replacing the row.
                return "INSERT OR ABORT INTO `categories` (`categories_id`,`categories_name`,`categories_depth`,`categories_parent_id`,`categories_children_count`,`free`,`preschoolMemberAvailable`,`schoolMemberAvailable`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CategoriesBean value) {
                // Nullable strings go through bindNull because bindString does not accept null.
                // Position 1 is categories_id, matching the column list above.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                if (value.getName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getName());
                }
                // Depth and children count are bound as numbers with no null branch.
                stmt.bindLong(3, value.getDepth());
                if (value.getParentId() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getParentId());
                }
                stmt.bindLong(5, value.getChildrenCount());
                final int _tmp;
                // Booleans are stored as 1 for true and 0 for false; the queries below turn any
                // nonzero value back into true.
                _tmp = value.isFree() ? 1 : 0;
                stmt.bindLong(6, _tmp);
                final int _tmp_1;
                _tmp_1 = value.isPreschoolMemberAvailable() ? 1 : 0;
                stmt.bindLong(7, _tmp_1);
                final int _tmp_2;
                _tmp_2 = value.isSchoolMemberAvailable() ? 1 : 0;
                stmt.bindLong(8, _tmp_2);
            }
        };
        this.__updateAdapterOfCategoriesBean = new EntityDeletionOrUpdateAdapter<CategoriesBean>(__db) {
            @Override
            public String createQuery() {
                // Sets every column, including categories_id, and selects the row by categories_id
                // through the ninth parameter.
                return "UPDATE OR ABORT `categories` SET `categories_id` = ?,`categories_name` = ?,`categories_depth` = ?,`categories_parent_id` = ?,`categories_children_count` = ?,`free` = ?,`preschoolMemberAvailable` = ?,`schoolMemberAvailable` = ? WHERE `categories_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CategoriesBean value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                if (value.getName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getName());
                }
                // Positions 1 to 8 follow the SET list, in the same order as the insert adapter.
                stmt.bindLong(3, value.getDepth());
                if (value.getParentId() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getParentId());
                }
                stmt.bindLong(5, value.getChildrenCount());
                final int _tmp;
                _tmp = value.isFree() ? 1 : 0;
                stmt.bindLong(6, _tmp);
                final int _tmp_1;
                _tmp_1 = value.isPreschoolMemberAvailable() ? 1 : 0;
                stmt.bindLong(7, _tmp_1);
                final int _tmp_2;
                _tmp_2 = value.isSchoolMemberAvailable() ? 1 : 0;
                stmt.bindLong(8, _tmp_2);
                // The ninth parameter uses the same id as position 1, so the key is rewritten to
                // its own value. A bean whose id matches no row, or whose id is null, changes
                // nothing.
                if (value.getId() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getId());
                }
            }
        };
    }

    @Override
    public Long insert(final CategoriesBean t) {
        // Throws if called from within a suspending transaction, so the check runs before the
        // transaction opens.
        __db.assertNotSuspendingTransaction();
        // The write commits only if setTransactionSuccessful runs before endTransaction in
        // finally.
        __db.beginTransaction();
        try {
            // Returns the new row's rowid. If the insert aborts, the exception skips
            // setTransactionSuccessful and endTransaction rolls back.
            final Long _result = __insertionAdapterOfCategoriesBean.insertAndReturnId(t);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(final CategoriesBean name) {
        __db.assertNotSuspendingTransaction();
        // Same transaction shape as insert: an exception from handle leaves the transaction
        // unmarked, and endTransaction rolls it back.
        __db.beginTransaction();
        try {
            // handle reports the number of rows changed, but the count is discarded, so callers
            // cannot tell whether a row was updated.
            __updateAdapterOfCategoriesBean.handle(name);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<CategoriesBean> getListById(final String categoriesId) {
        // Same text as the @Query, with the named argument replaced by a positional ?.
        final String _sql = "select * from categories where categories_parent_id=?";
        // Takes a pooled query with room for one argument; it must be released in finally below to
        // return it to the pool.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null id is bound as NULL. Since = NULL is never true in SQL, the result is then an
        // empty list rather than the rows whose parent is NULL.
        if (categoriesId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, categoriesId);
        }
        __db.assertNotSuspendingTransaction();
        // Runs the query with no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Indexes are looked up by name once before the loop, because select * fixes no column
            // order. A missing column throws IllegalArgumentException instead of reading wrong
            // data.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "categories_id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "categories_name");
            final int _cursorIndexOfDepth = CursorUtil.getColumnIndexOrThrow(_cursor, "categories_depth");
            final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "categories_parent_id");
            final int _cursorIndexOfChildrenCount = CursorUtil.getColumnIndexOrThrow(_cursor, "categories_children_count");
            final int _cursorIndexOfFree = CursorUtil.getColumnIndexOrThrow(_cursor, "free");
            final int _cursorIndexOfPreschoolMemberAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "preschoolMemberAvailable");
            final int _cursorIndexOfSchoolMemberAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "schoolMemberAvailable");
            // Sized to the row count. With no matching rows the loop never runs, and an empty
            // list, never null, is returned.
            final List<CategoriesBean> _result = new ArrayList<CategoriesBean>(_cursor.getCount());
            // Rows come back in whatever order SQLite chooses, because the query has no order by.
            while(_cursor.moveToNext()) {
                final CategoriesBean _item;
                // A fresh bean per row, filled only through setters, so CategoriesBean needs a
                // no-argument constructor and one setter per column.
                _item = new CategoriesBean();
                final String _tmpId;
                // Text columns keep SQL NULL as Java null.
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                _item.setId(_tmpId);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                _item.setName(_tmpName);
                final int _tmpDepth;
                // getInt reads a NULL as 0, so the numeric and boolean fields have no null branch.
                _tmpDepth = _cursor.getInt(_cursorIndexOfDepth);
                _item.setDepth(_tmpDepth);
                final String _tmpParentId;
                if (_cursor.isNull(_cursorIndexOfParentId)) {
                    _tmpParentId = null;
                } else {
                    _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
                }
                _item.setParentId(_tmpParentId);
                final int _tmpChildrenCount;
                _tmpChildrenCount = _cursor.getInt(_cursorIndexOfChildrenCount);
                _item.setChildrenCount(_tmpChildrenCount);
                final boolean _tmpFree;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfFree);
                // Any nonzero value counts as true: a stored 1 or 2 gives true, and 0 gives false.
                _tmpFree = _tmp != 0;
                _item.setFree(_tmpFree);
                final boolean _tmpPreschoolMemberAvailable;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfPreschoolMemberAvailable);
                _tmpPreschoolMemberAvailable = _tmp_1 != 0;
                _item.setPreschoolMemberAvailable(_tmpPreschoolMemberAvailable);
                final boolean _tmpSchoolMemberAvailable;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfSchoolMemberAvailable);
                _tmpSchoolMemberAvailable = _tmp_2 != 0;
                _item.setSchoolMemberAvailable(_tmpSchoolMemberAvailable);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the statement run even when reading throws, so
            // neither leaks.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<CategoriesBean> getListByDepth(final int depth) {
        final String _sql = "select * from categories where categories_depth = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The int depth needs no null branch and is bound with bindLong.
        _statement.bindLong(_argIndex, depth);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Reads the same eight columns and fills beans exactly as getListById does, so a
            // change to the mapping has to be made in all three queries.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "categories_id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "categories_name");
            final int _cursorIndexOfDepth = CursorUtil.getColumnIndexOrThrow(_cursor, "categories_depth");
            final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "categories_parent_id");
            final int _cursorIndexOfChildrenCount = CursorUtil.getColumnIndexOrThrow(_cursor, "categories_children_count");
            final int _cursorIndexOfFree = CursorUtil.getColumnIndexOrThrow(_cursor, "free");
            final int _cursorIndexOfPreschoolMemberAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "preschoolMemberAvailable");
            final int _cursorIndexOfSchoolMemberAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "schoolMemberAvailable");
            // A depth with no rows yields an empty list.
            final List<CategoriesBean> _result = new ArrayList<CategoriesBean>(_cursor.getCount());
            // Each row becomes its own bean, and the order is unspecified here too.
            while(_cursor.moveToNext()) {
                final CategoriesBean _item;
                _item = new CategoriesBean();
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                _item.setId(_tmpId);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                _item.setName(_tmpName);
                final int _tmpDepth;
                _tmpDepth = _cursor.getInt(_cursorIndexOfDepth);
                _item.setDepth(_tmpDepth);
                final String _tmpParentId;
                if (_cursor.isNull(_cursorIndexOfParentId)) {
                    _tmpParentId = null;
                } else {
                    _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
                }
                _item.setParentId(_tmpParentId);
                final int _tmpChildrenCount;
                _tmpChildrenCount = _cursor.getInt(_cursorIndexOfChildrenCount);
                _item.setChildrenCount(_tmpChildrenCount);
                final boolean _tmpFree;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfFree);
                _tmpFree = _tmp != 0;
                _item.setFree(_tmpFree);
                final boolean _tmpPreschoolMemberAvailable;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfPreschoolMemberAvailable);
                _tmpPreschoolMemberAvailable = _tmp_1 != 0;
                _item.setPreschoolMemberAvailable(_tmpPreschoolMemberAvailable);
                final boolean _tmpSchoolMemberAvailable;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfSchoolMemberAvailable);
                _tmpSchoolMemberAvailable = _tmp_2 != 0;
                _item.setSchoolMemberAvailable(_tmpSchoolMemberAvailable);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public CategoriesBean getCategoriesById(final String id) {
        // limit 1 keeps at most one row, which moveToFirst below reads.
        final String _sql = "select * from categories where categories_id = ? limit 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // As in getListById, a null id matches no row, so the method then returns null.
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "categories_id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "categories_name");
            final int _cursorIndexOfDepth = CursorUtil.getColumnIndexOrThrow(_cursor, "categories_depth");
            final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "categories_parent_id");
            final int _cursorIndexOfChildrenCount = CursorUtil.getColumnIndexOrThrow(_cursor, "categories_children_count");
            final int _cursorIndexOfFree = CursorUtil.getColumnIndexOrThrow(_cursor, "free");
            final int _cursorIndexOfPreschoolMemberAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "preschoolMemberAvailable");
            final int _cursorIndexOfSchoolMemberAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "schoolMemberAvailable");
            final CategoriesBean _result;
            // moveToFirst is false on an empty result, and the method returns null, so callers
            // must check for it.
            if(_cursor.moveToFirst()) {
                // Filled with the same column mapping as the list queries.
                _result = new CategoriesBean();
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                _result.setId(_tmpId);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                _result.setName(_tmpName);
                final int _tmpDepth;
                _tmpDepth = _cursor.getInt(_cursorIndexOfDepth);
                _result.setDepth(_tmpDepth);
                final String _tmpParentId;
                if (_cursor.isNull(_cursorIndexOfParentId)) {
                    _tmpParentId = null;
                } else {
                    _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
                }
                _result.setParentId(_tmpParentId);
                final int _tmpChildrenCount;
                _tmpChildrenCount = _cursor.getInt(_cursorIndexOfChildrenCount);
                _result.setChildrenCount(_tmpChildrenCount);
                final boolean _tmpFree;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfFree);
                _tmpFree = _tmp != 0;
                _result.setFree(_tmpFree);
                final boolean _tmpPreschoolMemberAvailable;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfPreschoolMemberAvailable);
                _tmpPreschoolMemberAvailable = _tmp_1 != 0;
                _result.setPreschoolMemberAvailable(_tmpPreschoolMemberAvailable);
                final boolean _tmpSchoolMemberAvailable;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfSchoolMemberAvailable);
                _tmpSchoolMemberAvailable = _tmp_2 != 0;
                _result.setSchoolMemberAvailable(_tmpSchoolMemberAvailable);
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
     * No type converters are needed, because every field maps straight to a text or integer
     * column.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
