/*
 * Supplies the PIN settings presenter through SettingsModule.pinSettingsPresenter. The module and
 * four providers are stored at construction. get() resolves the auth flow controller, remote
 * control presenter, scheduler and error mapper in that order and passes them to providePresenter,
 * which calls the module and rejects a null result. Each get() produces a new presenter, since the
 * module constructs one per call.
 */
package app.settings.di;

import app.security.flow.auth.AuthFlowController;
import app.settings.remote.RemoteControlPresenter;
import app.sync.errors.mapping.ErrorMapper;

import com.cysavio.secureapp.ui.settings.pin.PinSettingsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import io.reactivex.Scheduler;

public final class PinSettingsPresenterFactory implements Factory<PinSettingsPresenter> {
    private final SettingsModule module;
    /**
     * Provider of the AuthFlowController given first to the module method.
     */
    private final Provider<AuthFlowController> securityFlowPresenterProvider;
    private final Provider<RemoteControlPresenter> remoteControlPresenterProvider;
    private final Provider<Scheduler> schedulerProvider;
    private final Provider<ErrorMapper> errorParserProvider;

    public PinSettingsPresenterFactory(SettingsModule module, Provider<AuthFlowController> securityFlowPresenterProvider, Provider<RemoteControlPresenter> remoteControlPresenterProvider, Provider<Scheduler> schedulerProvider, Provider<ErrorMapper> errorParserProvider) {
        this.module = module;
        this.securityFlowPresenterProvider = securityFlowPresenterProvider;
        this.remoteControlPresenterProvider = remoteControlPresenterProvider;
        this.schedulerProvider = schedulerProvider;
        this.errorParserProvider = errorParserProvider;
    }

    @Override
    public PinSettingsPresenter get() {
        // All four providers are asked again on each call, and no value is kept between calls.
        return providePresenter(module, securityFlowPresenterProvider.get(), remoteControlPresenterProvider.get(), schedulerProvider.get(), errorParserProvider.get());
    }

    /**
     * Static counterpart of the constructor. A null argument is not caught here and only shows up
     * as a failure inside get().
     */
    public static PinSettingsPresenterFactory create(SettingsModule module, Provider<AuthFlowController> securityFlowPresenterProvider, Provider<RemoteControlPresenter> remoteControlPresenterProvider, Provider<Scheduler> schedulerProvider, Provider<ErrorMapper> errorParserProvider) {
        return new PinSettingsPresenterFactory(module, securityFlowPresenterProvider, remoteControlPresenterProvider, schedulerProvider, errorParserProvider);
    }

    public static PinSettingsPresenter providePresenter(SettingsModule instance,
                                                        AuthFlowController securityFlowPresenter,
                                                        RemoteControlPresenter remoteControlPresenter,
                                                        Scheduler scheduler, ErrorMapper errorParser) {
        PinSettingsPresenter result = instance.pinSettingsPresenter(securityFlowPresenter, remoteControlPresenter,
                scheduler, errorParser);
        // A null from the module is turned into a NullPointerException with this message.
        Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
