package com.cysavio.secureapp.data.source.local.db.security;

import androidx.room.f_2;
import androidx.room.k;

import com.cysavio.secureapp.data.source.local.db.security.dao.BurglarRecordsDao;
import com.cysavio.secureapp.data.source.local.db.security.dao.BurglarRecordsDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Room database holding the single burglar_records table.
 */
public final class SecurityDatabase_Impl extends SecurityDatabase {
  /**
   * volatile so the unlocked first read in getDao sees a fully built DAO published by another
   * thread.
   */
  private volatile BurglarRecordsDao _burglarRecordsDao;

  @Override
  protected f_2 f() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new f_2(this, _shadowTablesMap, _viewTables, "burglar_records");
  }

  @Override
  protected b.s.a.c_2 g(androidx.room.a_2 configuration) {
    final k _openCallback = new k(configuration, new k.a_2(1) {
      @Override
      public void a(b.s.a.b_2 _db) {
        // AUTOINCREMENT keeps SQLite from reusing the id of a deleted row. fileName and createTime
        // are NOT NULL, so every insert must supply them.
        _db.l("CREATE TABLE IF NOT EXISTS `burglar_records` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `fileName` TEXT NOT NULL, `createTime` INTEGER NOT NULL)");
        _db.l("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash is the same string as the first hash passed below. A schema change must update
        // both together.
        _db.l("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b92e4c780838cf235e9eeef2b146ad1c')");
      }

      @Override
      public void b(b.s.a.b_2 _db) {
        // Drops the only table, so every stored record is lost.
        _db.l("DROP TABLE IF EXISTS `burglar_records`");
        if (SecurityDatabase_Impl.this.h != null) {
          final int _size = SecurityDatabase_Impl.this.h.size();
          for (int _i = 0; _i < _size; _i++) {
            SecurityDatabase_Impl.this.h.get(_i).b(_db);
          }
        }
      }

      @Override
      protected void c(b.s.a.b_2 _db) {
        if (SecurityDatabase_Impl.this.h != null) {
          final int _size = SecurityDatabase_Impl.this.h.size();
          for (int _i = 0; _i < _size; _i++) {
            SecurityDatabase_Impl.this.h.get(_i).a(_db);
          }
        }
      }

      @Override
      public void d(b.s.a.b_2 _db) {
        SecurityDatabase_Impl.this.a = _db;
        SecurityDatabase_Impl.this.p(_db);
        if (SecurityDatabase_Impl.this.h != null) {
          final int _size = SecurityDatabase_Impl.this.h.size();
          for (int _i = 0; _i < _size; _i++) {
            SecurityDatabase_Impl.this.h.get(_i).c(_db);
          }
        }
      }

      @Override
      public void e(b.s.a.b_2 _db) {
      }

      @Override
      public void f(b.s.a.b_2 _db) {
        androidx.room.s.c_2.a(_db);
      }

      @Override
      protected k.b_2 g(b.s.a.b_2 _db) {
        final HashMap<String, androidx.room.s.f_2.a_2> _columnsBurglarRecords = new HashMap<String, androidx.room.s.f_2.a_2>(3);
        // id is the only column with primary-key position 1. The others use 0, matching the CREATE
        // TABLE above.
        _columnsBurglarRecords.put("id", new androidx.room.s.f_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsBurglarRecords.put("fileName", new androidx.room.s.f_2.a_2("fileName", "TEXT", true, 0, null, 1));
        _columnsBurglarRecords.put("createTime", new androidx.room.s.f_2.a_2("createTime", "INTEGER", true, 0, null, 1));
        final HashSet<androidx.room.s.f_2.b_2> _foreignKeysBurglarRecords = new HashSet<androidx.room.s.f_2.b_2>(0);
        final HashSet<androidx.room.s.f_2.d_2> _indicesBurglarRecords = new HashSet<androidx.room.s.f_2.d_2>(0);
        final androidx.room.s.f_2 _infoBurglarRecords = new androidx.room.s.f_2("burglar_records", _columnsBurglarRecords, _foreignKeysBurglarRecords, _indicesBurglarRecords);
        final androidx.room.s.f_2 _existingBurglarRecords = androidx.room.s.f_2.a(_db, "burglar_records");
        // Any difference from the expected columns, foreign keys or indices returns false, with
        // both layouts in the message.
        if (! _infoBurglarRecords.equals(_existingBurglarRecords)) {
          return new k.b_2(false, "burglar_records(com.cysavio.secureapp.data.source.local.db.security.entity.BurglarRecordEntity).\n"
                  + " Expected:\n" + _infoBurglarRecords + "\n"
                  + " Found:\n" + _existingBurglarRecords);
        }
        return new k.b_2(true, null);
      }
    }, "b92e4c780838cf235e9eeef2b146ad1c", "8ea9ee46853bf7879658eb0209019466");
    final b.s.a.c_2.b_2.a_2 _builder = b.s.a.c_2.b_2.a(configuration.b);
    _builder.c(configuration.c);
    _builder.b(_openCallback);
    final b.s.a.c_2.b_2 _config = _builder.a();
    final b.s.a.c_2 _helper = configuration.a.a(_config);
    return _helper;
  }

  @Override
  public BurglarRecordsDao getDao() {
    // Double-checked creation: the lock is taken only while the DAO is null, and the null check is
    // repeated inside it, so only one BurglarRecordsDao_Impl is ever built.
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
