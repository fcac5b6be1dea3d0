/*
 * Supplies a PurchaseFlow by handing a Context and an ItemsHolder to
 * BillingClientProvider.createBillingClient and rejecting a null result. get() pulls both
 * dependencies from their providers on each call, so every call reaches the module afresh. create
 * is a static entry point with the same arguments as the constructor.
 */
package app.di.factory;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnalyticsFactory
    implements Factory<app.billing.api.PurchaseFlow> {
  private final BillingClientProvider module;

  private final Provider<Context> contextProvider;

  private final Provider<app.main.ItemsHolder> configProvider;

  public AnalyticsFactory(BillingClientProvider module,
                          Provider<Context> contextProvider,
                          Provider<app.main.ItemsHolder> configProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.configProvider = configProvider;
  }

  @Override
  public app.billing.api.PurchaseFlow get() {
    return provideAnalytics(module, contextProvider.get(), configProvider.get());
  }

  public static AnalyticsFactory create(BillingClientProvider module,
      Provider<Context> contextProvider,
      Provider<app.main.ItemsHolder> configProvider) {
    return new AnalyticsFactory(module, contextProvider, configProvider);
  }

  public static app.billing.api.PurchaseFlow provideAnalytics(BillingClientProvider instance,
      Context context, app.main.ItemsHolder config) {
      // Preconditions.checkNotNull throws NullPointerException with the given message when
      // createBillingClient returns null, so callers of get never receive a null PurchaseFlow.
      app.billing.api.PurchaseFlow provideAnalytics = instance.createBillingClient(context, config);
      return Preconditions.checkNotNull(provideAnalytics, "Cannot return null from a non-@Nullable @Provides method");
  }
}
