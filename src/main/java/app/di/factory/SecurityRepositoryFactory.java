/*
 * Wraps a BurglarRecordsDao in a new BurglarRecordsRepository via
 * DatabaseModule.provideSecurityRepository. The DAO comes from its provider on every get(), so
 * each call yields a fresh repository over the DAO currently provided.
 */
package app.di.factory;

import com.cysavio.secureapp.data.source.local.db.security.dao.BurglarRecordsDao;
import com.cysavio.secureapp.data.source.local.db.security.dao.BurglarRecordsRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SecurityRepositoryFactory
    implements Factory<BurglarRecordsRepository> {
  private final DatabaseModule module;

  private final Provider<BurglarRecordsDao> daoProvider;

  public SecurityRepositoryFactory(DatabaseModule module,
                                   Provider<BurglarRecordsDao> daoProvider) {
    this.module = module;
    this.daoProvider = daoProvider;
  }

  @Override
  public BurglarRecordsRepository get() {
    return provideSecurityRepository(module, daoProvider.get());
  }

  /**
   * checkNotNull still runs here, but the module creates the repository with new, so its result is
   * never null.
   */
  public static BurglarRecordsRepository provideSecurityRepository(DatabaseModule instance,
      BurglarRecordsDao dao) {
    return Preconditions.checkNotNull(instance.provideSecurityRepository(dao), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Stores its arguments; neither the module nor the DAO provider is touched until get().
   */
  public static SecurityRepositoryFactory create(DatabaseModule module,
      Provider<BurglarRecordsDao> daoProvider) {
    return new SecurityRepositoryFactory(module, daoProvider);
  }
}
