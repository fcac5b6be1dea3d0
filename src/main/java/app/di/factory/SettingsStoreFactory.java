/*
 * Provides a Signer by passing the provided Context to AppModule.provideDeviceInfo. The Context is
 * fetched on every get(), and a null Signer from the module is rejected with NullPointerException
 * carrying the standard message.
 */
package app.di.factory;

import android.content.Context;

import app.secure.core.system.device.info.Signer;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsStoreFactory
    implements Factory<Signer> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public SettingsStoreFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Signer get() {
    return provideSettingsStore(module, contextProvider.get());
  }

  /**
   * Only stores the module and the provider; the module is first called by get().
   */
  public static SettingsStoreFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new SettingsStoreFactory(module, contextProvider);
  }

  public static Signer provideSettingsStore(AppModule instance, Context userContext) {
      return Preconditions.checkNotNull(instance.provideDeviceInfo(userContext), "Cannot return null from a non-@Nullable @Provides method");
  }
}
