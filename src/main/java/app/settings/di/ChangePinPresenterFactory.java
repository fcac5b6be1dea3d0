/*
 * Supplies the change PIN presenter through SettingsModule.changePinPresenter. Construction or
 * create() only records the module and four providers. get() resolves them in this order: auth
 * flow controller, remote control presenter, scheduler, error mapper. providePresenter forwards
 * them to the module and rejects a null result. Its dependency list matches the change emergency
 * PIN factory's exactly; only the module method differs.
 */
package app.settings.di;

import app.security.flow.auth.AuthFlowController;
import app.settings.remote.RemoteControlPresenter;
import app.sync.errors.mapping.ErrorMapper;

import com.cysavio.secureapp.ui.settings.pin.change.ChangePinPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import io.reactivex.Scheduler;

public final class ChangePinPresenterFactory implements Factory<ChangePinPresenter> {
    private final SettingsModule module;
    /**
     * Provider of the AuthFlowController that becomes the presenter's first constructor argument.
     */
    private final Provider<AuthFlowController> securityFlowPresenterProvider;
    private final Provider<RemoteControlPresenter> remoteControlPresenterProvider;
    private final Provider<Scheduler> schedulerProvider;
    private final Provider<ErrorMapper> errorParserProvider;

    public ChangePinPresenterFactory(SettingsModule module, Provider<AuthFlowController> securityFlowPresenterProvider, Provider<RemoteControlPresenter> remoteControlPresenterProvider, Provider<Scheduler> schedulerProvider, Provider<ErrorMapper> errorParserProvider) {
        this.module = module;
        this.securityFlowPresenterProvider = securityFlowPresenterProvider;
        this.remoteControlPresenterProvider = remoteControlPresenterProvider;
        this.schedulerProvider = schedulerProvider;
        this.errorParserProvider = errorParserProvider;
    }

    @Override
    public ChangePinPresenter get() {
        // Resolves all four providers on each call, and the module builds a new presenter from
        // them, so no instance is cached here.
        return providePresenter(module, securityFlowPresenterProvider.get(), remoteControlPresenterProvider.get(), schedulerProvider.get(), errorParserProvider.get());
    }

    /**
     * Static counterpart of the constructor, storing the providers without resolving them.
     */
    public static ChangePinPresenterFactory create(SettingsModule module, Provider<AuthFlowController> securityFlowPresenterProvider, Provider<RemoteControlPresenter> remoteControlPresenterProvider, Provider<Scheduler> schedulerProvider, Provider<ErrorMapper> errorParserProvider) {
        return new ChangePinPresenterFactory(module, securityFlowPresenterProvider, remoteControlPresenterProvider, schedulerProvider, errorParserProvider);
    }

    public static ChangePinPresenter providePresenter(SettingsModule instance,
                                                      AuthFlowController securityFlowPresenter,
                                                      RemoteControlPresenter remoteControlPresenter,
                                                      Scheduler scheduler, ErrorMapper errorParser) {
        ChangePinPresenter result = instance.changePinPresenter(securityFlowPresenter,
                remoteControlPresenter, scheduler, errorParser);
        // Converts a null from the module into a NullPointerException with this message.
        Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
