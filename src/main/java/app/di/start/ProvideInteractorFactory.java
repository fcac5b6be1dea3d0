/*
 * Dependency-injection factory for SettingsInteractor. Each get() reads an AuthFlowController, an
 * AuthRepository, a SyncStateStore and a Scheduler from its four providers and hands them to
 * StartScreenModule.createInteractor, which builds a new interactor from them. No instance is
 * kept, so repeated calls give distinct objects. The fields settingsRepositoryProvider and
 * preferencesProvider hold the AuthFlowController and SyncStateStore providers respectively, and
 * the values keep that order all the way into the SettingsInteractor constructor.
 */
package app.di.start;

import app.interactor.SettingsInteractor;
import app.security.flow.auth.AuthFlowController;
import cloud.rendalia.AuthRepository;
import cloud.rendalia.SyncStateStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import io.reactivex.Scheduler;

public final class ProvideInteractorFactory implements Factory<SettingsInteractor> {
    private final StartScreenModule module;
    /**
     * Supplies the AuthFlowController whose setup flow SettingsInteractor.syncSettings runs.
     */
    private final Provider<AuthFlowController> settingsRepositoryProvider;
    private final Provider<AuthRepository> authRepositoryProvider;
    /**
     * Supplies the SyncStateStore whose pause state checkConnection reads and sets.
     */
    private final Provider<SyncStateStore> preferencesProvider;
    private final Provider<Scheduler> schedulerProvider;

    public ProvideInteractorFactory(StartScreenModule module, Provider<AuthFlowController> settingsRepositoryProvider, Provider<AuthRepository> authRepositoryProvider, Provider<SyncStateStore> preferencesProvider, Provider<Scheduler> schedulerProvider) {
        this.module = module;
        this.settingsRepositoryProvider = settingsRepositoryProvider;
        this.authRepositoryProvider = authRepositoryProvider;
        this.preferencesProvider = preferencesProvider;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public SettingsInteractor get() {
        // All four providers are queried on every call, in the same order as the parameters.
        return provideInteractor(module, settingsRepositoryProvider.get(), authRepositoryProvider.get(), preferencesProvider.get(), schedulerProvider.get());
    }

    public static ProvideInteractorFactory create(StartScreenModule module, Provider<AuthFlowController> settingsRepositoryProvider, Provider<AuthRepository> authRepositoryProvider, Provider<SyncStateStore> preferencesProvider, Provider<Scheduler> schedulerProvider) {
        return new ProvideInteractorFactory(module, settingsRepositoryProvider, authRepositoryProvider, preferencesProvider, schedulerProvider);
    }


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
        // Throws NullPointerException with this message if the module returns null.
        Preconditions.checkNotNull(interactor, "Cannot return null from a non-@Nullable @Provides method");
        return (SettingsInteractor) interactor;
    }
}
