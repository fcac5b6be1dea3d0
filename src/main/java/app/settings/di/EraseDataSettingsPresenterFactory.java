package app.settings.di;

import app.security.flow.auth.AuthFlowController;
import app.settings.remote.RemoteControlPresenter;
import app.sync.errors.mapping.ErrorMapper;

import com.cysavio.secureapp.ui.settings.erase_data.EraseDataSettingsPresenter;

import d.a.b_2;
import d.a.d_2;

import e.a.w;

/**
 * Delegates to SettingsModule.eraseDataSettingsPresenter, forwarding the four arguments unchanged
 * and in the declared order.
 */
public final class EraseDataSettingsPresenterFactory implements b_2<EraseDataSettingsPresenter> {
    public static EraseDataSettingsPresenter providePresenter(SettingsModule instance,
                                                              AuthFlowController securityFlowPresenter,
                                                              RemoteControlPresenter remoteControlPresenter,
                                                              w scheduler, ErrorMapper errorParser) {
        EraseDataSettingsPresenter result = instance.eraseDataSettingsPresenter(securityFlowPresenter,
                remoteControlPresenter, scheduler, errorParser);
        // As the message says, a null presenter must not be returned from here.
        d_2.c(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
