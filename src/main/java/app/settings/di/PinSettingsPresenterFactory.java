package app.settings.di;

import app.security.flow.auth.AuthFlowController;
import app.settings.remote.RemoteControlPresenter;
import app.sync.errors.mapping.ErrorMapper;

import com.cysavio.secureapp.ui.settings.pin.PinSettingsPresenter;

import d.a.b_2;
import d.a.d_2;

import e.a.w;

/**
 * Builds the PIN settings presenter through the module passed in. The auth controller comes first
 * and the remote control presenter second.
 */
public final class PinSettingsPresenterFactory implements b_2<PinSettingsPresenter> {
    public static PinSettingsPresenter providePresenter(SettingsModule instance,
                                                        AuthFlowController securityFlowPresenter,
                                                        RemoteControlPresenter remoteControlPresenter,
                                                        w scheduler, ErrorMapper errorParser) {
        PinSettingsPresenter result = instance.pinSettingsPresenter(securityFlowPresenter, remoteControlPresenter,
                scheduler, errorParser);
        // As the message says, a null presenter must not be returned from here.
        d_2.c(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
