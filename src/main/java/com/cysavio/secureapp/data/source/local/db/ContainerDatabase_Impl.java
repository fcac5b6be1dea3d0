package com.cysavio.secureapp.data.source.local.db;

import androidx.room.k;

import com.cysavio.secureapp.data.source.local.db.dao.FileDaoImpl;
import com.cysavio.secureapp.data.source.local.db.dao.NotificationDao;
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
  private volatile ItemDao itemDao;

  private volatile NotificationDao taskDao;

  private volatile InfoDao infoDao;

  private volatile FileTaskDao fileDao;

  @Override
  protected b.s.a.c_2 g(androidx.room.a_2 config) {
    // The first hash literal after this callback is the same one inserted into room_master_table
    // below, so keep the two identical.
    final k _roomOpenHelper = new k(config, new k.a_2(3) {
      @Override
      public void a(b.s.a.b_2 _db) {
        // IF NOT EXISTS leaves existing tables unchanged; the columns and NOT NULL flags here must
        // match the expected column lists in g.
        _db.l("CREATE TABLE IF NOT EXISTS `items` (`id` TEXT NOT NULL, `type` TEXT NOT NULL, `creation_time` TEXT NOT NULL, `update_time` TEXT, `weight` INTEGER NOT NULL, `key` TEXT, `data` TEXT, `signature` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.l("CREATE TABLE IF NOT EXISTS `info` (`key` TEXT NOT NULL, `value` TEXT, PRIMARY KEY(`key`))");
        _db.l("CREATE TABLE IF NOT EXISTS `files` (`id` TEXT NOT NULL, `parent_id` TEXT, `type` TEXT NOT NULL, `creation_time` TEXT NOT NULL, `update_time` TEXT, `weight` INTEGER NOT NULL, `key` TEXT NOT NULL, `data` TEXT NOT NULL, `signature` TEXT NOT NULL, `isFavorite` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.l("CREATE TABLE IF NOT EXISTS `file_tasks` (`id` TEXT NOT NULL, `taskType` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // This index is one of the expected file_tasks indices checked below, so removing it here
        // makes that check fail.
        _db.l("CREATE UNIQUE INDEX IF NOT EXISTS `index_file_tasks_id` ON `file_tasks` (`id`)");
        _db.l("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE overwrites the row on repeat runs instead of adding another one.
        _db.l("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8ddb250e23944e90a2598ac8efd8ae3b')");
      }

      @Override
      public void b(b.s.a.b_2 _db) {
        // Drops all four tables, then calls each registered callback in list order; a null h means
        // there are none.
        _db.l("DROP TABLE IF EXISTS `items`");
        _db.l("DROP TABLE IF EXISTS `info`");
        _db.l("DROP TABLE IF EXISTS `files`");
        _db.l("DROP TABLE IF EXISTS `file_tasks`");
        if (ContainerDatabase_Impl.this.h != null) {
          int _size = ContainerDatabase_Impl.this.h.size();
          for (int _i = 0; _i < _size; _i++) {
            ContainerDatabase_Impl.this.h.get(_i).b(_db);
          }
        }
      }

      @Override
      protected void c(b.s.a.b_2 _db) {
        if (ContainerDatabase_Impl.this.h != null) {
          int _size = ContainerDatabase_Impl.this.h.size();
          for (int _i = 0; _i < _size; _i++) {
            ContainerDatabase_Impl.this.h.get(_i).a(_db);
          }
        }
      }

      @Override
      public void d(b.s.a.b_2 _db) {
        ContainerDatabase_Impl.this.a = _db;
        ContainerDatabase_Impl.this.p(_db);
        if (ContainerDatabase_Impl.this.h != null) {
          int _size = ContainerDatabase_Impl.this.h.size();
          for (int _i = 0; _i < _size; _i++) {
            ContainerDatabase_Impl.this.h.get(_i).c(_db);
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
        // The boolean after each type mirrors NOT NULL in the CREATE statement, so items.key is
        // false here but true for files.
        final HashMap<String, androidx.room.s.f_2.a_2> _columnsItems = new HashMap<String, androidx.room.s.f_2.a_2>(8);
        _columnsItems.put("id", new androidx.room.s.f_2.a_2("id", "TEXT", true, 1, null, 1));
        _columnsItems.put("type", new androidx.room.s.f_2.a_2("type", "TEXT", true, 0, null, 1));
        _columnsItems.put("creation_time", new androidx.room.s.f_2.a_2("creation_time", "TEXT", true, 0, null, 1));
        _columnsItems.put("update_time", new androidx.room.s.f_2.a_2("update_time", "TEXT", false, 0, null, 1));
        _columnsItems.put("weight", new androidx.room.s.f_2.a_2("weight", "INTEGER", true, 0, null, 1));
        _columnsItems.put("key", new androidx.room.s.f_2.a_2("key", "TEXT", false, 0, null, 1));
        _columnsItems.put("data", new androidx.room.s.f_2.a_2("data", "TEXT", false, 0, null, 1));
        _columnsItems.put("signature", new androidx.room.s.f_2.a_2("signature", "TEXT", true, 0, null, 1));
        final HashSet<androidx.room.s.f_2.b_2> _foreignKeysItems = new HashSet<androidx.room.s.f_2.b_2>(0);
        final HashSet<androidx.room.s.f_2.d_2> _indicesItems = new HashSet<androidx.room.s.f_2.d_2>(0);
        final androidx.room.s.f_2 _infoItems = new androidx.room.s.f_2("items", _columnsItems, _foreignKeysItems, _indicesItems);
        final androidx.room.s.f_2 _existingItems = androidx.room.s.f_2.a(_db, "items");
        // The first mismatching table ends the check with false and an Expected/Found message, and
        // later tables are not inspected.
        if (!_infoItems.equals(_existingItems)) {
          return new k.b_2(false, "items(com.cysavio.secureapp.data.source.local.db.entity.ContainerItemEntity).\n"
                  + " Expected:\n" + _infoItems + "\n"
                  + " Found:\n" + _existingItems);
        }
        final HashMap<String, androidx.room.s.f_2.a_2> _columnsInfo = new HashMap<String, androidx.room.s.f_2.a_2>(2);
        _columnsInfo.put("key", new androidx.room.s.f_2.a_2("key", "TEXT", true, 1, null, 1));
        _columnsInfo.put("value", new androidx.room.s.f_2.a_2("value", "TEXT", false, 0, null, 1));
        final HashSet<androidx.room.s.f_2.b_2> _foreignKeysInfo = new HashSet<androidx.room.s.f_2.b_2>(0);
        final HashSet<androidx.room.s.f_2.d_2> _indicesInfo = new HashSet<androidx.room.s.f_2.d_2>(0);
        final androidx.room.s.f_2 _infoInfo = new androidx.room.s.f_2("info", _columnsInfo, _foreignKeysInfo, _indicesInfo);
        final androidx.room.s.f_2 _existingInfo = androidx.room.s.f_2.a(_db, "info");
        if (!_infoInfo.equals(_existingInfo)) {
          return new k.b_2(false, "info(com.cysavio.secureapp.data.source.local.db.entity.ContainerInfoEntity).\n"
                  + " Expected:\n" + _infoInfo + "\n"
                  + " Found:\n" + _existingInfo);
        }
        final HashMap<String, androidx.room.s.f_2.a_2> _columnsFiles = new HashMap<String, androidx.room.s.f_2.a_2>(10);
        _columnsFiles.put("id", new androidx.room.s.f_2.a_2("id", "TEXT", true, 1, null, 1));
        _columnsFiles.put("parent_id", new androidx.room.s.f_2.a_2("parent_id", "TEXT", false, 0, null, 1));
        _columnsFiles.put("type", new androidx.room.s.f_2.a_2("type", "TEXT", true, 0, null, 1));
        _columnsFiles.put("creation_time", new androidx.room.s.f_2.a_2("creation_time", "TEXT", true, 0, null, 1));
        _columnsFiles.put("update_time", new androidx.room.s.f_2.a_2("update_time", "TEXT", false, 0, null, 1));
        _columnsFiles.put("weight", new androidx.room.s.f_2.a_2("weight", "INTEGER", true, 0, null, 1));
        _columnsFiles.put("key", new androidx.room.s.f_2.a_2("key", "TEXT", true, 0, null, 1));
        _columnsFiles.put("data", new androidx.room.s.f_2.a_2("data", "TEXT", true, 0, null, 1));
        _columnsFiles.put("signature", new androidx.room.s.f_2.a_2("signature", "TEXT", true, 0, null, 1));
        _columnsFiles.put("isFavorite", new androidx.room.s.f_2.a_2("isFavorite", "INTEGER", true, 0, null, 1));
        final HashSet<androidx.room.s.f_2.b_2> _foreignKeysFiles = new HashSet<androidx.room.s.f_2.b_2>(0);
        final HashSet<androidx.room.s.f_2.d_2> _indicesFiles = new HashSet<androidx.room.s.f_2.d_2>(0);
        final androidx.room.s.f_2 _infoFiles = new androidx.room.s.f_2("files", _columnsFiles, _foreignKeysFiles, _indicesFiles);
        final androidx.room.s.f_2 _existingFiles = androidx.room.s.f_2.a(_db, "files");
        if (!_infoFiles.equals(_existingFiles)) {
          return new k.b_2(false, "files(com.cysavio.secureapp.data.source.local.db.entity.FileContainerItemEntity).\n"
                  + " Expected:\n" + _infoFiles + "\n"
                  + " Found:\n" + _existingFiles);
        }
        final HashMap<String, androidx.room.s.f_2.a_2> _columnsFileTasks = new HashMap<String, androidx.room.s.f_2.a_2>(2);
        _columnsFileTasks.put("id", new androidx.room.s.f_2.a_2("id", "TEXT", true, 1, null, 1));
        _columnsFileTasks.put("taskType", new androidx.room.s.f_2.a_2("taskType", "TEXT", true, 0, null, 1));
        final HashSet<androidx.room.s.f_2.b_2> _foreignKeysFileTasks = new HashSet<androidx.room.s.f_2.b_2>(0);
        final HashSet<androidx.room.s.f_2.d_2> _indicesFileTasks = new HashSet<androidx.room.s.f_2.d_2>(1);
        _indicesFileTasks.add(new androidx.room.s.f_2.d_2("index_file_tasks_id", true, Arrays.asList("id")));
        final androidx.room.s.f_2 _infoFileTasks = new androidx.room.s.f_2("file_tasks", _columnsFileTasks, _foreignKeysFileTasks, _indicesFileTasks);
        final androidx.room.s.f_2 _existingFileTasks = androidx.room.s.f_2.a(_db, "file_tasks");
        if (!_infoFileTasks.equals(_existingFileTasks)) {
          return new k.b_2(false, "file_tasks(com.cysavio.secureapp.data.source.local.db.entity.TaskEntity).\n"
                  + " Expected:\n" + _infoFileTasks + "\n"
                  + " Found:\n" + _existingFileTasks);
        }
        // Reached only when all four tables match.
        return new k.b_2(true, null);
      }
    }, "8ddb250e23944e90a2598ac8efd8ae3b", "e3e48344139fc8b58d1debd5a0f25225");
    final b.s.a.c_2.b_2 _sqliteConfig = b.s.a.c_2.b_2.a(config.b)
        .c(config.c)
        .b(_roomOpenHelper)
        .a();
    final b.s.a.c_2 _helper = config.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  protected androidx.room.f_2 f() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The four table names must stay in step with the CREATE and DROP statements above.
    return new androidx.room.f_2(this, _shadowTablesMap, _viewTables, "items","info","files","file_tasks");
  }

  @Override
  public void d() {
    super.a();
    final b.s.a.b_2 _db = super.k().O();
    // Rows are deleted but the tables stay. The DELETE statements run between c and v, and h runs
    // in the finally block even if one throws.
    try {
      super.c();
      _db.l("DELETE FROM `items`");
      _db.l("DELETE FROM `info`");
      _db.l("DELETE FROM `files`");
      _db.l("DELETE FROM `file_tasks`");
      super.v();
    } finally {
      super.h();
      // The checkpoint runs whether or not the deletes succeeded; its cursor is closed at once.
      _db.P("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.h0()) {
        // SQLite refuses VACUUM inside a transaction, so this must stay after h, and it is skipped
        // whenever h0 returns true.
        _db.l("VACUUM");
      }
    }
  }

  @Override
  public NotificationDao getItemDao() {
    // Double-checked lazy init: the field is volatile, so the unlocked read sees a fully built
    // DAO, and the locked recheck creates at most one.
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
  public FileTaskDao getSyncDao() {
    // Same double-checked pattern as getItemDao.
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
    // Same double-checked pattern as getItemDao.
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
    // Same double-checked pattern as getItemDao.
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
