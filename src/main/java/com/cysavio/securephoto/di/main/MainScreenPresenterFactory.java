/*
 * Dagger-style factory for MainScreenPresenter. It holds the module plus one Provider per
 * constructor dependency. On get() it pulls one instance from each provider and hands them to
 * MainScreenModule.providePresenter, then null-checks the result. The ReadyStateSource comes from
 * its own provider, which can be an InteractorFactory, so a ReadyStateSource built there and the
 * SubscriptionPresenter and SubscriptionSync requested here are separate provider calls.
 */
package com.cysavio.securephoto.di.main;

import app.billing.state.SubscriptionPresenter;
import app.billing.sync.SubscriptionSync;
import app.settings.remote.RemoteControlPresenter;
import app.state.AppStateController;
import app.state.ReadyStateSource;
import app.sync.errors.mapping.ErrorMapper;

import com.cysavio.securephoto.ui.main.MainScreenPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class MainScreenPresenterFactory implements Factory<MainScreenPresenter> {
    private final MainScreenModule module;

    /**
     * Supplies the ReadyStateSource that MainScreenModule.providePresenter receives as its first
     * argument.
     */
    private final Provider<ReadyStateSource> interactorProvider;

    private final Provider<AppStateController> appStateControllerProvider;

    private final Provider<SubscriptionPresenter> statePresenterProvider;

    private final Provider<SubscriptionSync> subscriptionSyncProvider;

    private final Provider<RemoteControlPresenter> remoteControlPresenterProvider;

    private final Provider<Scheduler> appSchedulerProvider;

    private final Provider<ErrorMapper> errorMapperProvider;

    public MainScreenPresenterFactory(MainScreenModule module,
                                      Provider<ReadyStateSource> interactorProvider,
                                      Provider<AppStateController> appStateControllerProvider,
                                      Provider<SubscriptionPresenter> statePresenterProvider,
                                      Provider<SubscriptionSync> subscriptionSyncProvider,
                                      Provider<RemoteControlPresenter> remoteControlPresenterProvider,
                                      Provider<Scheduler> appSchedulerProvider,
                                      Provider<ErrorMapper> errorMapperProvider) {
        this.module = module;
        this.interactorProvider = interactorProvider;
        this.appStateControllerProvider = appStateControllerProvider;
        this.statePresenterProvider = statePresenterProvider;
        this.subscriptionSyncProvider = subscriptionSyncProvider;
        this.remoteControlPresenterProvider = remoteControlPresenterProvider;
        this.appSchedulerProvider = appSchedulerProvider;
        this.errorMapperProvider = errorMapperProvider;
    }

    @Override
    public MainScreenPresenter get() {
        // Providers are called left to right in argument order. Each call to get() therefore
        // resolves every dependency anew and returns a new presenter.
        return providePresenter(module, interactorProvider.get(), appStateControllerProvider.get(), statePresenterProvider.get(), subscriptionSyncProvider.get(), remoteControlPresenterProvider.get(), appSchedulerProvider.get(), errorMapperProvider.get());
    }

    /**
     * Static entry point for generated code that already has the dependency instances; get()
     * delegates to it after resolving providers.
     */
    public static MainScreenPresenter providePresenter(MainScreenModule module, ReadyStateSource interactor, AppStateController appStateController, SubscriptionPresenter statePresenter, SubscriptionSync subscriptionSync, RemoteControlPresenter remoteControlPresenter, Scheduler appScheduler, ErrorMapper errorMapper) {
        MainScreenPresenter result = module.providePresenter(interactor, appStateController, statePresenter, subscriptionSync, remoteControlPresenter, appScheduler, errorMapper);
        // A null presenter from the module fails here with NullPointerException, not later inside
        // Moxy.
        Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
