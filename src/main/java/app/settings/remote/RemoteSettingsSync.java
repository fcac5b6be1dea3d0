/*
 * Copies the stored remote settings into the activity repository and exposes that repository's
 * history as a stream. syncSettings reads the profile as a Maybe. It passes each value through
 * SetSettingsFunction, wrapped in ApplyFunctionAdapter, to addActivity, and prints then swallows
 * any error.
 */
package app.settings.remote;

import app.settings.remote2.RemoteSettings;
import cloud.rendalia.ActivityRepository;
import cloud.rendalia.ProfileRepository;

import io.reactivex.Maybe;
import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;

public final class RemoteSettingsSync {

    private final ProfileRepository profileRepository;

    private final ActivityRepository activityRepository;

    public RemoteSettingsSync(ProfileRepository remoteSettingsRepository, ActivityRepository remoteControlRepository) {
        Intrinsics.checkNotNullParameter(remoteSettingsRepository, "remoteSettingsRepository");
        Intrinsics.checkNotNullParameter(remoteControlRepository, "remoteControlRepository");
        this.profileRepository = remoteSettingsRepository;
        this.activityRepository = remoteControlRepository;
    }

    public final Observable<RemoteSettings> getRemoteControl() {
        return this.activityRepository.observeHistory();
    }

    // Passes the stored remote settings to the remote control repository; errors are printed
    public final void syncSettings() {
        // An empty Maybe completes without addActivity being called.
        Maybe settingsSource = this.profileRepository.observeProfile();
        SetSettingsFunction function = new SetSettingsFunction(activityRepository);
        // The subscription is fire-and-forget: its Disposable is dropped, and onErrorComplete
        // turns any read or save error into completion once it has been printed.
        settingsSource.flatMapCompletable(new ApplyFunctionAdapter(function))
                .doOnError(PrintErrorConsumer.INSTANCE)
                .onErrorComplete()
                .subscribe();
    }
}
