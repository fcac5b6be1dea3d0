/*
 * Stores FileContainerItemEntity objects as rows of the files table and reads them back for the
 * FileDao interface. Writes go through one insertion adapter and two reusable delete statements,
 * and each write runs in its own database transaction. Reads bind a pooled query, then turn each
 * cursor row into an entity with the same column-by-column sequence: the type column goes through
 * EnumConverters, the two time columns through DateConverters, and isFavorite from an integer. The
 * blocking methods run their query at once and return a list or a count. The Flowable and
 * Observable methods give RxRoom a callable that reruns whenever the files table changes, while
 * getItemEntity runs a one-shot lookup inside a Maybe.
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

import app.container.model.FileContainerItem;
import com.cysavio.secureapp.data.source.local.db.converters.DateConverters;
import com.cysavio.secureapp.data.source.local.db.converters.EnumConverters;
import com.cysavio.secureapp.data.source.local.db.entity.FileContainerItemEntity;

import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Observable;


import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.threeten.bp.LocalDateTime;

/**
 * Every method works through the database passed to the constructor, and reads and writes share
 * the two converter instances, so a value written through the adapter reads back through the
 * matching converter method.
 */
public final class FileDaoImpl implements FileDao {
    /**
     * Used for queries, transactions and change tracking; the adapter and both delete statements
     * are bound to this same instance in the constructor.
     */
    private final RoomDatabase database;

    /**
     * Built once and used by both insert and insertAll; it keeps one compiled INSERT statement and
     * rebinds it for every entity written.
     */
    private final EntityInsertionAdapter<FileContainerItemEntity> insertionAdapter;

    /**
     * Turns ItemType values into the strings kept in the type column and back; the adapter, every
     * row reader, and the two type filters all use this one instance.
     */
    private final EnumConverters typeConverter = new EnumConverters();

    /**
     * Turns LocalDateTime values into the strings kept in creation_time and update_time and back,
     * for both writes and reads.
     */
    private final DateConverters dateConverter = new DateConverters();

    /**
     * One compiled DELETE by id that delete acquires, binds and releases on each call, so the SQL
     * is not compiled again for every deletion.
     */
    private final SharedSQLiteStatement deleteByIdStatement;

    /**
     * Compiled DELETE of the whole table, reused by each deleteAll call.
     */
    private final SharedSQLiteStatement deleteAllStatement;

