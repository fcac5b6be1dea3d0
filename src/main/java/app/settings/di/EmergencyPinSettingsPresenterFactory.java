/*
 * Supplies the emergency PIN settings presenter via SettingsModule.emergencyPinSettingsPresenter.
 * The module and four providers are captured at construction. Each get() resolves the auth flow
 * controller, remote control presenter, scheduler and error mapper providers in that order.
 * providePresenter hands them to the module and checks that the result is non-null. Because
 * providePresenter is static, it can build the presenter from already-resolved values without a
 * factory instance.
 */
package app.settings.di;

import app.security.flow.auth.AuthFlowController;
import app.settings.remote.RemoteControlPresenter;
import app.sync.errors.mapping.ErrorMapper;

import com.cysavio.secureapp.ui.settings.emergency_pin.EmergencyPinSettingsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import io.reactivex.Scheduler;

public final class EmergencyPinSettingsPresenterFactory implements Factory<EmergencyPinSettingsPresenter> {
    private final SettingsModule module;
    /**
     * Supplies the AuthFlowController given to the module method first.
     */
    private final Provider<AuthFlowController> securityFlowPresenterProvider;
    private final Provider<RemoteControlPresenter> remoteControlPresenterProvider;
    private final Provider<Scheduler> schedulerProvider;
    private final Provider<ErrorMapper> errorParserProvider;

    public EmergencyPinSettingsPresenterFactory(SettingsModule module, Provider<AuthFlowController> securityFlowPresenterProvider, Provider<RemoteControlPresenter> remoteControlPresenterProvider, Provider<Scheduler> schedulerProvider, Provider<ErrorMapper> errorParserProvider) {
        this.module = module;
        this.securityFlowPresenterProvider = securityFlowPresenterProvider;
        this.remoteControlPresenterProvider = remoteControlPresenterProvider;
        this.schedulerProvider = schedulerProvider;
        this.errorParserProvider = errorParserProvider;
    }

    @Override
    public EmergencyPinSettingsPresenter get() {
        // No caching: each call pulls fresh values from the providers, and the module returns a
        // newly constructed presenter.
        return providePresenter(module, securityFlowPresenterProvider.get(), remoteControlPresenterProvider.get(), schedulerProvider.get(), errorParserProvider.get());
    }

    /**
     * Static counterpart of the constructor. A null module or provider is accepted here and only
     * fails when get() dereferences it.
     */
    public static EmergencyPinSettingsPresenterFactory create(SettingsModule module, Provider<AuthFlowController> securityFlowPresenterProvider, Provider<RemoteControlPresenter> remoteControlPresenterProvider, Provider<Scheduler> schedulerProvider, Provider<ErrorMapper> errorParserProvider) {
        return new EmergencyPinSettingsPresenterFactory(module, securityFlowPresenterProvider, remoteControlPresenterProvider, schedulerProvider, errorParserProvider);
    }

    public static EmergencyPinSettingsPresenter providePresenter(SettingsModule instance,
                                                                 AuthFlowController securityFlowPresenter,
                                                                 RemoteControlPresenter remoteControlPresenter,
                                                                 Scheduler scheduler,
                                                                 ErrorMapper errorParser) {
        EmergencyPinSettingsPresenter result = instance.emergencyPinSettingsPresenter(securityFlowPresenter,
                remoteControlPresenter, scheduler, errorParser);
        // A null from the module stops here with a NullPointerException carrying this message.
        Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
