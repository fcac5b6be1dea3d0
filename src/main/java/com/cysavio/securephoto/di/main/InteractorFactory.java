/*
 * Builds a ReadyStateSource for dependency injection. On each get() it takes a
 * SubscriptionPresenter and a SubscriptionSync from their providers, passes them to
 * MainScreenModule.provideInteractor, and refuses a null result.
 */
package com.cysavio.securephoto.di.main;

import app.billing.state.SubscriptionPresenter;
import app.billing.sync.SubscriptionSync;
import app.state.ReadyStateSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InteractorFactory implements Factory<ReadyStateSource> {
    private final MainScreenModule module;

    private final Provider<SubscriptionPresenter> stateProvider;

    private final Provider<SubscriptionSync> configProvider;

    public InteractorFactory(MainScreenModule module, Provider<SubscriptionPresenter> stateProvider,
                             Provider<SubscriptionSync> configProvider) {
        this.module = module;
        this.stateProvider = stateProvider;
        this.configProvider = configProvider;
    }

    @Override
    public ReadyStateSource get() {
        // Each call asks both providers again and caches nothing here, so whether instances are
        // shared depends on how those providers are scoped.
        return provideInteractor(module, stateProvider.get(), configProvider.get());
    }

    // static factory method
    public static InteractorFactory create(MainScreenModule module, Provider<SubscriptionPresenter> stateProvider,
                                                     Provider<SubscriptionSync> configProvider) {
        return new InteractorFactory(module, stateProvider, configProvider);
    }

    public static ReadyStateSource provideInteractor(MainScreenModule module, SubscriptionPresenter statePresenter,
                                                     SubscriptionSync subscriptionSync) {
        // The static form lets generated component code call the module directly without creating
        // this factory.
        ReadyStateSource result = module.provideInteractor(statePresenter, subscriptionSync);
        // If the module returns null, this throws NullPointerException with the given message.
        Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