    /**
     * Only sets up the statement objects and runs no SQL; each createQuery text is asked for when
     * its statement is first acquired.
     */
    public FileDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<FileContainerItemEntity>(database) {
            @Override
            public String createQuery() {
                // The ten placeholders are filled by position in bind below, so a new column needs
                // both its name here and a matching bind index. With OR REPLACE, a row that
                // clashes with an existing one on a unique or primary key replaces that row
                // instead of making the insert fail.
                return "INSERT OR REPLACE INTO `files` (`id`,`parent_id`,`type`,`creation_time`,`update_time`,`weight`,`key`,`data`,`signature`,`isFavorite`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, FileContainerItemEntity value) {
                // bindString is only given non-null values; an absent id is written as SQL NULL.
                // The same null check repeats for parent_id, key, data and signature.
                if (value.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getId());
                }
                if (value.getParentId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getParentId());
                }
                // The stored value is the converter's string, not the enum itself; whenever the
                // converter returns null the column is set to NULL.
                final String _tmp = typeConverter.fromItemType(value.getType());
                if (_tmp == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, _tmp);
                }
                // Creation time is stored as the converter's string form. A null string becomes
                // NULL, and the update time below follows the same rule.
                final String _tmp_1 = dateConverter.fromDateTime(value.getCreationTime());
                if (_tmp_1 == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, _tmp_1);
                }
                final String _tmp_2 = dateConverter.fromDateTime(value.getUpdateTime());
                if (_tmp_2 == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, _tmp_2);
                }
                // weight has no null check and is always written as an integer, which the ORDER BY
                // weight DESC queries sort on.
                statement.bindLong(6, value.getWeight());
                if (value.getKey() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getKey());
                }
                if (value.getData() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.getData());
                }
                if (value.getSignature() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.getSignature());
                }
                // The flag is stored as the integer 1 for true and 0 for false; readers treat any
                // nonzero value as true.
                final int _tmp_3 = value.isFavorite() ? 1 : 0;
                statement.bindLong(10, (long) (_tmp_3));
            }
        };
        // Shared by delete, which binds its one placeholder on each call before running it.
        this.deleteByIdStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM files WHERE id = ?";
                return _query;
            }
        };
        // Has no placeholders, so deleteAll can run it without binding anything.
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM files";
                return _query;
            }
        };
    }

    /**
     * Returns every row with no ORDER BY, so the order is whatever SQLite yields, unlike the
     * weight order used by observeAll; an empty table gives an empty list, not null.
     */
    @Override public List<FileContainerItemEntity> getAll() {
        // Takes zero arguments; the query object comes from Room's shared pool and is handed back
        // in the finally block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM files", 0);
        // Room's check against running this blocking call inside a suspending transaction; it
        // throws instead of running the query.
        database.assertNotSuspendingTransaction();
        // Runs the query at once on the calling thread; false means the live cursor is used rather
        // than a copy, and null means there is no cancellation signal.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Column positions are found by name once, before the loop, so SELECT * works whatever
            // the table's column order; a missing column throws instead of reading the wrong one.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfCreationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_time");
            final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
            final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
            final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
            final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
            final int _cursorIndexOfSignature = CursorUtil.getColumnIndexOrThrow(_cursor, "signature");
            final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
            // The row count only sets the list's starting capacity; the loop below decides what
            // goes in.
            final List<FileContainerItemEntity> _result = new ArrayList<FileContainerItemEntity>(_cursor.getCount());
            // Each pass reads one row into a new entity and stops after the last row; with no rows
            // the list stays empty.
            while (_cursor.moveToNext()) {
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                final String _tmpParentId;
                _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
                final FileContainerItem.ItemType _tmpType;
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfType);
                _tmpType = typeConverter.toItemType(_tmp);
                final LocalDateTime _tmpCreationTime;
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfCreationTime);
                _tmpCreationTime = dateConverter.toDateTime(_tmp_1);
                final LocalDateTime _tmpUpdateTime;
                final String _tmp_2;
                _tmp_2 = _cursor.getString(_cursorIndexOfUpdateTime);
                _tmpUpdateTime = dateConverter.toDateTime(_tmp_2);
                final long _tmpWeight;
                _tmpWeight = _cursor.getLong(_cursorIndexOfWeight);
                final String _tmpKey;
                _tmpKey = _cursor.getString(_cursorIndexOfKey);
                final String _tmpData;
                _tmpData = _cursor.getString(_cursorIndexOfData);
                final String _tmpSignature;
                _tmpSignature = _cursor.getString(_cursorIndexOfSignature);
                final boolean _tmpIsFavorite;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfIsFavorite);
                // Example: a stored 1 or 2 gives true and a stored 0 gives false, matching the 1
                // or 0 the adapter writes.
                _tmpIsFavorite = _tmp_3 != 0;
                _result.add(new FileContainerItemEntity(_tmpId,_tmpParentId,_tmpType,_tmpCreationTime,_tmpUpdateTime,_tmpWeight,_tmpKey,_tmpData,_tmpSignature,_tmpIsFavorite));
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
        // The statement is acquired before the transaction starts and released in the finally
        // block after it ends, so it goes back to its shared slot even on failure.
        final SupportSQLiteStatement stmt = deleteAllStatement.acquire();
        database.beginTransaction();
        try {
            // The count of deleted rows that this returns is not used.
            stmt.executeUpdateDelete();
            // Only this call marks the transaction for commit; if executeUpdateDelete throws,
            // endTransaction rolls the delete back and the exception reaches the caller.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteAllStatement.release(stmt);
        }
    }

    @Override
    public Flowable<List<FileContainerItemEntity>> observeAll() {
        // Acquired once for the life of the returned stream and reused on every rerun, not once
        // per emission.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM files ORDER BY weight DESC", 0);
        // The array names the table whose changes start a new query; false means the callable is
        // not wrapped in a transaction.
        return RxRoom.createFlowable(database, false, new String[]{"files"}, new Callable<List<FileContainerItemEntity>>() {
            @Override
            public List<FileContainerItemEntity> call() throws Exception {
                // Runs on each emission. Unlike getAll, nothing is released here, because later
                // reruns need the same query object.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfCreationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_time");
                    final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
                    final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
                    final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
                    final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
                    final int _cursorIndexOfSignature = CursorUtil.getColumnIndexOrThrow(_cursor, "signature");
                    final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
                    final List<FileContainerItemEntity> _result = new ArrayList<FileContainerItemEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final String _tmpId;
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                        final String _tmpParentId;
                        _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
                        final FileContainerItem.ItemType _tmpType;
                        final String _tmp;
                        _tmp = _cursor.getString(_cursorIndexOfType);
                        _tmpType = typeConverter.toItemType(_tmp);
                        final LocalDateTime _tmpCreationTime;
                        final String _tmp_1;
                        _tmp_1 = _cursor.getString(_cursorIndexOfCreationTime);
                        _tmpCreationTime = dateConverter.toDateTime(_tmp_1);
                        final LocalDateTime _tmpUpdateTime;
                        final String _tmp_2;
                        _tmp_2 = _cursor.getString(_cursorIndexOfUpdateTime);
                        _tmpUpdateTime = dateConverter.toDateTime(_tmp_2);
                        final long _tmpWeight;
                        _tmpWeight = _cursor.getLong(_cursorIndexOfWeight);
                        final String _tmpKey;
                        _tmpKey = _cursor.getString(_cursorIndexOfKey);
                        final String _tmpData;
                        _tmpData = _cursor.getString(_cursorIndexOfData);
                        final String _tmpSignature;
                        _tmpSignature = _cursor.getString(_cursorIndexOfSignature);
                        final boolean _tmpIsFavorite;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfIsFavorite);
                        _tmpIsFavorite = _tmp_3 != 0;
                        _result.add(new FileContainerItemEntity(_tmpId,_tmpParentId,_tmpType,_tmpCreationTime,_tmpUpdateTime,_tmpWeight,_tmpKey,_tmpData,_tmpSignature,_tmpIsFavorite));
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed after each run; the query stays bound for the next
                    // emission.
                    _cursor.close();
                }
            }

            // The query is released once the stream's callable is collected.
            @Override protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public void insert(FileContainerItemEntity fileContainerItem) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Goes through INSERT OR REPLACE, so inserting an entity whose key already exists
            // overwrites the stored row.
            insertionAdapter.insert(fileContainerItem);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void delete(String id) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement stmt = deleteByIdStatement.acquire();
        // A null id is bound as NULL, and id = NULL is never true in SQL, so a null argument
        // deletes nothing.
        if (id == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, id);
        }
        database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // The statement is released only after the transaction ends, and the next call rebinds
            // its placeholder before running.
            deleteByIdStatement.release(stmt);
        }
    }

    @Override
    public List<FileContainerItemEntity> findByType(String type) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM files WHERE parent_id = ? ", 1);
        // With null, parent_id = NULL is never true and the list comes back empty;
        // observeByTypeSingle is the method that matches rows with a NULL parent.
        if (type == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, type);
        }
        // The check comes after binding but before any query runs, so a rejected call only needs
        // the release in the finally block.
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfCreationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_time");
            final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
            final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
            final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
            final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
            final int _cursorIndexOfSignature = CursorUtil.getColumnIndexOrThrow(_cursor, "signature");
            final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
            final List<FileContainerItemEntity> _result = new ArrayList<FileContainerItemEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                final String _tmpParentId;
                _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
                final FileContainerItem.ItemType _tmpType;
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfType);
                _tmpType = typeConverter.toItemType(_tmp);
                final LocalDateTime _tmpCreationTime;
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfCreationTime);
                _tmpCreationTime = dateConverter.toDateTime(_tmp_1);
                final LocalDateTime _tmpUpdateTime;
                final String _tmp_2;
                _tmp_2 = _cursor.getString(_cursorIndexOfUpdateTime);
                _tmpUpdateTime = dateConverter.toDateTime(_tmp_2);
                final long _tmpWeight;
                _tmpWeight = _cursor.getLong(_cursorIndexOfWeight);
                final String _tmpKey;
                _tmpKey = _cursor.getString(_cursorIndexOfKey);
                final String _tmpData;
                _tmpData = _cursor.getString(_cursorIndexOfData);
                final String _tmpSignature;
                _tmpSignature = _cursor.getString(_cursorIndexOfSignature);
                final boolean _tmpIsFavorite;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfIsFavorite);
                _tmpIsFavorite = _tmp_3 != 0;
                _result.add(new FileContainerItemEntity(_tmpId,_tmpParentId,_tmpType,_tmpCreationTime,_tmpUpdateTime,_tmpWeight,_tmpKey,_tmpData,_tmpSignature,_tmpIsFavorite));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Uses the same WHERE clause as findByType, so it returns that list's size for the same
     * argument without building any entities.
     */
    @Override
    public int getChildrenCount(String type) {
        // Counts children by parent_id. As in findByType, rows with a NULL parent_id are never
        // counted.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT count() FROM files WHERE parent_id = ?", 1);
        if (type == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, type);
        }
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _result;
            // count() always yields one row, so the else branch only covers an empty cursor; a
            // parent with no children gets 0 from the row itself.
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

    @Override
    public Observable<List<FileContainerItemEntity>> getItemObservable(String type) {
        // Filters on id. LIMIT 1 means each emitted list holds at most one entity, and it is empty
        // when no row has that id.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM files WHERE id = ? LIMIT 1", 1);
        // The argument is bound to id; null matches nothing, so every emission is an empty list.
        if (type == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, type);
        }
        // Reruns when anything in files changes, even rows other than the one requested, so
        // subscribers can get the same one-item list several times in a row.
        return RxRoom.createObservable(database, false, new String[]{"files"}, new Callable<List<FileContainerItemEntity>>() {
            @Override
            public List<FileContainerItemEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfCreationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_time");
                    final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
                    final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
                    final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
                    final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
                    final int _cursorIndexOfSignature = CursorUtil.getColumnIndexOrThrow(_cursor, "signature");
                    final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
                    final List<FileContainerItemEntity> _result = new ArrayList<FileContainerItemEntity>(_cursor.getCount());
                    // With LIMIT 1 this loop runs at most once per emission.
                    while (_cursor.moveToNext()) {
                        final String _tmpId;
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                        final String _tmpParentId;
                        _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
                        final FileContainerItem.ItemType _tmpType;
                        final String _tmp;
                        _tmp = _cursor.getString(_cursorIndexOfType);
                        _tmpType = typeConverter.toItemType(_tmp);
                        final LocalDateTime _tmpCreationTime;
                        final String _tmp_1;
                        _tmp_1 = _cursor.getString(_cursorIndexOfCreationTime);
                        _tmpCreationTime = dateConverter.toDateTime(_tmp_1);
                        final LocalDateTime _tmpUpdateTime;
                        final String _tmp_2;
                        _tmp_2 = _cursor.getString(_cursorIndexOfUpdateTime);
                        _tmpUpdateTime = dateConverter.toDateTime(_tmp_2);
                        final long _tmpWeight;
                        _tmpWeight = _cursor.getLong(_cursorIndexOfWeight);
                        final String _tmpKey;
                        _tmpKey = _cursor.getString(_cursorIndexOfKey);
                        final String _tmpData;
                        _tmpData = _cursor.getString(_cursorIndexOfData);
                        final String _tmpSignature;
                        _tmpSignature = _cursor.getString(_cursorIndexOfSignature);
                        final boolean _tmpIsFavorite;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfIsFavorite);
                        _tmpIsFavorite = _tmp_3 != 0;
                        _result.add(new FileContainerItemEntity(_tmpId,_tmpParentId,_tmpType,_tmpCreationTime,_tmpUpdateTime,_tmpWeight,_tmpKey,_tmpData,_tmpSignature,_tmpIsFavorite));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Returns the bound query to Room's pool once the callable is collected, as in
            // observeAll; until then every rerun uses the argument bound above.
            @Override protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Observable<List<FileContainerItemEntity>> observeByTypeSingle(String type) {
        // A null parent id matches the root items (parent_id IS NULL).
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("\n" +
                "        SELECT * FROM files \n" +
                "        WHERE (parent_id = ? or (parent_id is null and ? is null)) \n" +
                "        ORDER BY weight DESC\n" +
                "    ", 2);
        // The same value fills both placeholders: the first compares parent_id and the second lets
        // the IS NULL branch apply only when the argument is null. Example: for "a", the first
        // test picks rows with parent_id "a" and "? is null" is false; for null, parent_id = NULL
        // is never true and the second branch picks the rows whose parent_id is NULL.
        if (type == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, type);
        }
        // Must match the first binding; binding a different value would make the two tests
        // disagree.
        if (type == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, type);
        }
        // Emits the children sorted by weight, highest first, and emits again after any change to
        // files, even in another parent's rows.
        return RxRoom.createObservable(database, false, new String[]{"files"}, new Callable<List<FileContainerItemEntity>>() {
            @Override
            public List<FileContainerItemEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfCreationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_time");
                    final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
                    final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
                    final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
                    final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
                    final int _cursorIndexOfSignature = CursorUtil.getColumnIndexOrThrow(_cursor, "signature");
                    final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
                    // Each rerun builds a fresh list, so earlier emitted lists are not changed
                    // afterwards.
                    final List<FileContainerItemEntity> _result = new ArrayList<FileContainerItemEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final String _tmpId;
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                        final String _tmpParentId;
                        _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
                        final FileContainerItem.ItemType _tmpType;
                        final String _tmp;
                        _tmp = _cursor.getString(_cursorIndexOfType);
                        _tmpType = typeConverter.toItemType(_tmp);
                        final LocalDateTime _tmpCreationTime;
                        final String _tmp_1;
                        _tmp_1 = _cursor.getString(_cursorIndexOfCreationTime);
                        _tmpCreationTime = dateConverter.toDateTime(_tmp_1);
                        final LocalDateTime _tmpUpdateTime;
                        final String _tmp_2;
                        _tmp_2 = _cursor.getString(_cursorIndexOfUpdateTime);
                        _tmpUpdateTime = dateConverter.toDateTime(_tmp_2);
                        final long _tmpWeight;
                        _tmpWeight = _cursor.getLong(_cursorIndexOfWeight);
                        final String _tmpKey;
                        _tmpKey = _cursor.getString(_cursorIndexOfKey);
                        final String _tmpData;
                        _tmpData = _cursor.getString(_cursorIndexOfData);
                        final String _tmpSignature;
                        _tmpSignature = _cursor.getString(_cursorIndexOfSignature);
                        final boolean _tmpIsFavorite;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfIsFavorite);
                        _tmpIsFavorite = _tmp_3 != 0;
                        _result.add(new FileContainerItemEntity(_tmpId,_tmpParentId,_tmpType,_tmpCreationTime,_tmpUpdateTime,_tmpWeight,_tmpKey,_tmpData,_tmpSignature,_tmpIsFavorite));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public void insertAll(List<FileContainerItemEntity> fileContainerItems) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Each element goes through INSERT OR REPLACE in list order, so when two elements
            // clash on a unique key the later one is the row that stays.
            insertionAdapter.insert(fileContainerItems);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public List<FileContainerItemEntity> findByNotificationType(FileContainerItem.ItemType type) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM files WHERE type = ?", 1);
        final String _tmp = typeConverter.fromItemType(type);
        if (_tmp == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, _tmp);
        }
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfCreationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_time");
            final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
            final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
            final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
            final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
            final int _cursorIndexOfSignature = CursorUtil.getColumnIndexOrThrow(_cursor, "signature");
            final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
            final List<FileContainerItemEntity> _result = new ArrayList<FileContainerItemEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                final String _tmpParentId;
                _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
                final FileContainerItem.ItemType _tmpType;
                // The temporaries are numbered one higher here because _tmp already holds the
                // bound type string; the row reading is otherwise the same as in getAll.
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfType);
                _tmpType = typeConverter.toItemType(_tmp_1);
                final LocalDateTime _tmpCreationTime;
                final String _tmp_2;
                _tmp_2 = _cursor.getString(_cursorIndexOfCreationTime);
                _tmpCreationTime = dateConverter.toDateTime(_tmp_2);
                final LocalDateTime _tmpUpdateTime;
                final String _tmp_3;
                _tmp_3 = _cursor.getString(_cursorIndexOfUpdateTime);
                _tmpUpdateTime = dateConverter.toDateTime(_tmp_3);
                final long _tmpWeight;
                _tmpWeight = _cursor.getLong(_cursorIndexOfWeight);
                final String _tmpKey;
                _tmpKey = _cursor.getString(_cursorIndexOfKey);
                final String _tmpData;
                _tmpData = _cursor.getString(_cursorIndexOfData);
                final String _tmpSignature;
                _tmpSignature = _cursor.getString(_cursorIndexOfSignature);
                final boolean _tmpIsFavorite;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfIsFavorite);
                _tmpIsFavorite = _tmp_4 != 0;
                _result.add(new FileContainerItemEntity(_tmpId,_tmpParentId,_tmpType,_tmpCreationTime,_tmpUpdateTime,_tmpWeight,_tmpKey,_tmpData,_tmpSignature,_tmpIsFavorite));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public Observable<List<FileContainerItemEntity>> observeByNotificationType(FileContainerItem.ItemType type) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM files WHERE type = ?", 1);
        final String _tmp = typeConverter.fromItemType(type);
        if (_tmp == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, _tmp);
        }
        // Reruns after any change to files, even rows of another type, and each emission is the
        // full matching list in no set order.
        return RxRoom.createObservable(database, false, new String[]{"files"}, new Callable<List<FileContainerItemEntity>>() {
            @Override
            public List<FileContainerItemEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfCreationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_time");
                    final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
                    final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
                    final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
                    final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
                    final int _cursorIndexOfSignature = CursorUtil.getColumnIndexOrThrow(_cursor, "signature");
                    final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
                    // An empty list, not a missing emission, is what subscribers get when no row
                    // has this type.
                    final List<FileContainerItemEntity> _result = new ArrayList<FileContainerItemEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final String _tmpId;
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                        final String _tmpParentId;
                        _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
                        final FileContainerItem.ItemType _tmpType;
                        final String _tmp_1;
                        _tmp_1 = _cursor.getString(_cursorIndexOfType);
                        _tmpType = typeConverter.toItemType(_tmp_1);
                        final LocalDateTime _tmpCreationTime;
                        final String _tmp_2;
                        _tmp_2 = _cursor.getString(_cursorIndexOfCreationTime);
                        _tmpCreationTime = dateConverter.toDateTime(_tmp_2);
                        final LocalDateTime _tmpUpdateTime;
                        final String _tmp_3;
                        _tmp_3 = _cursor.getString(_cursorIndexOfUpdateTime);
                        _tmpUpdateTime = dateConverter.toDateTime(_tmp_3);
                        final long _tmpWeight;
                        _tmpWeight = _cursor.getLong(_cursorIndexOfWeight);
                        final String _tmpKey;
                        _tmpKey = _cursor.getString(_cursorIndexOfKey);
                        final String _tmpData;
                        _tmpData = _cursor.getString(_cursorIndexOfData);
                        final String _tmpSignature;
                        _tmpSignature = _cursor.getString(_cursorIndexOfSignature);
                        final boolean _tmpIsFavorite;
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(_cursorIndexOfIsFavorite);
                        _tmpIsFavorite = _tmp_4 != 0;
                        _result.add(new FileContainerItemEntity(_tmpId,_tmpParentId,_tmpType,_tmpCreationTime,_tmpUpdateTime,_tmpWeight,_tmpKey,_tmpData,_tmpSignature,_tmpIsFavorite));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Same release as the other stream methods: the query goes back to the pool only after
            // the callable is collected.
            @Override protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public int count2() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT count() FROM files", 0);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _result;
            // count() gives one row even for an empty table, where its value is 0; the else branch
            // only covers a cursor with no rows at all.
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

    @Override
    public Maybe<FileContainerItemEntity> getItemEntity(String type) {
        // Looks up a single row by id. LIMIT 1 keeps at most one row even if ids repeat.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM files WHERE id = ? LIMIT 1", 1);
        if (type == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, type);
        }
        // Maybe.fromCallable puts off the query until subscription and runs it once per
        // subscription, without watching the table; when the callable returns null, the Maybe
        // completes empty instead of emitting.
        return Maybe.fromCallable(new Callable<FileContainerItemEntity>() {
            @Override
            public FileContainerItemEntity call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfCreationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_time");
                    final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
                    final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
                    final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
                    final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
                    final int _cursorIndexOfSignature = CursorUtil.getColumnIndexOrThrow(_cursor, "signature");
                    final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
                    final FileContainerItemEntity _result;
                    // Only the first row is read; an empty cursor leaves _result null, which ends
                    // the Maybe with no value.
                    if (_cursor.moveToFirst()) {
                        final String _tmpId;
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                        final String _tmpParentId;
                        _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
                        final FileContainerItem.ItemType _tmpType;
                        final String _tmp;
                        _tmp = _cursor.getString(_cursorIndexOfType);
                        _tmpType = typeConverter.toItemType(_tmp);
                        final LocalDateTime _tmpCreationTime;
                        final String _tmp_1;
                        _tmp_1 = _cursor.getString(_cursorIndexOfCreationTime);
                        _tmpCreationTime = dateConverter.toDateTime(_tmp_1);
                        final LocalDateTime _tmpUpdateTime;
                        final String _tmp_2;
                        _tmp_2 = _cursor.getString(_cursorIndexOfUpdateTime);
                        _tmpUpdateTime = dateConverter.toDateTime(_tmp_2);
                        final long _tmpWeight;
                        _tmpWeight = _cursor.getLong(_cursorIndexOfWeight);
                        final String _tmpKey;
                        _tmpKey = _cursor.getString(_cursorIndexOfKey);
                        final String _tmpData;
                        _tmpData = _cursor.getString(_cursorIndexOfData);
                        final String _tmpSignature;
                        _tmpSignature = _cursor.getString(_cursorIndexOfSignature);
                        final boolean _tmpIsFavorite;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfIsFavorite);
                        _tmpIsFavorite = _tmp_3 != 0;
                        _result = new FileContainerItemEntity(_tmpId,_tmpParentId,_tmpType,_tmpCreationTime,_tmpUpdateTime,_tmpWeight,_tmpKey,_tmpData,_tmpSignature,_tmpIsFavorite);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed here; the bound query is kept so a later
                    // subscription can run it again.
                    _cursor.close();
                }
            }

            // Returns the query to Room's pool once the callable is collected; subscriptions until
            // then reuse the argument bound above.
            @Override protected void finalize() {
                _statement.release();
            }
        });
    }
}
