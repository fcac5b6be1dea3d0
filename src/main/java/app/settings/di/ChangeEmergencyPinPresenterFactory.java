package app.settings.di;

import app.security.flow.auth.AuthFlowController;
import app.settings.remote.RemoteControlPresenter;
import app.sync.errors.mapping.ErrorMapper;

import com.cysavio.secureapp.ui.settings.emergency_pin.change.ChangeEmergencyPinPresenter;

import d.a.b_2;
import d.a.d_2;

import e.a.w;

/**
 * Builds the change emergency PIN presenter through the module passed in. The auth controller goes
 * first and the remote control presenter second.
 */
public final class ChangeEmergencyPinPresenterFactory implements b_2<ChangeEmergencyPinPresenter> {
    public static ChangeEmergencyPinPresenter providePresenter(SettingsModule instance,
                                                               AuthFlowController securityFlowPresenter,
                                                               RemoteControlPresenter remoteControlPresenter,
                                                               w scheduler, ErrorMapper errorParser) {
        ChangeEmergencyPinPresenter result = instance.changeEmergencyPinPresenter(securityFlowPresenter,
                remoteControlPresenter, scheduler, errorParser);
        // As the message says, this provider must not return null.
        d_2.c(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
