package com.cysavio.securephoto.injection;

import com.cysavio.secureapp.ui.promote.PromoScreenPresenter2;

import app.settings.remote.RemoteSettingsSync;
import app.billing.sync.SubscriptionSync;
import app.mvp.view.PresenterView;
import app.sync.errors.mapping.ErrorMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

public final class PromoPresenterFactory implements Factory<PromoScreenPresenter2> {
  @Override
  public PromoScreenPresenter2 get() {
    throw new RuntimeException();
  }

  public static PromoScreenPresenter2 create(PresenterModule module,
      SubscriptionSync subscriptionInteractor, RemoteSettingsSync remoteSettingsInteractor,
      PresenterView view, Scheduler uiScheduler, ErrorMapper errorMapper) {
    return Preconditions.checkNotNull(module.providePromoPresenter(subscriptionInteractor, remoteSettingsInteractor, view, uiScheduler, errorMapper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
