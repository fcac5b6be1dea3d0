package com.cysavio.securephoto.injection;

import app.state.AppStateController;
import app.settings.remote.RemoteSettingsSync;
import app.billing.sync.SubscriptionSync;
import app.sync.errors.mapping.ErrorMapper;
import com.cysavio.securephoto.ui.purchase.PurchasePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

public final class PurchasePresenterFactory implements Factory<PurchasePresenter> {
  @Override
  public PurchasePresenter get() {
    throw new RuntimeException();
  }

  public static PurchasePresenter create(PresenterModule module, SubscriptionSync subscriptionInteractor,
      Scheduler uiScheduler, ErrorMapper errorMapper, AppStateController appState,
      RemoteSettingsSync remoteSettingsInteractor) {
    return Preconditions.checkNotNull(module.providePurchasePresenter(subscriptionInteractor, uiScheduler, errorMapper, appState, remoteSettingsInteractor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
