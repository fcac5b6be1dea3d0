/*
 * Supplies LockPresenter through SettingsModule.lockPresenter. get() resolves the remote control
 * presenter, auth flow controller, scheduler and error mapper providers. providePresenter forwards
 * them to the module and rejects a null result. The first two dependencies come in the reverse
 * order of the PIN factories, remote control presenter first and then auth flow controller,
 * matching the module method's signature.
 */
package app.settings.di;

import app.security.flow.auth.AuthFlowController;
import app.settings.remote.RemoteControlPresenter;
import app.sync.errors.mapping.ErrorMapper;

import com.cysavio.secureapp.ui.settings.lock_delay.LockPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import io.reactivex.Scheduler;

public final class LockPresenterFactory implements Factory<LockPresenter> {
    private final SettingsModule module;
    private final Provider<RemoteControlPresenter> remoteControlPresenterProvider;
    /**
     * Provider of the AuthFlowController, which the module method takes second, after the remote
     * control presenter.
     */
    private final Provider<AuthFlowController> securityFlowPresenterProvider;
    private final Provider<Scheduler> schedulerProvider;
    private final Provider<ErrorMapper> errorParserProvider;

    public LockPresenterFactory(SettingsModule module, Provider<RemoteControlPresenter> remoteControlPresenterProvider, Provider<AuthFlowController> securityFlowPresenterProvider, Provider<Scheduler> schedulerProvider, Provider<ErrorMapper> errorParserProvider) {
        this.module = module;
        this.remoteControlPresenterProvider = remoteControlPresenterProvider;
        this.securityFlowPresenterProvider = securityFlowPresenterProvider;
        this.schedulerProvider = schedulerProvider;
        this.errorParserProvider = errorParserProvider;
    }

    @Override
    public LockPresenter get() {
        // The order here follows providePresenter's parameters. Swapping the first two would not
        // compile because their types differ.
        return providePresenter(module, remoteControlPresenterProvider.get(), securityFlowPresenterProvider.get(), schedulerProvider.get(), errorParserProvider.get());
    }

    /**
     * Static counterpart of the constructor. The providers are kept unresolved.
     */
    public static LockPresenterFactory create(SettingsModule module, Provider<RemoteControlPresenter> remoteControlPresenterProvider, Provider<AuthFlowController> securityFlowPresenterProvider, Provider<Scheduler> schedulerProvider, Provider<ErrorMapper> errorParserProvider) {
        return new LockPresenterFactory(module, remoteControlPresenterProvider, securityFlowPresenterProvider, schedulerProvider, errorParserProvider);
    }

    public static LockPresenter providePresenter(SettingsModule instance,
                                                 RemoteControlPresenter remoteControlPresenter,
                                                 AuthFlowController securityFlowPresenter,
                                                 Scheduler scheduler, ErrorMapper errorParser) {
        LockPresenter result = instance.lockPresenter(remoteControlPresenter, securityFlowPresenter, scheduler,
                errorParser);
        // A null from the module fails here with a NullPointerException and this message.
        Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
