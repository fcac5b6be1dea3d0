/*
 * Builds the TaskQueue<String> binding by taking a FileTaskDao from its provider and passing it to
 * DatabaseModule.provideContainerRepository, which wraps it in a FileTaskQueue. The DAO is fetched
 * on every get(), so each call produces a new queue over whatever DAO the provider currently
 * returns.
 */
package app.di.factory;

import app.task.contract.TaskQueue;
import com.cysavio.secureapp.data.source.local.db.dao.filetask.FileTaskDao;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContainerRepositoryFactory
    implements Factory<TaskQueue<String>> {
  private final DatabaseModule module;

  private final Provider<FileTaskDao> fileTaskDaoProvider;

  public ContainerRepositoryFactory(DatabaseModule module,
                                    Provider<FileTaskDao> fileTaskDaoProvider) {
    this.module = module;
    this.fileTaskDaoProvider = fileTaskDaoProvider;
  }

  @Override
  public TaskQueue<String> get() {
    return provideContainerRepository(module, fileTaskDaoProvider.get());
  }

  public static ContainerRepositoryFactory create(DatabaseModule module,
      Provider<FileTaskDao> fileTaskDaoProvider) {
    return new ContainerRepositoryFactory(module, fileTaskDaoProvider);
  }

  public static TaskQueue<String> provideContainerRepository(DatabaseModule instance,
      FileTaskDao fileDao) {
    // A null queue from the module stops here with NullPointerException.
    return Preconditions.checkNotNull(instance.provideContainerRepository(fileDao), "Cannot return null from a non-@Nullable @Provides method");
  }
}
