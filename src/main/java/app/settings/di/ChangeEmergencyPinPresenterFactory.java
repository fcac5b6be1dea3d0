package app.settings.di;

import app.security.flow.auth.AuthFlowController;
import app.settings.remote.RemoteControlPresenter;
import app.sync.errors.mapping.ErrorMapper;

import com.cysavio.secureapp.ui.settings.emergency_pin.change.ChangeEmergencyPinPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

/**
 * Builds the change emergency PIN presenter through the module passed in. The auth controller goes
 * first and the remote control presenter second.
 */
public final class ChangeEmergencyPinPresenterFactory implements Factory<ChangeEmergencyPinPresenter> {
    public static ChangeEmergencyPinPresenter providePresenter(SettingsModule instance,
                                                               AuthFlowController securityFlowPresenter,
                                                               RemoteControlPresenter remoteControlPresenter,
                                                               Scheduler scheduler, ErrorMapper errorParser) {
        ChangeEmergencyPinPresenter result = instance.changeEmergencyPinPresenter(securityFlowPresenter,
                remoteControlPresenter, scheduler, errorParser);
        // As the message says, this provider must not return null.
        Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
