package app.di.start;

import app.interactor.SettingsInteractor;
import app.security.flow.auth.AuthFlowController;
import cloud.rendalia.AuthRepository;
import cloud.rendalia.SyncStateStore;

import d.a.b_2;
import d.a.d_2;

import e.a.w;

public final class ProvideInteractorFactory implements b_2<SettingsInteractor> {

    /**
     * Delegates to the module with arguments in the same order. The module must never return a
     * null interactor, as the message passed to d_2.c states.
     */
    public static SettingsInteractor provideInteractor(StartScreenModule module,
                                                       AuthFlowController settingsRepository,
                                                       AuthRepository authRepository,
                                                       SyncStateStore preferences,
                                                       w scheduler) {
        SettingsInteractor interactor = module.createInteractor(settingsRepository, authRepository, preferences, scheduler);
        d_2.c(interactor, "Cannot return null from a non-@Nullable @Provides method");
        return (SettingsInteractor) interactor;
    }
}
