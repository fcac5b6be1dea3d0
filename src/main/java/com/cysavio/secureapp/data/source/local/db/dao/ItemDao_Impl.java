/*
 * Implements ItemDao over the items table, converting between FileContainerItemRecord objects and
 * rows. Writes turn the enum type and the two timestamps into text through EnumConverters and
 * DateConverters and run inside a transaction. Reads look up column positions by name and rebuild
 * each record through __readRows, which getAll and observeAll share. observeAll turns the same
 * SELECT into a Flowable that queries again when the items table changes.
 */
package com.cysavio.secureapp.data.source.local.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.container.model.ContainerItem;
import com.cysavio.secureapp.data.source.local.db.converters.DateConverters;
import com.cysavio.secureapp.data.source.local.db.converters.EnumConverters;
import com.cysavio.secureapp.data.source.local.db.entity.FileContainerItemRecord;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.threeten.bp.LocalDateTime;

public final class ItemDao_Impl implements ItemDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<FileContainerItemRecord> __insertionAdapterOfFileContainerItemRecord;

  /**
   * The converter instances are kept per DAO and used by both the insert binding and the row
   * reader, so the text written by one is what the other parses.
   */
  private final EnumConverters __enumConverters = new EnumConverters();

  private final DateConverters __dateConverters = new DateConverters();

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ItemDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFileContainerItemRecord = new EntityInsertionAdapter<FileContainerItemRecord>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE: a record whose row clashes with an existing one on a unique
        // constraint overwrites it rather than throwing.
        return "INSERT OR REPLACE INTO `items` (`id`,`type`,`creation_time`,`update_time`,`weight`,`key`,`data`,`signature`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FileContainerItemRecord value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        final String _tmp;
        // The type goes in as the enum constant name; countByType binds its argument the same way,
        // so its counts match what insert wrote.
        _tmp = __enumConverters.fromContainerItemType(value.getType());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        final String _tmp_1;
        // Both times are stored as text formatted by LocalDateTimeUtil, the same pattern
        // __readRows parses back.
        _tmp_1 = __dateConverters.fromDateTime(value.getCreationTime());
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = __dateConverters.fromDateTime(value.getUpdateTime());
        if (_tmp_2 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_2);
        }
        // Weight is a primitive long, so it is always bound and never NULL.
        stmt.bindLong(5, value.getWeight());
        if (value.getKey() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getKey());
        }
        if (value.getData() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getData());
        }
        if (value.getSignature() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSignature());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM items";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<FileContainerItemRecord> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is inserted inside one transaction: if any row fails, none of the list is
      // kept, and an empty list writes nothing.
      __insertionAdapterOfFileContainerItemRecord.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Uses a shared prepared DELETE that is released in finally, so later calls can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public Flowable<List<FileContainerItemRecord>> observeAll() {
    final String _sql = "SELECT * FROM items";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // RxRoom runs the Callable again each time the items table is invalidated and emits a fresh
    // full list; the statement is reused for every run, so it is released only in finalize, when
    // the Callable is collected, and not after each query.
    return RxRoom.createFlowable(__db, false, new String[]{"items"}, new Callable<List<FileContainerItemRecord>>() {
      @Override
      public List<FileContainerItemRecord> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return __readRows(_cursor);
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
  public List<FileContainerItemRecord> getAll() {
    final String _sql = "SELECT * FROM items";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return __readRows(_cursor);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int countByType(final ContainerItem.ItemType type) {
    // count() always yields one row, so the 0 fallback below only covers an empty cursor; a null
    // type binds NULL, which equals no row and gives 0.
    final String _sql = "SELECT count() FROM items WHERE type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp;
    _tmp = __enumConverters.fromContainerItemType(type);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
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

  private List<FileContainerItemRecord> __readRows(final Cursor _cursor) {
    // Column indices are resolved by name once per cursor, so the mapping does not depend on the
    // column order of SELECT *; a missing column throws IllegalArgumentException.
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
    final int _cursorIndexOfCreationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_time");
    final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
    final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
    final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
    final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
    final int _cursorIndexOfSignature = CursorUtil.getColumnIndexOrThrow(_cursor, "signature");
    // The list is presized to the cursor's row count; a cursor with no rows yields an empty list,
    // never null.
    final List<FileContainerItemRecord> _result = new ArrayList<FileContainerItemRecord>(_cursor.getCount());
    while(_cursor.moveToNext()) {
      final FileContainerItemRecord _item;
      final String _tmpId;
      _tmpId = _cursor.getString(_cursorIndexOfId);
      final ContainerItem.ItemType _tmpType;
      final String _tmp;
      _tmp = _cursor.getString(_cursorIndexOfType);
      _tmpType = __enumConverters.toContainerItemType(_tmp);
      final LocalDateTime _tmpCreationTime;
      final String _tmp_1;
      _tmp_1 = _cursor.getString(_cursorIndexOfCreationTime);
      _tmpCreationTime = __dateConverters.toDateTime(_tmp_1);
      final LocalDateTime _tmpUpdateTime;
      final String _tmp_2;
      _tmp_2 = _cursor.getString(_cursorIndexOfUpdateTime);
      _tmpUpdateTime = __dateConverters.toDateTime(_tmp_2);
      final long _tmpWeight;
      _tmpWeight = _cursor.getLong(_cursorIndexOfWeight);
      final String _tmpKey;
      _tmpKey = _cursor.getString(_cursorIndexOfKey);
      final String _tmpData;
      _tmpData = _cursor.getString(_cursorIndexOfData);
      final String _tmpSignature;
      _tmpSignature = _cursor.getString(_cursorIndexOfSignature);
      // The constructor argument order mirrors the column order of the insert statement: id, type,
      // creation and update times, weight, key, data, signature.
      _item = new FileContainerItemRecord(_tmpId,_tmpType,_tmpCreationTime,_tmpUpdateTime,_tmpWeight,_tmpKey,_tmpData,_tmpSignature);
      _result.add(_item);
    }
    return _result;
  }
}
