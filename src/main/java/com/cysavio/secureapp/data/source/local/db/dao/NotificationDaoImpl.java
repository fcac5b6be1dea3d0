/*
 * Implements the notification DAO over a Room table named notifications, binding each RateAppState
 * into seven columns and building each row back into a RateAppState. The enum type and the
 * LocalDateTime are stored as strings through the two converter fields. The insert, the delete by
 * type and both queries share these converters, so a value is only read back correctly if its
 * converter round-trips it. Each write runs in a transaction opened and closed here. observeAll
 * re-runs its query whenever the table changes, while findByType reads once and returns the first
 * match or null.
 */
package com.cysavio.secureapp.data.source.local.db.dao;

import org.threeten.bp.LocalDateTime;
import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import c.f.b.w.c.notify.Notification2.NotificationType;

import com.cysavio.secureapp.data.source.local.db.converters.DateConverters;
import com.cysavio.secureapp.data.source.local.db.converters.NullableEnumConverters;
import com.cysavio.secureapp.data.source.local.db.entity.RateAppState;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class NotificationDaoImpl implements NotificationDao {
  private final RoomDatabase database;

  /**
   * Converts NotificationType to and from its stored string; when the conversion gives null, the
   * column is bound as SQL NULL instead of text.
   */
  private final NullableEnumConverters typeConverter = new NullableEnumConverters();

  private final DateConverters timeConverter = new DateConverters();

  /**
   * Compiled insert that binds one RateAppState per call; as a shared statement it is reused
   * across insert calls instead of being recompiled.
   */
  private final EntityInsertionAdapter<RateAppState> insertionAdapter;

  /**
   * Shared compiled delete by type; every use has to acquire it, bind it and release it so the
   * next caller gets a clean statement.
   */
  private final SharedSQLiteStatement deleteAdapter;

  public NotificationDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<RateAppState>(database) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row that clashes with an existing one on a unique or primary key
        // replace it instead of failing the insert; the seven placeholders match bind indexes 1 to
        // 7 below.
        return "INSERT OR REPLACE INTO `notifications` (`type`,`visible`,`counter`,`openAppCounter`,`notNowCounter`,`openByUser`,`time`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RateAppState value) {
        final String _tmp = typeConverter.fromNullableEnum(value.getType());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
        // The rated flag is stored in the visible column as 1 or 0 and is read back as true for
        // any nonzero value.
        stmt.bindLong(2, value.isRated() ? 1L : 0L);
        // Positions 3 to 6 take the shown counter (column counter), then openAppCounter,
        // notNowCounter and openByUser, in the same order as the column list in the query.
        stmt.bindLong(3, value.getShownCounter());
        stmt.bindLong(4, value.getOpenAppCounter());
        stmt.bindLong(5, value.getNotNowCounter());
        stmt.bindLong(6, value.getOpenByUser());
        // The time is converted to text; a null result leaves the column NULL.
        final String _tmp_1 = timeConverter.fromDateTime(value.getTime());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_1);
        }
      }
    };
    this.deleteAdapter = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM notifications WHERE type = ?";
      }
    };
  }

  @Override
  public Flowable<List<RateAppState>> observeAll() {
    final String _sql = "SELECT * FROM notifications";
    // The query is acquired once and reused by every re-run of the callable below, so it is
    // released only when the callable is finalized, not after each read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The Flowable watches the notifications table and runs the callable again on each change to
    // it, emitting a fresh list each time; false means the read is not wrapped in a transaction.
    return RxRoom.createFlowable(database, false, new String[]{"notifications"}, new Callable<List<RateAppState>>() {
      @Override
      public List<RateAppState> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Column indexes are looked up by name on each run; a missing column throws instead of
          // reading the wrong field.
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfRated = CursorUtil.getColumnIndexOrThrow(_cursor, "visible");
          final int _cursorIndexOfShownCounter = CursorUtil.getColumnIndexOrThrow(_cursor, "counter");
          final int _cursorIndexOfOpenAppCounter = CursorUtil.getColumnIndexOrThrow(_cursor, "openAppCounter");
          final int _cursorIndexOfNotNowCounter = CursorUtil.getColumnIndexOrThrow(_cursor, "notNowCounter");
          final int _cursorIndexOfOpenByUser = CursorUtil.getColumnIndexOrThrow(_cursor, "openByUser");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          // Presized to the row count; an empty table yields an empty list, not null.
          final List<RateAppState> _result = new ArrayList<RateAppState>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final RateAppState _item;
            final NotificationType _tmpType;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfType);
            _tmpType = typeConverter.toNullableEnum(_tmp);
            final boolean _tmpRated;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfRated);
            _tmpRated = _tmp_1 != 0;
            final int _tmpShownCounter;
            _tmpShownCounter = _cursor.getInt(_cursorIndexOfShownCounter);
            final int _tmpOpenAppCounter;
            _tmpOpenAppCounter = _cursor.getInt(_cursorIndexOfOpenAppCounter);
            final int _tmpNotNowCounter;
            _tmpNotNowCounter = _cursor.getInt(_cursorIndexOfNotNowCounter);
            final int _tmpOpenByUser;
            _tmpOpenByUser = _cursor.getInt(_cursorIndexOfOpenByUser);
            final LocalDateTime _tmpTime;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfTime);
            _tmpTime = timeConverter.toDateTime(_tmp_2);
            // Argument order is type, rated, shown counter, open-app counter, not-now counter,
            // open-by-user, time, and it must match the constructor.
            _item = new RateAppState(_tmpType,_tmpRated,_tmpShownCounter,_tmpOpenAppCounter,_tmpNotNowCounter,_tmpOpenByUser,_tmpTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the shared query to Room's pool once the callable is garbage collected.
        _statement.release();
      }
    });
  }

  @Override
  public void insert(RateAppState notification) {
    // The insert commits only if setTransactionSuccessful is reached, so an exception from binding
    // or inserting is rolled back in endTransaction.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      insertionAdapter.insert(notification);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteByType(NotificationType type) {
    database.assertNotSuspendingTransaction();
    // The statement is acquired before binding and released only after endTransaction, so it is
    // not handed to another caller while this delete still uses it.
    final SupportSQLiteStatement _stmt = deleteAdapter.acquire();
    final String _tmp = typeConverter.fromNullableEnum(type);
    // A null type is bound as SQL NULL, and since type = NULL is never true in SQL, such a call
    // deletes no rows.
    if (_tmp == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, _tmp);
    }
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteAdapter.release(_stmt);
    }
  }

  @Override
  public RateAppState findByType(NotificationType type) {
    final String _sql = "SELECT * FROM notifications WHERE type = ?";
    // One bind argument; the query object goes back to the pool in the finally block, after the
    // cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    final String _tmp = typeConverter.fromNullableEnum(type);
    // As with the delete, a null type binds NULL, matches no row and makes the method return null.
    if (_tmp == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, _tmp);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfRated = CursorUtil.getColumnIndexOrThrow(_cursor, "visible");
      final int _cursorIndexOfShownCounter = CursorUtil.getColumnIndexOrThrow(_cursor, "counter");
      final int _cursorIndexOfOpenAppCounter = CursorUtil.getColumnIndexOrThrow(_cursor, "openAppCounter");
      final int _cursorIndexOfNotNowCounter = CursorUtil.getColumnIndexOrThrow(_cursor, "notNowCounter");
      final int _cursorIndexOfOpenByUser = CursorUtil.getColumnIndexOrThrow(_cursor, "openByUser");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final RateAppState _result;
      // Only the first matching row is read and any others are ignored; with no match the result
      // is null.
      if(_cursor.moveToFirst()) {
        final NotificationType _tmpType;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfType);
        _tmpType = typeConverter.toNullableEnum(_tmp_1);
        final boolean _tmpRated;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfRated);
        _tmpRated = _tmp_2 != 0;
        final int _tmpShownCounter;
        _tmpShownCounter = _cursor.getInt(_cursorIndexOfShownCounter);
        final int _tmpOpenAppCounter;
        _tmpOpenAppCounter = _cursor.getInt(_cursorIndexOfOpenAppCounter);
        final int _tmpNotNowCounter;
        _tmpNotNowCounter = _cursor.getInt(_cursorIndexOfNotNowCounter);
        final int _tmpOpenByUser;
        _tmpOpenByUser = _cursor.getInt(_cursorIndexOfOpenByUser);
        final LocalDateTime _tmpTime;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfTime);
        _tmpTime = timeConverter.toDateTime(_tmp_3);
        _result = new RateAppState(_tmpType,_tmpRated,_tmpShownCounter,_tmpOpenAppCounter,_tmpNotNowCounter,_tmpOpenByUser,_tmpTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
