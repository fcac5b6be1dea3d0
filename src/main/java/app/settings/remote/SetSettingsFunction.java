package app.settings.remote;

import app.settings.remote2.RemoteSettings;
import cloud.rendalia.ActivityRepository;

import kotlin.jvm.b.l;
import kotlin.jvm.c.j;
import kotlin.jvm.c.k;

final class SetSettingsFunction extends j implements l<RemoteSettings, e.a.b_2> {

    @Override
    public final e.a.b_2 c(RemoteSettings settings) {
        k.e(settings, "p1");
        // The repository passed to the constructor is the receiver here. The call made is
        // addActivity, even though the descriptor names setSettings.
        return ((ActivityRepository) b).addActivity(settings);
    }

    SetSettingsFunction(ActivityRepository activityRepository) {
        super(1, activityRepository, ActivityRepository.class, "setSettings", "setSettings(Lcom/cysavio/secureapp/domain/models/settings/RemoteSettings;)Lio/reactivex/Completable;", 0);
    }
}
