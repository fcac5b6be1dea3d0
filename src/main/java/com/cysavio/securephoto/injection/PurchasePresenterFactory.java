/*
 * Dagger factory that produces PurchasePresenter. It holds the PresenterModule and five Providers.
 * Each get() pulls one value from every Provider and passes them to the static create, which calls
 * PresenterModule.providePurchasePresenter and throws NullPointerException if the module returns
 * null. Whether dependencies are shared across calls depends on each Provider's scoping.
 */
package com.cysavio.securephoto.injection;

import app.state.AppStateController;
import app.settings.remote.RemoteSettingsSync;
import app.billing.sync.SubscriptionSync;
import app.sync.errors.mapping.ErrorMapper;
import com.cysavio.securephoto.ui.purchase.PurchasePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import io.reactivex.Scheduler;

public final class PurchasePresenterFactory implements Factory<PurchasePresenter> {
  private final PresenterModule module;
  private final Provider<SubscriptionSync> subscriptionInteractorProvider;
  private final Provider<Scheduler> uiSchedulerProvider;
  private final Provider<ErrorMapper> errorMapperProvider;
  private final Provider<AppStateController> appStateProvider;
  private final Provider<RemoteSettingsSync> remoteSettingsInteractorProvider;

  public PurchasePresenterFactory(PresenterModule module, Provider<SubscriptionSync> subscriptionInteractorProvider, Provider<Scheduler> uiSchedulerProvider, Provider<ErrorMapper> errorMapperProvider, Provider<AppStateController> appStateProvider, Provider<RemoteSettingsSync> remoteSettingsInteractorProvider) {
    this.module = module;
    this.subscriptionInteractorProvider = subscriptionInteractorProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.errorMapperProvider = errorMapperProvider;
    this.appStateProvider = appStateProvider;
    this.remoteSettingsInteractorProvider = remoteSettingsInteractorProvider;
  }

  /**
   * The providers are read in the module method's parameter order: subscription, UI scheduler,
   * error mapper, app state, remote settings. A new presenter comes back on every call.
   */
  @Override
  public PurchasePresenter get() {
    return create(module, subscriptionInteractorProvider.get(), uiSchedulerProvider.get(), errorMapperProvider.get(), appStateProvider.get(), remoteSettingsInteractorProvider.get());
  }

  /**
   * This is static so a component can call it with dependencies it has already resolved, skipping
   * the Provider lookups. The null check turns a null from the module into NullPointerException
   * with the given message.
   */
  public static PurchasePresenter create(PresenterModule module, SubscriptionSync subscriptionInteractor,
      Scheduler uiScheduler, ErrorMapper errorMapper, AppStateController appState,
      RemoteSettingsSync remoteSettingsInteractor) {
    return Preconditions.checkNotNull(module.providePurchasePresenter(subscriptionInteractor, uiScheduler, errorMapper, appState, remoteSettingsInteractor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
