package app.settings.di;

import app.security.flow.auth.AuthFlowController;
import app.settings.remote.RemoteControlPresenter;
import app.sync.errors.mapping.ErrorMapper;

import com.cysavio.secureapp.ui.settings.emergency_pin.EmergencyPinSettingsPresenter;

import d.a.b_2;
import d.a.d_2;

import e.a.w;

/**
 * Builds the emergency PIN settings presenter through the module instance passed in. The auth
 * controller comes before the remote control presenter.
 */
public final class EmergencyPinSettingsPresenterFactory implements b_2<EmergencyPinSettingsPresenter> {
    public static EmergencyPinSettingsPresenter providePresenter(SettingsModule instance,
                                                                 AuthFlowController securityFlowPresenter,
                                                                 RemoteControlPresenter remoteControlPresenter,
                                                                 w scheduler,
                                                                 ErrorMapper errorParser) {
        EmergencyPinSettingsPresenter result = instance.emergencyPinSettingsPresenter(securityFlowPresenter,
                remoteControlPresenter, scheduler, errorParser);
        // As the message says, this provider must not return null.
        d_2.c(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
