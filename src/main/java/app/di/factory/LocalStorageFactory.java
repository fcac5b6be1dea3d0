/*
 * Provides EraseDataPreferences by passing the Context from its provider to
 * AppModule.provideFlagHolder, and rejects a null result with NullPointerException.
 */
package app.di.factory;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocalStorageFactory
    implements Factory<app.data.repository.impl.EraseDataPreferences> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public LocalStorageFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public app.data.repository.impl.EraseDataPreferences get() {
    // The Context is fetched on every get(), so the module receives whatever the Context provider
    // supplies at that moment rather than a value captured at construction.
    return provideLocalStorage(module, contextProvider.get());
  }

  public static LocalStorageFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new LocalStorageFactory(module, contextProvider);
  }

  public static app.data.repository.impl.EraseDataPreferences provideLocalStorage(AppModule instance,
      Context userContext) {
    return Preconditions.checkNotNull(instance.provideFlagHolder(userContext), "Cannot return null from a non-@Nullable @Provides method");
  }
}
