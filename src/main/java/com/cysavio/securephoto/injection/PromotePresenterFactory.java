package com.cysavio.securephoto.injection;

import android.content.Context;

import app.billing.sync.SubscriptionSync;
import com.cysavio.secureapp.ui.start.promote.PromoteScreenPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PromotePresenterFactory implements Factory<PromoteScreenPresenter> {
  @Override
  public PromoteScreenPresenter get() {
    throw new RuntimeException();
  }

  public static PromoteScreenPresenter create(PresenterModule module, Context context,
      SubscriptionSync subscriptionInteractor) {
    return Preconditions.checkNotNull(module.providePromotePresenter(context, subscriptionInteractor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
