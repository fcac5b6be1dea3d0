/*
 * Implements the file-task DAO over a Room table named file_tasks, with columns id and taskType;
 * the action is stored as a string through EnumConverters. Inserts use INSERT OR REPLACE. Deletes
 * by a single id or of the whole table reuse shared compiled statements, while a delete by several
 * ids builds a fresh statement with one placeholder per id. Each write runs in its own
 * transaction, which commits only if the statement returns normally. observeTypesById emits the
 * actions for one id again on each change to the table, while getIdsByType and count read once per
 * call.
 */
package com.cysavio.secureapp.data.source.local.db.dao.filetask;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cysavio.secureapp.data.source.local.db.converters.EnumConverters;
import com.cysavio.secureapp.data.source.local.db.entity.TaskEntity;

import app.billing.state.loading.model.SyncAction;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class FileTaskDaoImpl implements FileTaskDao {
  private final RoomDatabase database;

  /**
   * Used by the insert binding, by getIdsByType and by observeTypesById, so stored and queried
   * type strings are produced the same way.
   */
  private final EnumConverters typeConverter = new EnumConverters();

  private final EntityInsertionAdapter<TaskEntity> insertionAdapter;

  private final SharedSQLiteStatement deleteByIdAdapter;

  private final SharedSQLiteStatement deleteAllAdapter;

  public FileTaskDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<TaskEntity>(database) {
      @Override
      public String createQuery() {
        // A row that clashes on a unique or primary key is replaced rather than failing the batch.
        return "INSERT OR REPLACE INTO `file_tasks` (`id`,`taskType`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TaskEntity value) {
        // A null id is bound as SQL NULL rather than as text.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        final String _tmp = typeConverter.fromFileType(value.getTaskType());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
      }
    };
    // Shared statements like this one must be acquired, bound and released in pairs around each
    // use.
    this.deleteByIdAdapter = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM file_tasks WHERE id = ?";
      }
    };
    this.deleteAllAdapter = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM file_tasks";
      }
    };
  }

  @Override
  public Observable<SyncAction[]> observeTypesById(String id) {
    final String _sql = "SELECT taskType FROM file_tasks WHERE id = ?";
    // Acquired once and reused on every re-run of the callable; it is released only in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (id == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, id);
    }
    // Re-runs the query and emits a new array on any change to file_tasks, including changes to
    // other ids' rows.
    return RxRoom.createObservable(database, false, new String[]{"file_tasks"}, new Callable<SyncAction[]>() {
      @Override
      public SyncAction[] call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Sized to the row count and filled in cursor order, so zero rows give an empty array.
          final SyncAction[] _result = new SyncAction[_cursor.getCount()];
          int _index = 0;
          while (_cursor.moveToNext()) {
            final SyncAction _item_1;
            final String _tmp;
            // Column 0 is taskType, the only selected column.
            _tmp = _cursor.getString(0);
            _item_1 = typeConverter.toFileType(_tmp);
            _result[_index] = _item_1;
            _index++;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public void insertAll(List<TaskEntity> statuses) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // The whole list goes in one transaction, so a failure on any entity rolls back all of them.
      insertionAdapter.insert(statuses);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteByIds(List<String> ids) {
    database.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM file_tasks WHERE id IN (");
    // Adds one ? per id, separated by commas: three ids give DELETE FROM file_tasks WHERE id IN
    // (?,?,?), bound below as indexes 1 to 3 in list order.
    StringUtil.appendPlaceholders(_stringBuilder, ids.size());
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled on each call because the placeholder count varies, so it is not a shared statement
    // and is not released to a pool.
    final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
    // SQLite bind indexes start at 1.
    int _argIndex = 1;
    for (String _item : ids) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteById(String id) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteByIdAdapter.acquire();
    if (id == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, id);
    }
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      // Released after endTransaction so the shared statement is not reused mid-delete.
      deleteByIdAdapter.release(_stmt);
    }
  }

  @Override
  public List<String> getIdsByType(SyncAction type) {
    final String _sql = "SELECT id FROM file_tasks WHERE taskType = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // The action is converted the same way as on insert, so the equality compares against the
    // stored text.
    final String _tmp = typeConverter.fromFileType(type);
    if (_tmp == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, _tmp);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item_1;
        // Column 0 is id, the only selected column.
        _item_1 = _cursor.getString(0);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteAll() {
    database.assertNotSuspendingTransaction();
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
  public int count() {
    // count() with no argument counts all rows; the aggregate always returns one row, so the else
    // branch is only a fallback.
    final String _sql = "SELECT count() FROM file_tasks";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
