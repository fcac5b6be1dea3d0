package app.settings.di;

import app.security.flow.auth.AuthFlowController;
import app.settings.remote.RemoteControlPresenter;
import app.sync.errors.mapping.ErrorMapper;

import com.cysavio.secureapp.ui.settings.pin.change.ChangePinPresenter;

import d.a.b_2;
import d.a.d_2;

import e.a.w;

/**
 * Delegates to SettingsModule.changePinPresenter. The argument order matches that method and must
 * change together with it.
 */
public final class ChangePinPresenterFactory implements b_2<ChangePinPresenter> {
    public static ChangePinPresenter providePresenter(SettingsModule instance,
                                                      AuthFlowController securityFlowPresenter,
                                                      RemoteControlPresenter remoteControlPresenter,
                                                      w scheduler, ErrorMapper errorParser) {
        ChangePinPresenter result = instance.changePinPresenter(securityFlowPresenter,
                remoteControlPresenter, scheduler, errorParser);
        // As the message says, a null presenter must not be returned from here.
        d_2.c(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
