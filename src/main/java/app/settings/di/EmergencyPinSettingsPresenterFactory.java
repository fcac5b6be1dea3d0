package app.settings.di;

import app.security.flow.auth.AuthFlowController;
import app.settings.remote.RemoteControlPresenter;
import app.sync.errors.mapping.ErrorMapper;

import com.cysavio.secureapp.ui.settings.emergency_pin.EmergencyPinSettingsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

/**
 * Builds the emergency PIN settings presenter through the module instance passed in. The auth
 * controller comes before the remote control presenter.
 */
public final class EmergencyPinSettingsPresenterFactory implements Factory<EmergencyPinSettingsPresenter> {
    public static EmergencyPinSettingsPresenter providePresenter(SettingsModule instance,
                                                                 AuthFlowController securityFlowPresenter,
                                                                 RemoteControlPresenter remoteControlPresenter,
                                                                 Scheduler scheduler,
                                                                 ErrorMapper errorParser) {
        EmergencyPinSettingsPresenter result = instance.emergencyPinSettingsPresenter(securityFlowPresenter,
                remoteControlPresenter, scheduler, errorParser);
        // As the message says, this provider must not return null.
        Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
