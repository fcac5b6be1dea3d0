package com.cysavio.secureapp.data.source.local.db.security.dao;

import android.database.Cursor;

import androidx.room.i_2;
import androidx.room.l;
import androidx.room.m;
import androidx.room.p;

import b.s.a.f_2;

import e.a.q;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import com.cysavio.secureapp.data.source.local.db.converters.DateConverters;
import com.cysavio.secureapp.data.source.local.db.security.entity.BurglarRecordEntity;

import security.burglar.BurglarInfo;

public final class BurglarRecordsDao_Impl implements BurglarRecordsDao {
  private final i_2 database;

  private final androidx.room.b_2<BurglarRecordEntity> insertionAdapter;

  private final p deleteAdapter;

  private final p deleteAllAdapter;

  private final DateConverters converter = new DateConverters();

  public BurglarRecordsDao_Impl(i_2 database) {
    this.database = database;
    this.insertionAdapter = new androidx.room.b_2<BurglarRecordEntity>(database) {
      @Override
      public String d() {
        // nullif(?, 0) turns id 0 into NULL so SQLite assigns the next id. Any other id is
        // inserted as given, and OR ABORT fails the insert if it already exists.
        return "INSERT OR ABORT INTO `burglar_records` (`id`,`fileName`,`createTime`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void g(f_2 statement, BurglarRecordEntity entity) {
        statement.J(1, entity.getId());
        // A null name is bound as NULL, which the NOT NULL fileName column rejects.
        if (entity.getFileName() == null) {
          statement.d0(2);
        } else {
          statement.m(2, entity.getFileName());
        }
        // createTime is stored as the long that DateConverters gives. getAllRecords reverses it
        // with toDate.
        statement.J(3, converter.toTimestamp(entity.getCreateTime()));
      }
    };
    this.deleteAdapter = new p(database) {
      @Override
      public String d() {
        return "DELETE FROM burglar_records WHERE id = ?";
      }
    };
    this.deleteAllAdapter = new p(database) {
      @Override
      public String d() {
        return "DELETE FROM burglar_records";
      }
    };
  }

  @Override
  public q<List<BurglarInfo>> getAllRecords() {
    // Rows with equal createTime have no guaranteed order relative to each other.
    final String _sql = "SELECT * FROM burglar_records ORDER BY createTime DESC";
    final l _statement = l.h(_sql, 0);
    return m.c(database, false, new String[]{"burglar_records"}, new Callable<List<BurglarInfo>>() {
      @Override
      public List<BurglarInfo> call() throws Exception {
        final Cursor _cursor = androidx.room.s.c_2.b(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = androidx.room.s.b_2.e(_cursor, "id");
          final int _cursorIndexOfFileName = androidx.room.s.b_2.e(_cursor, "fileName");
          final int _cursorIndexOfCreateTime = androidx.room.s.b_2.e(_cursor, "createTime");
          // Sized to the row count, so adding rows needs no regrowth.
          final List<BurglarInfo> _result = new ArrayList<BurglarInfo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final BurglarInfo _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpFileName;
            _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
            final Date _tmpCreateTime;
            final long _tmp;
            _tmp = _cursor.getLong(_cursorIndexOfCreateTime);
            _tmpCreateTime = converter.toDate(_tmp);
            _item = new BurglarInfo(_tmpId,_tmpFileName,_tmpCreateTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.z();
      }
    });
  }

  @Override
  public void deleteAll() {
    database.b();
    // The statement is taken before the transaction opens. It is released in finally, after the
    // transaction ends, even when execution throws.
    final f_2 _stmt = deleteAllAdapter.a();
    database.c();
    try {
      _stmt.p();
      database.v();
    } finally {
      database.h();
      deleteAllAdapter.f(_stmt);
    }
  }

  @Override
  public void insert(BurglarRecordEntity fileEntry) {
    database.b();
    database.c();
    try {
      insertionAdapter.i(fileEntry);
      database.v();
    } finally {
      database.h();
    }
  }

  @Override
  public void deleteById(long id) {
    database.b();
    final f_2 _stmt = deleteAdapter.a();
    // The id is bound before the transaction starts. An id with no matching row deletes nothing
    // and does not throw.
    _stmt.J(1, id);
    database.c();
    try {
      _stmt.p();
      database.v();
    } finally {
      database.h();
      deleteAdapter.f(_stmt);
    }
  }
}
