/*
 * Opens the SecurityDatabase by passing the provided Context to
 * DatabaseModule.provideSecurityDatabase, which calls SecurityDatabaseBuilder.build. This factory
 * adds no caching and calls through on every get(), so whether repeated calls share one database
 * depends on that builder.
 */
package app.di.factory;

import android.content.Context;

import com.cysavio.secureapp.data.source.local.db.security.SecurityDatabase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SecurityDatabaseFactory
    implements Factory<SecurityDatabase> {
  private final DatabaseModule module;

  private final Provider<Context> contextProvider;

  public SecurityDatabaseFactory(DatabaseModule module,
                                 Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SecurityDatabase get() {
    return provideSecurityDatabase(module, contextProvider.get());
  }

  public static SecurityDatabaseFactory create(DatabaseModule module,
      Provider<Context> contextProvider) {
    return new SecurityDatabaseFactory(module, contextProvider);
  }

  public static SecurityDatabase provideSecurityDatabase(DatabaseModule instance,
                                                         Context userContext) {
    // A null database from the builder raises NullPointerException here, before any DAO can be
    // requested from it.
    return Preconditions.checkNotNull(instance.provideSecurityDatabase(userContext), "Cannot return null from a non-@Nullable @Provides method");
  }
}
