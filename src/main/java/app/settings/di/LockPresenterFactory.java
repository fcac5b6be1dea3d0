package app.settings.di;

import app.security.flow.auth.AuthFlowController;
import app.settings.remote.RemoteControlPresenter;
import app.sync.errors.mapping.ErrorMapper;

import com.cysavio.secureapp.ui.settings.lock_delay.LockPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

/**
 * Remote control comes before the auth controller here, unlike the other settings factories. This
 * matches SettingsModule.lockPresenter.
 */
public final class LockPresenterFactory implements Factory<LockPresenter> {
    public static LockPresenter providePresenter(SettingsModule instance,
                                                 RemoteControlPresenter remoteControlPresenter,
                                                 AuthFlowController securityFlowPresenter,
                                                 Scheduler scheduler, ErrorMapper errorParser) {
        LockPresenter result = instance.lockPresenter(remoteControlPresenter, securityFlowPresenter, scheduler,
                errorParser);
        // As the message says, a null presenter must not be returned from here.
        Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
