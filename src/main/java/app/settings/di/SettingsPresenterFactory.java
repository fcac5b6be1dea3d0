package app.settings.di;

import app.billing.sync.SubscriptionSync;
import app.security.flow.auth.AuthFlowController;
import app.settings.remote.RemoteControlPresenter;
import app.sync.errors.mapping.ErrorMapper;

import com.cysavio.secureapp.ui.settings.general.SettingsPresenter;

import d.a.b_2;
import d.a.d_2;

import e.a.w;

/**
 * Delegates to SettingsModule.settingsPresenter. Subscription sync is the third argument, before
 * the scheduler, as that method declares.
 */
public final class SettingsPresenterFactory implements b_2<SettingsPresenter> {
    public static SettingsPresenter providePresenter(SettingsModule instance,
                                                     AuthFlowController securityFlowPresenter,
                                                     RemoteControlPresenter remoteControlPresenter,
                                                     SubscriptionSync subscriptionInteractor,
                                                     w scheduler, ErrorMapper errorParser) {
        SettingsPresenter result = instance.settingsPresenter(securityFlowPresenter, remoteControlPresenter,
                subscriptionInteractor, scheduler, errorParser);
        // As the message says, this provider must not return null.
        d_2.c(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
