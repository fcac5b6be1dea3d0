/*
 * Supplies the burglar photo settings presenter by calling
 * SettingsModule.burglarPhotoSettingsPresenter with five dependencies. get() resolves the remote
 * control presenter, security flow presenter, app state controller, scheduler and error mapper
 * providers in that order and hands them to providePresenter. providePresenter delegates to the
 * module and refuses a null result. Unlike the PIN factories in this package, it takes a
 * SecurityFlowPresenter rather than an AuthFlowController and adds an AppStateController.
 */
package app.settings.di;

import app.security.flow.SecurityFlowPresenter;
import app.settings.remote.RemoteControlPresenter;
import app.state.AppStateController;
import app.sync.errors.mapping.ErrorMapper;

import com.cysavio.secureapp.ui.settings.burglar_photo.BurglarPhotoSettingsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import io.reactivex.Scheduler;

public final class BurglarPhotoSettingsPresenterFactory implements Factory<BurglarPhotoSettingsPresenter> {
    /**
     * Module instance whose burglarPhotoSettingsPresenter method builds the object, shared by
     * every get() call.
     */
    private final SettingsModule module;
    private final Provider<RemoteControlPresenter> remoteControlPresenterProvider;
    private final Provider<SecurityFlowPresenter> securityFlowPresenterProvider;
    private final Provider<AppStateController> appStateControllerProvider;
    private final Provider<Scheduler> schedulerProvider;
    private final Provider<ErrorMapper> errorParserProvider;

    public BurglarPhotoSettingsPresenterFactory(SettingsModule module, Provider<RemoteControlPresenter> remoteControlPresenterProvider, Provider<SecurityFlowPresenter> securityFlowPresenterProvider, Provider<AppStateController> appStateControllerProvider, Provider<Scheduler> schedulerProvider, Provider<ErrorMapper> errorParserProvider) {
        this.module = module;
        this.remoteControlPresenterProvider = remoteControlPresenterProvider;
        this.securityFlowPresenterProvider = securityFlowPresenterProvider;
        this.appStateControllerProvider = appStateControllerProvider;
        this.schedulerProvider = schedulerProvider;
        this.errorParserProvider = errorParserProvider;
    }

    @Override
    public BurglarPhotoSettingsPresenter get() {
        // Providers are queried on every call, so each get() returns a new presenter built by the
        // module from whatever instances the providers yield at that moment.
        return providePresenter(module, remoteControlPresenterProvider.get(), securityFlowPresenterProvider.get(), appStateControllerProvider.get(), schedulerProvider.get(), errorParserProvider.get());
    }

    /**
     * Static counterpart of the constructor. The providers are stored without being resolved or
     * checked.
     */
    public static BurglarPhotoSettingsPresenterFactory create(SettingsModule module, Provider<RemoteControlPresenter> remoteControlPresenterProvider, Provider<SecurityFlowPresenter> securityFlowPresenterProvider, Provider<AppStateController> appStateControllerProvider, Provider<Scheduler> schedulerProvider, Provider<ErrorMapper> errorParserProvider) {
        return new BurglarPhotoSettingsPresenterFactory(module, remoteControlPresenterProvider, securityFlowPresenterProvider, appStateControllerProvider, schedulerProvider, errorParserProvider);
    }

    public static BurglarPhotoSettingsPresenter providePresenter(
            SettingsModule instance,
            RemoteControlPresenter remoteControlPresenter,
            SecurityFlowPresenter securityFlowPresenter,
            AppStateController appStateController,
            Scheduler scheduler,
            ErrorMapper errorParser) {
        BurglarPhotoSettingsPresenter result = instance.burglarPhotoSettingsPresenter(
                remoteControlPresenter,
                securityFlowPresenter,
                appStateController,
                scheduler,
                errorParser);
        // A null from the module fails fast here with a NullPointerException carrying this
        // message.
        Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
