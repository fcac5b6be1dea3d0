/*
 * Dagger factory that produces PromoScreenPresenter2. It holds the PresenterModule and one
 * Provider per dependency. Each get() pulls a value from every Provider and passes them to the
 * static create, which calls PresenterModule.providePromoPresenter. Whether repeated get() calls
 * share dependency instances depends on how each Provider is scoped.
 */
package com.cysavio.securephoto.injection;

import com.cysavio.secureapp.ui.promote.PromoScreenPresenter2;

import app.settings.remote.RemoteSettingsSync;
import app.billing.sync.SubscriptionSync;
import app.mvp.view.PresenterView;
import app.sync.errors.mapping.ErrorMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import io.reactivex.Scheduler;

public final class PromoPresenterFactory implements Factory<PromoScreenPresenter2> {
  private final PresenterModule module;
  private final Provider<SubscriptionSync> subscriptionInteractorProvider;
  private final Provider<RemoteSettingsSync> remoteSettingsInteractorProvider;
  private final Provider<PresenterView> viewProvider;
  private final Provider<Scheduler> uiSchedulerProvider;
  private final Provider<ErrorMapper> errorMapperProvider;

  public PromoPresenterFactory(PresenterModule module, Provider<SubscriptionSync> subscriptionInteractorProvider, Provider<RemoteSettingsSync> remoteSettingsInteractorProvider, Provider<PresenterView> viewProvider, Provider<Scheduler> uiSchedulerProvider, Provider<ErrorMapper> errorMapperProvider) {
    this.module = module;
    this.subscriptionInteractorProvider = subscriptionInteractorProvider;
    this.remoteSettingsInteractorProvider = remoteSettingsInteractorProvider;
    this.viewProvider = viewProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.errorMapperProvider = errorMapperProvider;
  }

  /**
   * The providers are asked in the order the module method takes its arguments: subscription,
   * remote settings, view, UI scheduler, error mapper. Each call yields a new presenter, because
   * providePromoPresenter constructs one every time.
   */
  @Override
  public PromoScreenPresenter2 get() {
    return create(module, subscriptionInteractorProvider.get(), remoteSettingsInteractorProvider.get(), viewProvider.get(), uiSchedulerProvider.get(), errorMapperProvider.get());
  }

  /**
   * This is static so a component can call it with dependencies it has already resolved. A null
   * from the module raises NullPointerException with the given message.
   */
  public static PromoScreenPresenter2 create(PresenterModule module,
      SubscriptionSync subscriptionInteractor, RemoteSettingsSync remoteSettingsInteractor,
      PresenterView view, Scheduler uiScheduler, ErrorMapper errorMapper) {
    return Preconditions.checkNotNull(module.providePromoPresenter(subscriptionInteractor, remoteSettingsInteractor, view, uiScheduler, errorMapper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
