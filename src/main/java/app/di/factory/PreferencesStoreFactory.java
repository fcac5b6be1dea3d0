/*
 * Supplies a PatternSource by giving the provided Context to
 * AppModule.provideDefaultFoldersSource. The module method, not this factory, decides what is
 * built, and a null from it raises NullPointerException.
 */
package app.di.factory;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PreferencesStoreFactory
    implements Factory<app.theme.patterns.PatternSource> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public PreferencesStoreFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public app.theme.patterns.PatternSource get() {
    // The Context is resolved first and the module runs second, and both steps repeat on every
    // get().
    return providePreferencesStore(module, contextProvider.get());
  }

  public static PreferencesStoreFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new PreferencesStoreFactory(module, contextProvider);
  }

  public static app.theme.patterns.PatternSource providePreferencesStore(AppModule instance,
      Context userContext) {
    return Preconditions.checkNotNull(instance.provideDefaultFoldersSource(userContext), "Cannot return null from a non-@Nullable @Provides method");
  }
}
