package app.settings.di;

import app.billing.sync.SubscriptionSync;
import app.security.flow.auth.AuthFlowController;
import app.settings.remote.RemoteControlPresenter;
import app.sync.errors.mapping.ErrorMapper;

import com.cysavio.secureapp.ui.settings.general.SettingsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

/**
 * Delegates to SettingsModule.settingsPresenter. Subscription sync is the third argument, before
 * the scheduler, as that method declares.
 */
public final class SettingsPresenterFactory implements Factory<SettingsPresenter> {
    public static SettingsPresenter providePresenter(SettingsModule instance,
                                                     AuthFlowController securityFlowPresenter,
                                                     RemoteControlPresenter remoteControlPresenter,
                                                     SubscriptionSync subscriptionInteractor,
                                                     Scheduler scheduler, ErrorMapper errorParser) {
        SettingsPresenter result = instance.settingsPresenter(securityFlowPresenter, remoteControlPresenter,
                subscriptionInteractor, scheduler, errorParser);
        // As the message says, this provider must not return null.
        Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
