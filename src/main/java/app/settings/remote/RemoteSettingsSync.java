package app.settings.remote;

import app.settings.remote2.RemoteSettings;
import cloud.rendalia.ActivityRepository;
import cloud.rendalia.ProfileRepository;

import e.a.l;
import e.a.q;

import kotlin.jvm.c.k;

public final class RemoteSettingsSync {

    private final ProfileRepository profileRepository;

    private final ActivityRepository activityRepository;

    /**
     * The parameter names differ from the fields: remoteSettingsRepository fills profileRepository
     * and remoteControlRepository fills activityRepository.
     */
    public RemoteSettingsSync(ProfileRepository remoteSettingsRepository, ActivityRepository remoteControlRepository) {
        k.e(remoteSettingsRepository, "remoteSettingsRepository");
        k.e(remoteControlRepository, "remoteControlRepository");
        this.profileRepository = remoteSettingsRepository;
        this.activityRepository = remoteControlRepository;
    }

    public final q<RemoteSettings> getRemoteControl() {
        // Remote settings are read from the activity repository's history.
        return this.activityRepository.observeHistory();
    }

    // Passes the stored remote settings to the remote control repository; errors are printed
    public final void syncSettings() {
        l settingsSource = this.profileRepository.observeProfile();
        // Each profile value is handed to addActivity on the activity repository.
        SetSettingsFunction function = new SetSettingsFunction(activityRepository);
        settingsSource.d(new ApplyFunctionAdapter(function))
                .m(PrintErrorConsumer.INSTANCE)
                .u()
                .y();
    }
}
