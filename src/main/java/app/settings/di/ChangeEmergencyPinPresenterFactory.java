/*
 * Supplies the change emergency PIN presenter by delegating to
 * SettingsModule.changeEmergencyPinPresenter. get() resolves four providers in this order: auth
 * flow controller, remote control presenter, scheduler, error mapper. It passes them with the
 * module to providePresenter, which rejects a null result. The field named
 * securityFlowPresenterProvider holds a provider of AuthFlowController.
 */
package app.settings.di;

import app.security.flow.auth.AuthFlowController;
import app.settings.remote.RemoteControlPresenter;
import app.sync.errors.mapping.ErrorMapper;

import com.cysavio.secureapp.ui.settings.emergency_pin.change.ChangeEmergencyPinPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import io.reactivex.Scheduler;

public final class ChangeEmergencyPinPresenterFactory implements Factory<ChangeEmergencyPinPresenter> {
    private final SettingsModule module;
    /**
     * Yields the AuthFlowController that fills the module method's first parameter.
     */
    private final Provider<AuthFlowController> securityFlowPresenterProvider;
    private final Provider<RemoteControlPresenter> remoteControlPresenterProvider;
    private final Provider<Scheduler> schedulerProvider;
    private final Provider<ErrorMapper> errorParserProvider;

    public ChangeEmergencyPinPresenterFactory(SettingsModule module, Provider<AuthFlowController> securityFlowPresenterProvider, Provider<RemoteControlPresenter> remoteControlPresenterProvider, Provider<Scheduler> schedulerProvider, Provider<ErrorMapper> errorParserProvider) {
        this.module = module;
        this.securityFlowPresenterProvider = securityFlowPresenterProvider;
        this.remoteControlPresenterProvider = remoteControlPresenterProvider;
        this.schedulerProvider = schedulerProvider;
        this.errorParserProvider = errorParserProvider;
    }

    @Override
    public ChangeEmergencyPinPresenter get() {
        // Every call resolves each provider again and the module constructs a new presenter, so
        // callers get a distinct instance per call.
        return providePresenter(module, securityFlowPresenterProvider.get(), remoteControlPresenterProvider.get(), schedulerProvider.get(), errorParserProvider.get());
    }

    /**
     * Static counterpart of the constructor. The providers are stored unresolved, so problems with
     * them surface only at get().
     */
    public static ChangeEmergencyPinPresenterFactory create(SettingsModule module, Provider<AuthFlowController> securityFlowPresenterProvider, Provider<RemoteControlPresenter> remoteControlPresenterProvider, Provider<Scheduler> schedulerProvider, Provider<ErrorMapper> errorParserProvider) {
        return new ChangeEmergencyPinPresenterFactory(module, securityFlowPresenterProvider, remoteControlPresenterProvider, schedulerProvider, errorParserProvider);
    }

    public static ChangeEmergencyPinPresenter providePresenter(SettingsModule instance,
                                                               AuthFlowController securityFlowPresenter,
                                                               RemoteControlPresenter remoteControlPresenter,
                                                               Scheduler scheduler, ErrorMapper errorParser) {
        ChangeEmergencyPinPresenter result = instance.changeEmergencyPinPresenter(securityFlowPresenter,
                remoteControlPresenter, scheduler, errorParser);
        // A null from the module becomes a NullPointerException with this message rather than a
        // null return.
        Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
