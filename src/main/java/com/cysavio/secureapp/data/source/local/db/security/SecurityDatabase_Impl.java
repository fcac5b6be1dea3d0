/*
 * Implements SecurityDatabase on Room for a single table, burglar_records, at schema version 1.
 * createOpenHelper wires a RoomOpenHelper whose delegate creates, drops, validates and opens that
 * table and forwards lifecycle events to the registered callbacks. createInvalidationTracker
 * watches the table for writes, clearAllTables empties it, and burglarRecordsDao lazily returns
 * one DAO bound to this database.
 */
package com.cysavio.secureapp.data.source.local.db.security;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.cysavio.secureapp.data.source.local.db.security.dao.BurglarRecordsDao;
import com.cysavio.secureapp.data.source.local.db.security.dao.BurglarRecordsDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class SecurityDatabase_Impl extends SecurityDatabase {
  /**
   * volatile so the unlocked first read in burglarRecordsDao sees a fully built DAO published by another
   * thread.
   */
  private volatile BurglarRecordsDao _burglarRecordsDao;

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only burglar_records is tracked, with no shadow or view tables, so observers such as the
    // DAO's record stream hear about writes to that table alone.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "burglar_records");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // AUTOINCREMENT stops SQLite from reusing the ids of deleted rows. createTime holds the
        // timestamp as an INTEGER.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `burglar_records` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `fileName` TEXT NOT NULL, `createTime` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The identity hash written here is the same first hash string passed to RoomOpenHelper
        // below. RoomOpenHelper compares the stored value with it on open, so both must change
        // together with the schema.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b92e4c780838cf235e9eeef2b146ad1c')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `burglar_records`");
        if (SecurityDatabase_Impl.this.mCallbacks != null) {
          final int _size = SecurityDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            SecurityDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (SecurityDatabase_Impl.this.mCallbacks != null) {
          final int _size = SecurityDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            SecurityDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the database and sets up the invalidation tracker before the callbacks run, so
        // queries and observers inside a callback already work on this connection.
        SecurityDatabase_Impl.this.mDatabase = _db;
        SecurityDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (SecurityDatabase_Impl.this.mCallbacks != null) {
          final int _size = SecurityDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            SecurityDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Lists the expected columns of burglar_records. true marks NOT NULL, and the fourth
        // argument is the primary-key position: 1 for id and 0 for the other columns.
        final HashMap<String, TableInfo.Column> _columnsBurglarRecords = new HashMap<String, TableInfo.Column>(3);
        _columnsBurglarRecords.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsBurglarRecords.put("fileName", new TableInfo.Column("fileName", "TEXT", true, 0, null, 1));
        _columnsBurglarRecords.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBurglarRecords = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBurglarRecords = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBurglarRecords = new TableInfo("burglar_records", _columnsBurglarRecords, _foreignKeysBurglarRecords, _indicesBurglarRecords);
        final TableInfo _existingBurglarRecords = TableInfo.read(_db, "burglar_records");
        // If the table on disk differs in any column, foreign key or index, validation fails with
        // both layouts in the message, and RoomOpenHelper refuses the database.
        if (! _infoBurglarRecords.equals(_existingBurglarRecords)) {
          return new RoomOpenHelper.ValidationResult(false, "burglar_records(com.cysavio.secureapp.data.source.local.db.security.entities.FileEntry).\n"
                  + " Expected:\n" + _infoBurglarRecords + "\n"
                  + " Found:\n" + _existingBurglarRecords);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "b92e4c780838cf235e9eeef2b146ad1c", "8ea9ee46853bf7879658eb0209019466");
    // The configuration carries the file name and the RoomOpenHelper callback, so the helper built
    // by the configured factory drives the delegate above.
    final SupportSQLiteOpenHelper.Configuration.Builder _builder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
    _builder.name(configuration.name);
    _builder.callback(_openCallback);
    final SupportSQLiteOpenHelper.Configuration _config = _builder.build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_config);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // Rejects calls made on the main thread, unless main-thread queries were allowed, because the
    // delete and the vacuum can take time.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `burglar_records`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The WAL checkpoint runs after endTransaction so the deletions reach the main database
      // file. VACUUM is skipped while an outer transaction is still open, because SQLite does not
      // allow VACUUM inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public BurglarRecordsDao burglarRecordsDao() {
    // The fast path reads the volatile field without a lock. The second check inside synchronized
    // stops two threads from each creating a DAO.
    if (_burglarRecordsDao != null) {
      return _burglarRecordsDao;
    } else {
      synchronized(this) {
        if(_burglarRecordsDao == null) {
          _burglarRecordsDao = new BurglarRecordsDao_Impl(this);
        }
        return _burglarRecordsDao;
      }
    }
  }
}
