package app.settings.remote;

import app.settings.remote2.RemoteSettings;
import cloud.rendalia.ActivityRepository;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

/**
 * A Kotlin function reference bound to an ActivityRepository. invoke casts its argument to
 * RemoteSettings and returns the Completable from addActivity on the bound receiver.
 */
final class SetSettingsFunction extends FunctionReferenceImpl implements Function1 {

    @Override
    public final Object invoke(Object settings) {
        // A null argument fails this check before the cast is reached.
        Intrinsics.checkNotNullParameter(settings, "p1");
        return ((ActivityRepository) receiver).addActivity((RemoteSettings) settings);
    }

    SetSettingsFunction(ActivityRepository activityRepository) {
        // Passes arity 1 and the repository as the bound receiver that invoke reads back; the name
        // and signature strings are metadata for the reference and are not used by invoke.
        super(1, activityRepository, ActivityRepository.class, "setSettings", "setSettings(Lcom/cysavio/secureapp/domain/models/settings/RemoteSettings;)Lio/reactivex/Completable;", 0);
    }
}
