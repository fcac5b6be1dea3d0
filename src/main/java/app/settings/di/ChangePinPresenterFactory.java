package app.settings.di;

import app.security.flow.auth.AuthFlowController;
import app.settings.remote.RemoteControlPresenter;
import app.sync.errors.mapping.ErrorMapper;

import com.cysavio.secureapp.ui.settings.pin.change.ChangePinPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

/**
 * Delegates to SettingsModule.changePinPresenter. The argument order matches that method and must
 * change together with it.
 */
public final class ChangePinPresenterFactory implements Factory<ChangePinPresenter> {
    public static ChangePinPresenter providePresenter(SettingsModule instance,
                                                      AuthFlowController securityFlowPresenter,
                                                      RemoteControlPresenter remoteControlPresenter,
                                                      Scheduler scheduler, ErrorMapper errorParser) {
        ChangePinPresenter result = instance.changePinPresenter(securityFlowPresenter,
                remoteControlPresenter, scheduler, errorParser);
        // As the message says, a null presenter must not be returned from here.
        Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
