/*
 * Dagger module for the main screen. It builds a ReadyStateSource from the subscription presenter
 * and sync objects, then builds MainScreenPresenter from that source and six more graph
 * dependencies. InteractorFactory and MainScreenPresenterFactory call these methods; a null return
 * from either method fails their checks.
 */
package com.cysavio.securephoto.di.main;

import app.settings.remote.RemoteControlPresenter;
import app.billing.state.SubscriptionPresenter;
import app.billing.sync.SubscriptionSync;
import app.state.AppStateController;
import app.state.ReadyStateSource;
import app.sync.errors.mapping.ErrorMapper;

import com.cysavio.securephoto.ui.main.MainScreenPresenter;

import dagger.Module;
import dagger.Provides;

import io.reactivex.Scheduler;

@Module
public class MainScreenModule {

    /**
     * A new ReadyStateSource is built on every call, because no scope annotation is present.
     */
    @Provides
    ReadyStateSource provideInteractor(SubscriptionPresenter statePresenter, SubscriptionSync subscriptionSync) {
        return new ReadyStateSource(statePresenter, subscriptionSync);
    }

    /**
     * The constructor arguments are passed in the exact order MainScreenPresenter declares them;
     * reordering same-typed parameters would silently swap dependencies.
     */
    @Provides
    MainScreenPresenter providePresenter(ReadyStateSource readyStateSource,
                                         AppStateController appStateController,
                                         SubscriptionPresenter statePresenter,
                                         SubscriptionSync subscriptionSync,
                                         RemoteControlPresenter remoteControlPresenter,
                                         Scheduler appScheduler,
                                         ErrorMapper errorMapper) {
        return new MainScreenPresenter(
                readyStateSource,
                appStateController,
                statePresenter,
                subscriptionSync,
                remoteControlPresenter,
                appScheduler,
                errorMapper
        );
    }
}
