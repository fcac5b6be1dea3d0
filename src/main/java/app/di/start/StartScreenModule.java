/*
 * Builds the start screen's interactor and presenter from injected dependencies, adding two flags
 * fixed at construction to every presenter.
 */
package app.di.start;

import app.billing.sync.SubscriptionSync;
import app.interactor.SettingsInteractor;
import app.security.flow.auth.AuthFlowController;
import app.sync.errors.mapping.ErrorMapper;
import cloud.rendalia.AuthRepository;
import cloud.rendalia.SyncStateStore;

import com.cysavio.secureapp.ui.start.StartScreenPresenter;

import io.reactivex.Scheduler;

public class StartScreenModule {

    /**
     * Both flags are passed, debug first, ahead of the injected dependencies in each
     * StartScreenPresenter.
     */
    private final boolean debug;
    private final boolean firstRun;

    public StartScreenModule(boolean debug, boolean firstRun) {
        this.debug = debug;
        this.firstRun = firstRun;
    }

    SettingsInteractor createInteractor(AuthFlowController settingsRepository,
                                        AuthRepository authRepository,
                                        SyncStateStore preferences,
                                        Scheduler scheduler) {
        // The arguments go to the SettingsInteractor constructor in the same order, and a new
        // interactor is made per call.
        return new SettingsInteractor(settingsRepository, authRepository, preferences, scheduler);
    }

    StartScreenPresenter createPresenter(SettingsInteractor interactor,
                                         SubscriptionSync iab,
                                         Scheduler scheduler,
                                         ErrorMapper mapper) {
        // A new presenter is made per call, receiving the same two flags every time.
        return new StartScreenPresenter(debug, firstRun, interactor, iab, scheduler, mapper);
    }
}
