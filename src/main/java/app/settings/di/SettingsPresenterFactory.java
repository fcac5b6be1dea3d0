/*
 * Supplies the general SettingsPresenter by delegating to SettingsModule.settingsPresenter. The
 * module and five providers are stored at construction. get() resolves the auth flow controller,
 * remote control presenter, subscription sync, scheduler and error mapper in that order.
 * providePresenter forwards them to the module and rejects a null result. It is the only settings
 * factory here that depends on SubscriptionSync.
 */
package app.settings.di;

import app.billing.sync.SubscriptionSync;
import app.security.flow.auth.AuthFlowController;
import app.settings.remote.RemoteControlPresenter;
import app.sync.errors.mapping.ErrorMapper;

import com.cysavio.secureapp.ui.settings.general.SettingsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import io.reactivex.Scheduler;

public final class SettingsPresenterFactory implements Factory<SettingsPresenter> {
    private final SettingsModule module;
    /**
     * Provider of the AuthFlowController passed first to the module method.
     */
    private final Provider<AuthFlowController> securityFlowPresenterProvider;
    private final Provider<RemoteControlPresenter> remoteControlPresenterProvider;
    /**
     * Provider of the SubscriptionSync that the module places third, between the remote control
     * presenter and the scheduler.
     */
    private final Provider<SubscriptionSync> subscriptionInteractorProvider;
    private final Provider<Scheduler> schedulerProvider;
    private final Provider<ErrorMapper> errorParserProvider;

    public SettingsPresenterFactory(SettingsModule module, Provider<AuthFlowController> securityFlowPresenterProvider, Provider<RemoteControlPresenter> remoteControlPresenterProvider, Provider<SubscriptionSync> subscriptionInteractorProvider, Provider<Scheduler> schedulerProvider, Provider<ErrorMapper> errorParserProvider) {
        this.module = module;
        this.securityFlowPresenterProvider = securityFlowPresenterProvider;
        this.remoteControlPresenterProvider = remoteControlPresenterProvider;
        this.subscriptionInteractorProvider = subscriptionInteractorProvider;
        this.schedulerProvider = schedulerProvider;
        this.errorParserProvider = errorParserProvider;
    }

    @Override
    public SettingsPresenter get() {
        // Every call resolves all five providers and the module constructs a new presenter, so
        // nothing is reused between calls.
        return providePresenter(module, securityFlowPresenterProvider.get(), remoteControlPresenterProvider.get(), subscriptionInteractorProvider.get(), schedulerProvider.get(), errorParserProvider.get());
    }

    /**
     * Static counterpart of the constructor. The providers are stored without being resolved or
     * checked.
     */
    public static SettingsPresenterFactory create(SettingsModule module, Provider<AuthFlowController> securityFlowPresenterProvider, Provider<RemoteControlPresenter> remoteControlPresenterProvider, Provider<SubscriptionSync> subscriptionInteractorProvider, Provider<Scheduler> schedulerProvider, Provider<ErrorMapper> errorParserProvider) {
        return new SettingsPresenterFactory(module, securityFlowPresenterProvider, remoteControlPresenterProvider, subscriptionInteractorProvider, schedulerProvider, errorParserProvider);
    }

    public static SettingsPresenter providePresenter(SettingsModule instance,
                                                     AuthFlowController securityFlowPresenter,
                                                     RemoteControlPresenter remoteControlPresenter,
                                                     SubscriptionSync subscriptionInteractor,
                                                     Scheduler scheduler, ErrorMapper errorParser) {
        SettingsPresenter result = instance.settingsPresenter(securityFlowPresenter, remoteControlPresenter,
                subscriptionInteractor, scheduler, errorParser);
        // A null from the module stops here as a NullPointerException with this message.
        Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
