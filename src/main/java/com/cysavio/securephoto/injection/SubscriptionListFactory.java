/*
 * Dagger factory for PresenterModule.provideSubscriptionList. Each get() asks the module for a new
 * ItemsHolder with the five PhotoConstants items, and a null result throws NullPointerException
 * with the given message.
 */
package com.cysavio.securephoto.injection;

import app.main.ItemsHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SubscriptionListFactory implements Factory<ItemsHolder> {
  private final PresenterModule module;

  public SubscriptionListFactory(PresenterModule module) {
    this.module = module;
  }

  @Override
  public ItemsHolder get() {
    return provideSubscriptionList(module);
  }

  public static SubscriptionListFactory create(PresenterModule module) {
    return new SubscriptionListFactory(module);
  }

  public static ItemsHolder provideSubscriptionList(PresenterModule instance) {
    return Preconditions.checkNotNull(instance.provideSubscriptionList(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
