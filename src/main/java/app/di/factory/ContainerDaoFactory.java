/*
 * Implements Dagger's Factory for a single DatabaseModule call. get() reads the database from its
 * provider and routes it through the static provide, which returns the DAO or throws
 * NullPointerException on null.
 */
package app.di.factory;

import com.cysavio.secureapp.data.source.local.db.ContainerDatabase;
import com.cysavio.secureapp.data.source.local.db.dao.filetask.FileTaskDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies FileTaskDao through DatabaseModule.provideFileTaskDao, taking the ContainerDatabase
 * from its provider.
 */
public final class ContainerDaoFactory implements Factory<FileTaskDao> {
   private final DatabaseModule module;
   private final Provider<ContainerDatabase> databaseProvider;

   public ContainerDaoFactory(DatabaseModule module, Provider<ContainerDatabase> databaseProvider) {
      this.module = module;
      this.databaseProvider = databaseProvider;
   }

   public static ContainerDaoFactory create(DatabaseModule module, Provider<ContainerDatabase> databaseProvider) {
      return new ContainerDaoFactory(module, databaseProvider);
   }

   /**
    * The null check makes a module returning null fail here, at creation time, instead of at the
    * point where the DAO is injected.
    */
   public static FileTaskDao provide(DatabaseModule instance, ContainerDatabase database) {
      FileTaskDao dao = instance.provideFileTaskDao(database);
      Preconditions.checkNotNull(dao, "Cannot return null from a non-@Nullable @Provides method");
      return dao;
   }

   @Override
   public FileTaskDao get() {
      // The database is fetched from its provider and the module method is called again on every
      // get().
      return provide(this.module, this.databaseProvider.get());
   }
}
