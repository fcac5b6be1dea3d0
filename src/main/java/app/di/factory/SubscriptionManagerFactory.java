/*
 * A Dagger factory for LoginRepository. get() takes a PurchaseFlow from its provider and routes it
 * through the static provideSubscriptionManager to AppModule.provideSubscriptionManager, which
 * wraps it in BillingRepositoryImpl.
 */
package app.di.factory;

import app.billing.api.PurchaseFlow;
import cloud.rendalia.LoginRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SubscriptionManagerFactory implements Factory<LoginRepository> {
    private final AppModule module;
    private final Provider<PurchaseFlow> billingManagerProvider;

    public SubscriptionManagerFactory(AppModule module,
                                      Provider<PurchaseFlow> billingManagerProvider) {
        this.module = module;
        this.billingManagerProvider = billingManagerProvider;
    }

    public static SubscriptionManagerFactory create(AppModule module,
                                              Provider<PurchaseFlow> billingManagerProvider) {
        return new SubscriptionManagerFactory(module, billingManagerProvider);
    }

    /**
     * Besides the module's own Kotlin check on the argument, this adds a check that the module's
     * result is non-null.
     */
    public static LoginRepository provideSubscriptionManager(AppModule module,
                                                                 PurchaseFlow billingManager) {
        LoginRepository subscriptionManager = module.provideSubscriptionManager(billingManager);
        Preconditions.checkNotNull(subscriptionManager, "Cannot return null from a non-@Nullable @Provides method");
        return subscriptionManager;
    }

    @Override
    public LoginRepository get() {
        // Each call fetches a PurchaseFlow again and, through the module, builds a new
        // BillingRepositoryImpl.
        return provideSubscriptionManager(module, billingManagerProvider.get());
    }
}
