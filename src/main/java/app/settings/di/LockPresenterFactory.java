package app.settings.di;

import app.security.flow.auth.AuthFlowController;
import app.settings.remote.RemoteControlPresenter;
import app.sync.errors.mapping.ErrorMapper;

import com.cysavio.secureapp.ui.settings.lock_delay.LockPresenter;

import d.a.b_2;
import d.a.d_2;

import e.a.w;

/**
 * Remote control comes before the auth controller here, unlike the other settings factories. This
 * matches SettingsModule.lockPresenter.
 */
public final class LockPresenterFactory implements b_2<LockPresenter> {
    public static LockPresenter providePresenter(SettingsModule instance,
                                                 RemoteControlPresenter remoteControlPresenter,
                                                 AuthFlowController securityFlowPresenter,
                                                 w scheduler, ErrorMapper errorParser) {
        LockPresenter result = instance.lockPresenter(remoteControlPresenter, securityFlowPresenter, scheduler,
                errorParser);
        // As the message says, a null presenter must not be returned from here.
        d_2.c(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
