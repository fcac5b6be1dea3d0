/*
 * Obtains the BurglarRecordsDao by fetching a SecurityDatabase from its provider and calling
 * DatabaseModule.provideSecurityDao, which returns database.burglarRecordsDao(). It is the middle
 * step of the module's chain from database to DAO to repository, and it calls through on every
 * get().
 */
package app.di.factory;

import com.cysavio.secureapp.data.source.local.db.security.SecurityDatabase;
import com.cysavio.secureapp.data.source.local.db.security.dao.BurglarRecordsDao;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SecurityDaoFactory
    implements Factory<BurglarRecordsDao> {
  private final DatabaseModule module;

  private final Provider<SecurityDatabase> databaseProvider;

  public SecurityDaoFactory(DatabaseModule module,
                            Provider<SecurityDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public BurglarRecordsDao get() {
    return provideSecurityDao(module, databaseProvider.get());
  }

  /**
   * The parameter named dao holds the SecurityDatabase. If the module returns a null DAO for it,
   * this method throws NullPointerException with the message.
   */
  public static BurglarRecordsDao provideSecurityDao(DatabaseModule instance,
                                                     SecurityDatabase dao) {
      return Preconditions.checkNotNull(instance.provideSecurityDao(dao), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same arguments as the constructor; it only stores them.
   */
  public static SecurityDaoFactory create(DatabaseModule module,
      Provider<SecurityDatabase> databaseProvider) {
    return new SecurityDaoFactory(module, databaseProvider);
  }
}
