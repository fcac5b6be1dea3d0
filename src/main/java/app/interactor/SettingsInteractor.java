/*
 * Runs start-up account steps on the given scheduler: verifying the password, running the auth
 * setup flow and then verifying again, reading the account's status, and pausing sync.
 */
package app.interactor;

import app.photos.media.element.EraseStatus;
import app.security.flow.auth.AuthFlowController;
import cloud.rendalia.AuthRepository;
import cloud.rendalia.SyncStateStore;

import io.reactivex.Completable;
import io.reactivex.Scheduler;
import io.reactivex.Single;

public class SettingsInteractor {

    private final AuthFlowController settingsRepository;
    private final AuthRepository dataSource;
    private final SyncStateStore preferences;
    private final Scheduler scheduler;

    public SettingsInteractor(AuthFlowController settingsRepository,
                                      AuthRepository dataSource,
                                      SyncStateStore preferences,
                                      Scheduler scheduler) {
        this.settingsRepository = settingsRepository;
        this.dataSource = dataSource;
        this.preferences = preferences;
        this.scheduler = scheduler;
    }

    public Completable loadSettings() {
        // Passes null to verifyPassword; only the subscription is moved to the scheduler.
        return dataSource.verifyPassword(null).subscribeOn(scheduler);
    }

    public Completable syncSettings() {
        // loadSettings starts only after the setup flow completes; an error in the flow skips it
        // and reaches the subscriber instead.
        return settingsRepository.runSetupFlow().andThen(loadSettings());
    }

    public Single<EraseStatus> observeStatus() {
        return dataSource.getAccount().subscribeOn(scheduler);
    }

    /**
     * Pauses sync unless it is already paused
     *
     * @return whether sync was already paused
     */
    public boolean checkConnection() {
        // connected holds isSyncPaused(), and pauseSync runs only when that was false. A second
        // call therefore returns true and changes nothing.
        boolean connected = preferences.isSyncPaused();
        if (!connected) {
            preferences.pauseSync();
        }
        return connected;
    }
}
