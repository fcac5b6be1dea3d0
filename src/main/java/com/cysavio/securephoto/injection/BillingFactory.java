/*
 * Dagger factory for AppModule.provideBilling. get() delegates to the static provideBilling, which
 * asks the module for a new AppNavigator on every call and throws NullPointerException with the
 * given message if it gets null.
 */
package com.cysavio.securephoto.injection;

import app.main.AppNavigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BillingFactory implements Factory<AppNavigator> {
  private final AppModule module;

  public BillingFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public AppNavigator get() {
    return provideBilling(module);
  }

  public static BillingFactory create(AppModule module) {
    return new BillingFactory(module);
  }

  public static AppNavigator provideBilling(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideBilling(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
