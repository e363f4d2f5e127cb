/*
 * Room database implementation over photo_info_table. createOpenHelper gives SQLite a
 * RoomOpenHelper whose delegate creates, drops and validates the table, and
 * createInvalidationTracker watches that table for changes. clearAllTables wipes the rows, and
 * infoDao hands out one lazily built InfoDao. Validation runs when the database opens, so a table
 * that differs from the entity fails then rather than on a later query.
 */
package ru.galdaria.app.framework.database;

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

import ru.galdaria.app.framework.database.dao.InfoDao;
import ru.galdaria.app.framework.database.dao.InfoDao_Impl;

/**
 * Room database over the single table photo_info_table, schema version 3.
 */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Volatile so a DAO published under the lock in infoDao is seen fully built by threads that read
   * it without locking.
   */
  private volatile InfoDao _infoDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The stored schema version is compared with 3. Room runs the registered migrations, or, when
    // it falls back destructively, calls dropAllTables and then createAllTables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // id may be null on insert; as an INTEGER PRIMARY KEY AUTOINCREMENT it then gets a value
        // above any used before. album_id and photo_id are required, while url and text may be
        // null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `photo_info_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `album_id` INTEGER NOT NULL, `photo_id` INTEGER NOT NULL, `url` TEXT, `text` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Records the schema identity hash in one fixed row; on later opens Room reads it back and
        // compares it with the hashes given to RoomOpenHelper.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7c610f9591ba9660e27e46615dc485e2')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `photo_info_table`");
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
        // The database is stored and its invalidation tracking set up before user callbacks run,
        // so onOpen callbacks get a database that is already recorded and tracked.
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
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected schema: id has not-null false and primary-key position 1, album_id and photo_id
        // are not null, and url and text are nullable. For example, if the table on the device
        // lacks the text column, the two TableInfo objects differ and validation fails with both
        // listed.
        final HashMap<String, TableInfo.Column> _columnsInfo = new HashMap<String, TableInfo.Column>(5);
        _columnsInfo.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfo.put("album_id", new TableInfo.Column("album_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfo.put("photo_id", new TableInfo.Column("photo_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfo.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfo.put("text", new TableInfo.Column("text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoInfo = new TableInfo("photo_info_table", _columnsInfo, _foreignKeysInfo, _indicesInfo);
        final TableInfo _existingInfo = TableInfo.read(_db, "photo_info_table");
        // A failed result makes Room abort the open with an error that carries this Expected/Found
        // text.
        if (! _infoInfo.equals(_existingInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "photo_info_table(ru.galdaria.app.framework.database.entity.InfoEntity).\n"
                  + " Expected:\n" + _infoInfo + "\n"
                  + " Found:\n" + _existingInfo);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "7c610f9591ba9660e27e46615dc485e2", "7c610f9591ba9660e27e46615dc485e2");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "photo_info_table");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `photo_info_table`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The full WAL checkpoint first moves logged pages into the main file so VACUUM can shrink
      // it. VACUUM cannot run inside a transaction, so it is skipped when clearAllTables was
      // called from within an outer transaction that is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(InfoDao.class, InfoDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public InfoDao infoDao() {
    // Double-checked locking: once the DAO is set, the fast path skips the lock, and the re-check
    // under the lock keeps two racing threads from each building an InfoDao_Impl.
    if (_infoDao != null) {
      return _infoDao;
    } else {
      synchronized(this) {
        if(_infoDao == null) {
          _infoDao = new InfoDao_Impl(this);
        }
        return _infoDao;
      }
    }
  }
}
