/*
 * Implements BurglarRecordsDao over the burglar_records table. The constructor prepares one insert
 * adapter and two reusable delete statements, and each write method runs in its own transaction.
 * getAllRecords returns an Observable that re-runs its query whenever Room reports a change to the
 * table. It maps each row to a BurglarInfo, converting createTime through DateConverters.
 */
package com.cysavio.secureapp.data.source.local.db.security.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import com.cysavio.secureapp.data.source.local.db.converters.DateConverters;
import com.cysavio.secureapp.data.source.local.db.security.entities.FileEntry;

import security.burglar.BurglarInfo;

public final class BurglarRecordsDao_Impl implements BurglarRecordsDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<FileEntry> insertionAdapter;

  private final SharedSQLiteStatement deleteAdapter;

  private final SharedSQLiteStatement deleteAllAdapter;

  /**
   * One converter serves both directions: it turns a Date into the stored long on insert and a
   * long back into a Date on read.
   */
  private final DateConverters converter = new DateConverters();

  public BurglarRecordsDao_Impl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<FileEntry>(database) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite picks the next AUTOINCREMENT id. A
        // nonzero id is inserted as given, and OR ABORT fails the insert if that id already
        // exists.
        return "INSERT OR ABORT INTO `burglar_records` (`id`,`fileName`,`createTime`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, FileEntry entity) {
        statement.bindLong(1, entity.getId());
        // A null file name is bound as NULL. The column is NOT NULL, so such an insert is aborted
        // with a constraint error.
        if (entity.getFileName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getFileName());
        }
        statement.bindLong(3, converter.toTimestamp(entity.getCreateTime()));
      }
    };
    this.deleteAdapter = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM burglar_records WHERE id = ?";
      }
    };
    this.deleteAllAdapter = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM burglar_records";
      }
    };
  }

  @Override
  public Observable<List<BurglarInfo>> getAllRecords() {
    // Returns the newest records first. Rows with equal createTime come back in no defined order.
    final String _sql = "SELECT * FROM burglar_records ORDER BY createTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false means the query does not run inside a transaction. The tables array ties the stream to
    // burglar_records, so every committed write there produces a fresh list.
    return RxRoom.createObservable(database, false, new String[]{"burglar_records"}, new Callable<List<BurglarInfo>>() {
      @Override
      public List<BurglarInfo> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          // The list is sized to the row count, and an empty table yields an empty list, not null.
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

      // Every emission reuses the same RoomSQLiteQuery, so it goes back to the pool only when the
      // callable itself is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public void deleteAll() {
    database.assertNotSuspendingTransaction();
    // The shared statement is taken before the transaction and given back in finally, so the next
    // call can reuse it even if the delete throws.
    final SupportSQLiteStatement _stmt = deleteAllAdapter.acquire();
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteAllAdapter.release(_stmt);
    }
  }

  @Override
  public void insert(FileEntry fileEntry) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      insertionAdapter.insert(fileEntry);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteById(long id) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteAdapter.acquire();
    // An id with no matching row deletes nothing and raises no error.
    _stmt.bindLong(1, id);
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteAdapter.release(_stmt);
    }
  }
}
