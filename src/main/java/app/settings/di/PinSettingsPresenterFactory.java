package app.settings.di;

import app.security.flow.auth.AuthFlowController;
import app.settings.remote.RemoteControlPresenter;
import app.sync.errors.mapping.ErrorMapper;

import com.cysavio.secureapp.ui.settings.pin.PinSettingsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

/**
 * Builds the PIN settings presenter through the module passed in. The auth controller comes first
 * and the remote control presenter second.
 */
public final class PinSettingsPresenterFactory implements Factory<PinSettingsPresenter> {
    public static PinSettingsPresenter providePresenter(SettingsModule instance,
                                                        AuthFlowController securityFlowPresenter,
                                                        RemoteControlPresenter remoteControlPresenter,
                                                        Scheduler scheduler, ErrorMapper errorParser) {
        PinSettingsPresenter result = instance.pinSettingsPresenter(securityFlowPresenter, remoteControlPresenter,
                scheduler, errorParser);
        // As the message says, a null presenter must not be returned from here.
        Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
