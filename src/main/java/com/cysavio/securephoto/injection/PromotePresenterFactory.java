/*
 * Dagger factory that produces PromoteScreenPresenter. get() resolves the Context and
 * SubscriptionSync providers and passes them to create. create calls
 * PresenterModule.providePromotePresenter and rejects a null result with NullPointerException.
 */
package com.cysavio.securephoto.injection;

import android.content.Context;

import app.billing.sync.SubscriptionSync;
import com.cysavio.secureapp.ui.start.promote.PromoteScreenPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PromotePresenterFactory implements Factory<PromoteScreenPresenter> {
  private final PresenterModule module;
  private final Provider<Context> contextProvider;
  private final Provider<SubscriptionSync> subscriptionInteractorProvider;

  public PromotePresenterFactory(PresenterModule module, Provider<Context> contextProvider, Provider<SubscriptionSync> subscriptionInteractorProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.subscriptionInteractorProvider = subscriptionInteractorProvider;
  }

  /**
   * Each call rebuilds the slide list, reading strings from whatever Context the provider returns
   * at that moment.
   */
  @Override
  public PromoteScreenPresenter get() {
    return create(module, contextProvider.get(), subscriptionInteractorProvider.get());
  }

  public static PromoteScreenPresenter create(PresenterModule module, Context context,
      SubscriptionSync subscriptionInteractor) {
    return Preconditions.checkNotNull(module.providePromotePresenter(context, subscriptionInteractor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
