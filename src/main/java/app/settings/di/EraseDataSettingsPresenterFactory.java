package app.settings.di;

import app.security.flow.auth.AuthFlowController;
import app.settings.remote.RemoteControlPresenter;
import app.sync.errors.mapping.ErrorMapper;

import com.cysavio.secureapp.ui.settings.erase_data.EraseDataSettingsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

/**
 * Delegates to SettingsModule.eraseDataSettingsPresenter, forwarding the four arguments unchanged
 * and in the declared order.
 */
public final class EraseDataSettingsPresenterFactory implements Factory<EraseDataSettingsPresenter> {
    public static EraseDataSettingsPresenter providePresenter(SettingsModule instance,
                                                              AuthFlowController securityFlowPresenter,
                                                              RemoteControlPresenter remoteControlPresenter,
                                                              Scheduler scheduler, ErrorMapper errorParser) {
        EraseDataSettingsPresenter result = instance.eraseDataSettingsPresenter(securityFlowPresenter,
                remoteControlPresenter, scheduler, errorParser);
        // As the message says, a null presenter must not be returned from here.
        Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
