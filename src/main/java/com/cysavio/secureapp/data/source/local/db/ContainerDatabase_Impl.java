/*
 * Implements the Room database for containers: it creates and validates the schema of the items,
 * info, files and file_tasks tables, reports changes to those tables through an invalidation
 * tracker, and hands out one lazily built DAO of each kind. createOpenHelper wires a
 * RoomOpenHelper delegate into the SQLite helper factory from the configuration, and Room then
 * calls the delegate to create, open, migrate or validate the database. The DAO getters share this
 * instance as their lock, and clearAllTables empties every table in one transaction before
 * compacting the file.
 */
package com.cysavio.secureapp.data.source.local.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.cysavio.secureapp.data.source.local.db.dao.FileDaoImpl;
import com.cysavio.secureapp.data.source.local.db.dao.FileDao;
import com.cysavio.secureapp.data.source.local.db.dao.InfoDao;
import com.cysavio.secureapp.data.source.local.db.dao.InfoDao_Impl;
import com.cysavio.secureapp.data.source.local.db.dao.ItemDao;
import com.cysavio.secureapp.data.source.local.db.dao.ItemDao_Impl;
import com.cysavio.secureapp.data.source.local.db.dao.filetask.FileTaskDao;
import com.cysavio.secureapp.data.source.local.db.dao.filetask.FileTaskDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class ContainerDatabase_Impl extends ContainerDatabase {
  /**
   * Each DAO field is volatile so the unlocked null check in its getter sees a fully built
   * instance published under the lock.
   */
  private volatile ItemDao itemDao;

  private volatile FileDao taskDao;

  private volatile InfoDao infoDao;

  private volatile FileTaskDao fileDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // 3 is the schema version; RoomOpenHelper compares it with the version stored in the database
    // file to decide whether migrations run.
    final RoomOpenHelper _roomOpenHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // IF NOT EXISTS leaves existing tables unchanged; the columns and NOT NULL flags here must
        // match the expected column lists in onValidateSchema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `items` (`id` TEXT NOT NULL, `type` TEXT NOT NULL, `creation_time` TEXT NOT NULL, `update_time` TEXT, `weight` INTEGER NOT NULL, `key` TEXT, `data` TEXT, `signature` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // info is a key-value table: key is the primary key and value may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `info` (`key` TEXT NOT NULL, `value` TEXT, PRIMARY KEY(`key`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `files` (`id` TEXT NOT NULL, `parent_id` TEXT, `type` TEXT NOT NULL, `creation_time` TEXT NOT NULL, `update_time` TEXT, `weight` INTEGER NOT NULL, `key` TEXT NOT NULL, `data` TEXT NOT NULL, `signature` TEXT NOT NULL, `isFavorite` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `file_tasks` (`id` TEXT NOT NULL, `taskType` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_file_tasks_id` ON `file_tasks` (`id`)");
        // Room keeps the schema identity hash in room_master_table under row id 42; this value
        // must match the first hash passed to RoomOpenHelper below, or opening fails Room's
        // identity check.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8ddb250e23944e90a2598ac8efd8ae3b')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops all four tables, then calls each registered callback in list order; a null mCallbacks
        // means there are none.
        _db.execSQL("DROP TABLE IF EXISTS `items`");
        _db.execSQL("DROP TABLE IF EXISTS `info`");
        _db.execSQL("DROP TABLE IF EXISTS `files`");
        _db.execSQL("DROP TABLE IF EXISTS `file_tasks`");
        if (ContainerDatabase_Impl.this.mCallbacks != null) {
          int _size = ContainerDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            ContainerDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Runs after createAllTables on a fresh database, so these callbacks find the tables
        // already in place.
        if (ContainerDatabase_Impl.this.mCallbacks != null) {
          int _size = ContainerDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            ContainerDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database is stored and the invalidation tracker set up before the callbacks run, so
        // a callback that queries or observes tables finds both ready.
        ContainerDatabase_Impl.this.mDatabase = _db;
        ContainerDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (ContainerDatabase_Impl.this.mCallbacks != null) {
          int _size = ContainerDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            ContainerDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Drops FTS sync triggers before any migration step; none of these tables is an FTS table,
        // and the shadow table map in createInvalidationTracker is empty to match.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each table is checked in turn, items, info, files, then file_tasks, by building the
        // expected TableInfo and comparing it with what TableInfo.read finds; the first mismatch
        // returns an invalid result whose message shows both.
        final HashMap<String, TableInfo.Column> _columnsItems = new HashMap<String, TableInfo.Column>(8);
        // Column arguments are name, SQL type, NOT NULL flag and primary key position, here 1 for
        // the single-column key id, followed by no default value.
        _columnsItems.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsItems.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsItems.put("creation_time", new TableInfo.Column("creation_time", "TEXT", true, 0, null, 1));
        _columnsItems.put("update_time", new TableInfo.Column("update_time", "TEXT", false, 0, null, 1));
        _columnsItems.put("weight", new TableInfo.Column("weight", "INTEGER", true, 0, null, 1));
        // In items, key and data may be null, while the files table below declares both NOT NULL;
        // each must agree with its CREATE TABLE statement.
        _columnsItems.put("key", new TableInfo.Column("key", "TEXT", false, 0, null, 1));
        _columnsItems.put("data", new TableInfo.Column("data", "TEXT", false, 0, null, 1));
        _columnsItems.put("signature", new TableInfo.Column("signature", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysItems = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesItems = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoItems = new TableInfo("items", _columnsItems, _foreignKeysItems, _indicesItems);
        final TableInfo _existingItems = TableInfo.read(_db, "items");
        if (!_infoItems.equals(_existingItems)) {
          return new RoomOpenHelper.ValidationResult(false, "items(com.cysavio.secureapp.data.source.local.db.entity.ContainerItemEntity).\n"
                  + " Expected:\n" + _infoItems + "\n"
                  + " Found:\n" + _existingItems);
        }
        final HashMap<String, TableInfo.Column> _columnsInfo = new HashMap<String, TableInfo.Column>(2);
        _columnsInfo.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, 1));
        _columnsInfo.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoInfo = new TableInfo("info", _columnsInfo, _foreignKeysInfo, _indicesInfo);
        final TableInfo _existingInfo = TableInfo.read(_db, "info");
        if (!_infoInfo.equals(_existingInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "info(com.cysavio.secureapp.data.source.local.db.entity.ContainerInfoEntity).\n"
                  + " Expected:\n" + _infoInfo + "\n"
                  + " Found:\n" + _existingInfo);
        }
        final HashMap<String, TableInfo.Column> _columnsFiles = new HashMap<String, TableInfo.Column>(10);
        _columnsFiles.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsFiles.put("parent_id", new TableInfo.Column("parent_id", "TEXT", false, 0, null, 1));
        _columnsFiles.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsFiles.put("creation_time", new TableInfo.Column("creation_time", "TEXT", true, 0, null, 1));
        _columnsFiles.put("update_time", new TableInfo.Column("update_time", "TEXT", false, 0, null, 1));
        _columnsFiles.put("weight", new TableInfo.Column("weight", "INTEGER", true, 0, null, 1));
        _columnsFiles.put("key", new TableInfo.Column("key", "TEXT", true, 0, null, 1));
        _columnsFiles.put("data", new TableInfo.Column("data", "TEXT", true, 0, null, 1));
        _columnsFiles.put("signature", new TableInfo.Column("signature", "TEXT", true, 0, null, 1));
        _columnsFiles.put("isFavorite", new TableInfo.Column("isFavorite", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFiles = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFiles = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFiles = new TableInfo("files", _columnsFiles, _foreignKeysFiles, _indicesFiles);
        final TableInfo _existingFiles = TableInfo.read(_db, "files");
        if (!_infoFiles.equals(_existingFiles)) {
          return new RoomOpenHelper.ValidationResult(false, "files(com.cysavio.secureapp.data.source.local.db.entity.FileContainerItemEntity).\n"
                  + " Expected:\n" + _infoFiles + "\n"
                  + " Found:\n" + _existingFiles);
        }
        final HashMap<String, TableInfo.Column> _columnsFileTasks = new HashMap<String, TableInfo.Column>(2);
        _columnsFileTasks.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsFileTasks.put("taskType", new TableInfo.Column("taskType", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFileTasks = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFileTasks = new HashSet<TableInfo.Index>(1);
        // file_tasks expects one unique index on id, matching the CREATE UNIQUE INDEX in
        // createAllTables; a missing index fails validation.
        _indicesFileTasks.add(new TableInfo.Index("index_file_tasks_id", true, Arrays.asList("id")));
        final TableInfo _infoFileTasks = new TableInfo("file_tasks", _columnsFileTasks, _foreignKeysFileTasks, _indicesFileTasks);
        final TableInfo _existingFileTasks = TableInfo.read(_db, "file_tasks");
        if (!_infoFileTasks.equals(_existingFileTasks)) {
          return new RoomOpenHelper.ValidationResult(false, "file_tasks(com.cysavio.secureapp.data.source.local.db.entity.TaskEntity).\n"
                  + " Expected:\n" + _infoFileTasks + "\n"
                  + " Found:\n" + _existingFileTasks);
        }
        // All four tables matched, so the existing schema is accepted as is.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "8ddb250e23944e90a2598ac8efd8ae3b", "e3e48344139fc8b58d1debd5a0f25225");
    // The SQLite helper takes its name from config.name and uses the RoomOpenHelper as its
    // callback, so the delegate methods above run on create, upgrade and open; the factory in
    // config decides the concrete helper.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_roomOpenHelper)
        .build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty: no table has an FTS shadow table and no view reads from these tables.
    // Only the four named tables are observed, so writes to room_master_table raise no
    // invalidation.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "items","info","files","file_tasks");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless main-thread queries were allowed in the Room configuration.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // Rows are deleted but the tables stay. The DELETE statements run between beginTransaction and
    // setTransactionSuccessful, and endTransaction runs in the finally block even if one throws.
    try {
      super.beginTransaction();
      // All four deletes share one transaction, so a failure in any of them leaves every table as
      // it was.
      _db.execSQL("DELETE FROM `items`");
      _db.execSQL("DELETE FROM `info`");
      _db.execSQL("DELETE FROM `files`");
      _db.execSQL("DELETE FROM `file_tasks`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The FULL checkpoint copies write-ahead-log pages into the main database file before VACUUM
      // rebuilds it; the returned cursor is closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        // SQLite refuses VACUUM inside a transaction, so this must stay after endTransaction, and it is
        // skipped whenever inTransaction returns true.
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public FileDao getItemDao() {
    // Returns the FileDao cached in taskDao. Double-checked locking: the fast path skips the lock
    // once the field is set, and the recheck under the lock makes sure only one FileDaoImpl is
    // created per database instance.
    if (taskDao != null) {
      return taskDao;
    } else {
      synchronized(this) {
        if(taskDao == null) {
          taskDao = new FileDaoImpl(this);
        }
        return taskDao;
      }
    }
  }

  @Override
  public FileTaskDao fileTaskDao() {
    // Same pattern for the FileTaskDao cached in fileDao, locked on the same monitor as the other
    // getters.
    if (fileDao != null) {
      return fileDao;
    } else {
      synchronized(this) {
        if(fileDao == null) {
          fileDao = new FileTaskDaoImpl(this);
        }
        return fileDao;
      }
    }
  }

  @Override
  public InfoDao getCacheDao() {
    // Same pattern; the InfoDao is built once as InfoDao_Impl and cached in infoDao.
    if (infoDao != null) {
      return infoDao;
    } else {
      synchronized(this) {
        if(infoDao == null) {
          infoDao = new InfoDao_Impl(this);
        }
        return infoDao;
      }
    }
  }

  @Override
  public ItemDao getKeyDao() {
    // Same pattern; getKeyDao returns the ItemDao cached in itemDao.
    if (itemDao != null) {
      return itemDao;
    } else {
      synchronized(this) {
        if(itemDao == null) {
          itemDao = new ItemDao_Impl(this);
        }
        return itemDao;
      }
    }
  }
}
