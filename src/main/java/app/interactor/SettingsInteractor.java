package app.interactor;

import app.photos.media.element.EraseStatus;
import app.security.flow.auth.AuthFlowController;
import cloud.rendalia.AuthRepository;
import cloud.rendalia.SyncStateStore;

import e.a.b_2;
import e.a.w;
import e.a.x;

public class SettingsInteractor {

    private final AuthFlowController settingsRepository;
    private final AuthRepository dataSource;
    private final SyncStateStore preferences;
    private final w scheduler;

    public SettingsInteractor(AuthFlowController settingsRepository,
                                      AuthRepository dataSource,
                                      SyncStateStore preferences,
                                      w scheduler) {
        this.settingsRepository = settingsRepository;
        this.dataSource = dataSource;
        this.preferences = preferences;
        this.scheduler = scheduler;
    }

    public b_2 loadSettings() {
        // Calls verifyPassword with a null argument and applies this interactor's scheduler to the
        // result.
        return dataSource.verifyPassword(null).C(scheduler);
    }

    public b_2 syncSettings() {
        // Chains loadSettings onto the result of the setup flow.
        return settingsRepository.runSetupFlow().b(loadSettings());
    }

    public x<EraseStatus> observeStatus() {
        return dataSource.getAccount().x(scheduler);
    }

    /**
     * Pauses sync unless it is already paused
     *
     * @return whether sync was already paused
     */
    public boolean checkConnection() {
        // Despite its name, this holds the paused flag: true means sync was already paused and
        // nothing is changed.
        boolean connected = preferences.isSyncPaused();
        if (!connected) {
            // Side effect: if sync is running, this call pauses it, so the next call returns true.
            preferences.pauseSync();
        }
        return connected;
    }
}
