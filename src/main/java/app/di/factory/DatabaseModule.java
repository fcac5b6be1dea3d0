/*
 * Builds the database-backed objects in chains. A Context opens the SecurityDatabase, whose
 * burglarRecordsDao feeds a BurglarRecordsRepository. A ContainerDatabase's fileTaskDao feeds a
 * FileTaskQueue, exposed as a TaskQueue<String>. Each method creates or fetches its object on
 * every call, and the factories in this package call these methods and reject null.
 */
package app.di.factory;

import android.content.Context;

import app.task.contract.TaskQueue;
import com.cysavio.secureapp.data.source.local.db.ContainerDatabase;
import com.cysavio.secureapp.data.source.local.db.dao.filetask.FileTaskDao;
import com.cysavio.secureapp.data.source.local.db.dao.filetask.FileTaskQueue;
import com.cysavio.secureapp.data.source.local.db.security.SecurityDatabase;
import com.cysavio.secureapp.data.source.local.db.security.SecurityDatabaseBuilder;
import com.cysavio.secureapp.data.source.local.db.security.dao.BurglarRecordsDao;
import com.cysavio.secureapp.data.source.local.db.security.dao.BurglarRecordsRepository;

public class DatabaseModule {

  SecurityDatabase provideSecurityDatabase(Context userContext) {

    return SecurityDatabaseBuilder.build(userContext);
  }

  BurglarRecordsDao provideSecurityDao(SecurityDatabase database) {

    return database.burglarRecordsDao();
  }

  BurglarRecordsRepository provideSecurityRepository(BurglarRecordsDao dao) {
    return new BurglarRecordsRepository(dao);
  }

  /**
   * The declared return type is the TaskQueue interface, so consumers depend only on TaskQueue and
   * not on FileTaskQueue.
   */
  TaskQueue<String> provideContainerRepository(FileTaskDao fileDao) {
    return new FileTaskQueue(fileDao);
  }

  FileTaskDao provideFileTaskDao(ContainerDatabase database) {
    return database.fileTaskDao();
  }
}
