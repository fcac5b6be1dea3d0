/*
 * Builds the SubscriptionSync binding from five dependencies: a LoginRepository, a SyncSettings, a
 * PendingItemStore, a SyncStateStore and a RemoteSettingsSync. All five are passed to
 * UseCaseProvider.createUseCase. get() resolves each provider in that order before the module
 * call, so an exception from an earlier provider means the later ones are never asked.
 */
package app.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InteractorFactory2
    implements Factory<app.billing.sync.SubscriptionSync> {
  private final UseCaseProvider module;

  /**
   * Each provider feeds the createUseCase argument in the same position: lockProvider feeds the
   * LoginRepository, storeProvider the SyncSettings, cryptoProvider the PendingItemStore,
   * repositoryProvider the SyncStateStore and gatewayProvider the RemoteSettingsSync.
   */
  private final Provider<cloud.rendalia.LoginRepository> lockProvider;

  private final Provider<cloud.rendalia.SyncSettings> storeProvider;

  private final Provider<cloud.rendalia.PendingItemStore> cryptoProvider;

  private final Provider<cloud.rendalia.SyncStateStore> repositoryProvider;

  private final Provider<app.settings.remote.RemoteSettingsSync> gatewayProvider;

  public InteractorFactory2(UseCaseProvider module,
                            Provider<cloud.rendalia.LoginRepository> lockProvider,
                            Provider<cloud.rendalia.SyncSettings> storeProvider,
                            Provider<cloud.rendalia.PendingItemStore> cryptoProvider,
                            Provider<cloud.rendalia.SyncStateStore> repositoryProvider,
                            Provider<app.settings.remote.RemoteSettingsSync> gatewayProvider) {
    this.module = module;
    this.lockProvider = lockProvider;
    this.storeProvider = storeProvider;
    this.cryptoProvider = cryptoProvider;
    this.repositoryProvider = repositoryProvider;
    this.gatewayProvider = gatewayProvider;
  }

  @Override
  public app.billing.sync.SubscriptionSync get() {
    return provideInteractor(module, lockProvider.get(), storeProvider.get(), cryptoProvider.get(), repositoryProvider.get(), gatewayProvider.get());
  }

  /**
   * Takes the same five providers in the same order as the constructor. Each Provider has a
   * distinct type argument, so passing two of them in swapped positions would not compile.
   */
  public static InteractorFactory2 create(UseCaseProvider module,
      Provider<cloud.rendalia.LoginRepository> lockProvider,
      Provider<cloud.rendalia.SyncSettings> storeProvider,
      Provider<cloud.rendalia.PendingItemStore> cryptoProvider,
      Provider<cloud.rendalia.SyncStateStore> repositoryProvider,
      Provider<app.settings.remote.RemoteSettingsSync> gatewayProvider) {
    return new InteractorFactory2(module, lockProvider, storeProvider, cryptoProvider, repositoryProvider, gatewayProvider);
  }

  public static app.billing.sync.SubscriptionSync provideInteractor(UseCaseProvider instance,
      cloud.rendalia.LoginRepository lock, cloud.rendalia.SyncSettings store,
      cloud.rendalia.PendingItemStore crypto, cloud.rendalia.SyncStateStore repository,
      app.settings.remote.RemoteSettingsSync gateway) {
    // A null SubscriptionSync from createUseCase becomes a NullPointerException carrying the
    // message, so the failure appears at the point where the dependency is provided.
    return Preconditions.checkNotNull(instance.createUseCase(lock, store, crypto, repository, gateway), "Cannot return null from a non-@Nullable @Provides method");
  }
}
