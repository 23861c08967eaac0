/*
 * Creates, validates and hands out the app's SQLite database. createOpenHelper wires a
 * RoomOpenHelper whose delegate creates the six entity tables and room_master_table and drops the
 * entity tables on a destructive migration. When asked, the delegate compares each table on disk
 * with its expected layout and reports the first mismatch. The invalidation tracker watches the
 * same six tables, and clearAllTables empties them. Each DAO getter lazily builds one
 * implementation, which is kept in a volatile field through double-checked locking on this. A
 * table's name and columns must agree across every one of these places.
 */
package db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room implementation of PtDatabase. The CREATE TABLE statements and the schema check follow the
 * tables and columns the DAO implementations read and write; version 1 has no migrations.
 */
public final class PtDatabase_Impl extends PtDatabase {
  /**
   * This and the five fields below cache one DAO each; volatile lets the unlocked first read in a
   * getter see a DAO fully built by another thread.
   */
  private volatile PrintDao _printDao;

  private volatile ScanDao _scanDao;

  private volatile FaxDao _faxDao;

  private volatile FileDao _fileDao;

  private volatile CategoriesDao _categoriesDao;

  private volatile PtDao _ptDao;

  /**
   * RoomDatabase calls this while initialising, with the builder's configuration; the returned
   * helper opens the named file and drives _openCallback.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) is schema version 1, the same as the @Database version; the two strings after
    // the delegate are identity hashes RoomOpenHelper checks against room_master_table, and the
    // first must equal the value written in createAllTables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Each NOT NULL here must match notNull true in onValidateSchema, and each nullable TEXT
        // must match false; print_history has 11 columns, the capacity used there.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `print_history` (`print_history_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `print_name` TEXT, `print_file_name` TEXT, `print_index` INTEGER NOT NULL, `print_path` TEXT, `print_orgin_name` TEXT, `print_ip` TEXT, `ssid` TEXT, `certificate` TEXT, `update_time` INTEGER NOT NULL, `print_result` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `scan_history` (`scan_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `scan_name` TEXT, `scan_path` TEXT, `scan_print_name` TEXT, `scan_type` TEXT, `update_time` INTEGER NOT NULL, `scan_result` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `fax_history` (`fax_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `fax_name` TEXT, `fax_phone` TEXT, `fax_company` TEXT, `fax_address` TEXT, `fax_type` INTEGER NOT NULL, `update_time` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `file_history` (`file_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `file_name` TEXT, `file_path` TEXT, `file_type` TEXT, `update_time` INTEGER NOT NULL)");
        // categories is keyed by a TEXT id with no AUTOINCREMENT, so each row keeps the id the
        // caller gives it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `categories` (`categories_id` TEXT NOT NULL, `categories_name` TEXT, `categories_depth` INTEGER NOT NULL, `categories_parent_id` TEXT, `categories_children_count` INTEGER NOT NULL, `free` INTEGER NOT NULL, `preschoolMemberAvailable` INTEGER NOT NULL, `schoolMemberAvailable` INTEGER NOT NULL, PRIMARY KEY(`categories_id`))");
        // Unlike the other tables, update_time here has no NOT NULL, so a null Date can be stored.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `web_history` (`history_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `history_url` TEXT, `update_time` INTEGER)");
        // room_master_table holds the identity hash; the fixed id with INSERT OR REPLACE keeps it
        // to one row when tables are recreated.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '029545e58b14a28dca75ac1c4479694a')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `print_history`");
        _db.execSQL("DROP TABLE IF EXISTS `scan_history`");
        _db.execSQL("DROP TABLE IF EXISTS `fax_history`");
        _db.execSQL("DROP TABLE IF EXISTS `file_history`");
        _db.execSQL("DROP TABLE IF EXISTS `categories`");
        _db.execSQL("DROP TABLE IF EXISTS `web_history`");
        // mCallbacks is null when the builder registered no callbacks.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The open connection is stored before invalidation tracking starts on it and before
        // callbacks run, so both see the live database.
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
        // Runs before migrations and removes Room's FTS synchronisation triggers.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Column arguments are name, type affinity, notNull, position in the primary key (1 for
        // the key, 0 otherwise), default value and origin; for example print_history_id is
        // INTEGER, not null, key position 1.
        final HashMap<String, TableInfo.Column> _columnsPrintHistory = new HashMap<String, TableInfo.Column>(11);
        _columnsPrintHistory.put("print_history_id", new TableInfo.Column("print_history_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrintHistory.put("print_name", new TableInfo.Column("print_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrintHistory.put("print_file_name", new TableInfo.Column("print_file_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrintHistory.put("print_index", new TableInfo.Column("print_index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrintHistory.put("print_path", new TableInfo.Column("print_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrintHistory.put("print_orgin_name", new TableInfo.Column("print_orgin_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrintHistory.put("print_ip", new TableInfo.Column("print_ip", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrintHistory.put("ssid", new TableInfo.Column("ssid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrintHistory.put("certificate", new TableInfo.Column("certificate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrintHistory.put("update_time", new TableInfo.Column("update_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrintHistory.put("print_result", new TableInfo.Column("print_result", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Both sets are empty because this table declares no foreign keys or indices.
        final HashSet<TableInfo.ForeignKey> _foreignKeysPrintHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPrintHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPrintHistory = new TableInfo("print_history", _columnsPrintHistory, _foreignKeysPrintHistory, _indicesPrintHistory);
        // Reads the table as it exists in the open database file.
        final TableInfo _existingPrintHistory = TableInfo.read(_db, "print_history");
        // A missing table, or any column differing in type, nullability or key position, fails
        // here.
        if (! _infoPrintHistory.equals(_existingPrintHistory)) {
          // The message names the table and entity class and prints both layouts, so the
          // difference can be read from the error.
          return new RoomOpenHelper.ValidationResult(false, "print_history(db.PrintHistory).\n"
                  + " Expected:\n" + _infoPrintHistory + "\n"
                  + " Found:\n" + _existingPrintHistory);
        }

        final HashMap<String, TableInfo.Column> _columnsScanHistory = new HashMap<String, TableInfo.Column>(7);
        // scan_history is checked the same way against its 7 columns.
        _columnsScanHistory.put("scan_id", new TableInfo.Column("scan_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScanHistory.put("scan_name", new TableInfo.Column("scan_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScanHistory.put("scan_path", new TableInfo.Column("scan_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScanHistory.put("scan_print_name", new TableInfo.Column("scan_print_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScanHistory.put("scan_type", new TableInfo.Column("scan_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScanHistory.put("update_time", new TableInfo.Column("update_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScanHistory.put("scan_result", new TableInfo.Column("scan_result", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysScanHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesScanHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoScanHistory = new TableInfo("scan_history", _columnsScanHistory, _foreignKeysScanHistory, _indicesScanHistory);
        final TableInfo _existingScanHistory = TableInfo.read(_db, "scan_history");
        if (! _infoScanHistory.equals(_existingScanHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "scan_history(db.ScanHistory).\n"
                  + " Expected:\n" + _infoScanHistory + "\n"
                  + " Found:\n" + _existingScanHistory);
        }

        final HashMap<String, TableInfo.Column> _columnsFaxHistory = new HashMap<String, TableInfo.Column>(7);
        // fax_history is checked against its 7 columns; fax_type and update_time are the not-null
        // ones.
        _columnsFaxHistory.put("fax_id", new TableInfo.Column("fax_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFaxHistory.put("fax_name", new TableInfo.Column("fax_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFaxHistory.put("fax_phone", new TableInfo.Column("fax_phone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFaxHistory.put("fax_company", new TableInfo.Column("fax_company", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFaxHistory.put("fax_address", new TableInfo.Column("fax_address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFaxHistory.put("fax_type", new TableInfo.Column("fax_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFaxHistory.put("update_time", new TableInfo.Column("update_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFaxHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFaxHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFaxHistory = new TableInfo("fax_history", _columnsFaxHistory, _foreignKeysFaxHistory, _indicesFaxHistory);
        final TableInfo _existingFaxHistory = TableInfo.read(_db, "fax_history");
        if (! _infoFaxHistory.equals(_existingFaxHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "fax_history(db.FaxHistory).\n"
                  + " Expected:\n" + _infoFaxHistory + "\n"
                  + " Found:\n" + _existingFaxHistory);
        }

        final HashMap<String, TableInfo.Column> _columnsFileHistory = new HashMap<String, TableInfo.Column>(5);
        // file_history is checked against the 5 columns FileHistory maps.
        _columnsFileHistory.put("file_id", new TableInfo.Column("file_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileHistory.put("file_name", new TableInfo.Column("file_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileHistory.put("file_path", new TableInfo.Column("file_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileHistory.put("file_type", new TableInfo.Column("file_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileHistory.put("update_time", new TableInfo.Column("update_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFileHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFileHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFileHistory = new TableInfo("file_history", _columnsFileHistory, _foreignKeysFileHistory, _indicesFileHistory);
        final TableInfo _existingFileHistory = TableInfo.read(_db, "file_history");
        if (! _infoFileHistory.equals(_existingFileHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "file_history(db.FileHistory).\n"
                  + " Expected:\n" + _infoFileHistory + "\n"
                  + " Found:\n" + _existingFileHistory);
        }

        final HashMap<String, TableInfo.Column> _columnsCategoriesBean = new HashMap<String, TableInfo.Column>(8);
        // categories_id is TEXT, not null and key position 1, matching its PRIMARY KEY clause.
        _columnsCategoriesBean.put("categories_id", new TableInfo.Column("categories_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategoriesBean.put("categories_name", new TableInfo.Column("categories_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategoriesBean.put("categories_depth", new TableInfo.Column("categories_depth", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategoriesBean.put("categories_parent_id", new TableInfo.Column("categories_parent_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategoriesBean.put("categories_children_count", new TableInfo.Column("categories_children_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategoriesBean.put("free", new TableInfo.Column("free", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategoriesBean.put("preschoolMemberAvailable", new TableInfo.Column("preschoolMemberAvailable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategoriesBean.put("schoolMemberAvailable", new TableInfo.Column("schoolMemberAvailable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCategoriesBean = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCategoriesBean = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCategoriesBean = new TableInfo("categories", _columnsCategoriesBean, _foreignKeysCategoriesBean, _indicesCategoriesBean);
        final TableInfo _existingCategoriesBean = TableInfo.read(_db, "categories");
        if (! _infoCategoriesBean.equals(_existingCategoriesBean)) {
          return new RoomOpenHelper.ValidationResult(false, "categories(db.CategoriesBean).\n"
                  + " Expected:\n" + _infoCategoriesBean + "\n"
                  + " Found:\n" + _existingCategoriesBean);
        }

        final HashMap<String, TableInfo.Column> _columnsWebHistory = new HashMap<String, TableInfo.Column>(3);
        _columnsWebHistory.put("history_id", new TableInfo.Column("history_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWebHistory.put("history_url", new TableInfo.Column("history_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // notNull false here matches the nullable update_time in web_history; the two must change
        // together.
        _columnsWebHistory.put("update_time", new TableInfo.Column("update_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWebHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWebHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWebHistory = new TableInfo("web_history", _columnsWebHistory, _foreignKeysWebHistory, _indicesWebHistory);
        final TableInfo _existingWebHistory = TableInfo.read(_db, "web_history");
        if (! _infoWebHistory.equals(_existingWebHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "web_history(db.WebHistory).\n"
                  + " Expected:\n" + _infoWebHistory + "\n"
                  + " Found:\n" + _existingWebHistory);
        }
        // Reached only when all six tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "029545e58b14a28dca75ac1c4479694a", "75d3a4f99b163ac1b7ba93f9ac8810e0");
    // The configuration name is the database file name, and the callback attaches the create, open
    // and migrate handling above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory supplied through the configuration builds the actual SQLite helper.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No shadow tables or views are used, so both maps are empty; the listed tables are the ones
    // whose writes notify observers.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "print_history","scan_history","fax_history","file_history","categories","web_history");
  }

  @Override
  public void clearAllTables() {
    // Refuses the main thread unless the database was built with main-thread queries allowed.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All six DELETEs share one transaction, so either every table is emptied or none is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `print_history`");
      _db.execSQL("DELETE FROM `scan_history`");
      _db.execSQL("DELETE FROM `fax_history`");
      _db.execSQL("DELETE FROM `file_history`");
      _db.execSQL("DELETE FROM `categories`");
      _db.execSQL("DELETE FROM `web_history`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction, a FULL checkpoint flushes the write-ahead log; VACUUM cannot run
      // inside a transaction, so it is skipped when an outer transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation says it needs, so
    // RoomDatabase can check they were supplied.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(PrintDao.class, PrintDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ScanDao.class, ScanDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FaxDao.class, FaxDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FileDao.class, FileDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CategoriesDao.class, CategoriesDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PtDao.class, PtDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public PrintDao printDao() {
    // Fast path without locking once the DAO exists.
    if (_printDao != null) {
      return _printDao;
    } else {
      synchronized(this) {
        // Checked again under the lock so two threads cannot each build a DAO.
        if(_printDao == null) {
          _printDao = new PrintDao_Impl(this);
        }
        return _printDao;
      }
    }
  }

  @Override
  public ScanDao scanDao() {
    // Same double-checked pattern as printDao.
    if (_scanDao != null) {
      return _scanDao;
    } else {
      synchronized(this) {
        if(_scanDao == null) {
          _scanDao = new ScanDao_Impl(this);
        }
        return _scanDao;
      }
    }
  }

  @Override
  public FaxDao faxDao() {
    if (_faxDao != null) {
      return _faxDao;
    } else {
      synchronized(this) {
        if(_faxDao == null) {
          _faxDao = new FaxDao_Impl(this);
        }
        return _faxDao;
      }
    }
  }

  @Override
  public FileDao fileDao() {
    if (_fileDao != null) {
      return _fileDao;
    } else {
      synchronized(this) {
        if(_fileDao == null) {
          _fileDao = new FileDao_Impl(this);
        }
        return _fileDao;
      }
    }
  }

  @Override
  public CategoriesDao categoriesDao() {
    if (_categoriesDao != null) {
      return _categoriesDao;
    } else {
      synchronized(this) {
        if(_categoriesDao == null) {
          _categoriesDao = new CategoriesDao_Impl(this);
        }
        return _categoriesDao;
      }
    }
  }

  @Override
  public PtDao ptDao() {
    if (_ptDao != null) {
      return _ptDao;
    } else {
      synchronized(this) {
        if(_ptDao == null) {
          // The constructor builds both adapters, so they are created once per database instance
          // here and shared by every caller.
          _ptDao = new PtDao_Impl(this);
        }
        return _ptDao;
      }
    }
  }
}
