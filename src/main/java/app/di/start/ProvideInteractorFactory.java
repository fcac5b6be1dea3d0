package app.di.start;

import app.interactor.SettingsInteractor;
import app.security.flow.auth.AuthFlowController;
import cloud.rendalia.AuthRepository;
import cloud.rendalia.SyncStateStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

public final class ProvideInteractorFactory implements Factory<SettingsInteractor> {

    /**
     * Delegates to the module with arguments in the same order. The module must never return a
     * null interactor, as the message passed to Preconditions.checkNotNull states.
     */
    public static SettingsInteractor provideInteractor(StartScreenModule module,
                                                       AuthFlowController settingsRepository,
                                                       AuthRepository authRepository,
                                                       SyncStateStore preferences,
                                                       Scheduler scheduler) {
        SettingsInteractor interactor = module.createInteractor(settingsRepository, authRepository, preferences, scheduler);
        Preconditions.checkNotNull(interactor, "Cannot return null from a non-@Nullable @Provides method");
        return (SettingsInteractor) interactor;
    }
}
