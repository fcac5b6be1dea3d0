/*
 * Dependency-injection factory for StartScreenPresenter. Each get() pulls a SettingsInteractor, a
 * SubscriptionSync, a Scheduler and an ErrorMapper from their providers and passes them to
 * StartScreenModule.createPresenter, which puts the module's debug and firstRun flags in front.
 * Each call builds a new presenter; its interactor is whatever the interactor provider returns,
 * for example one made by the start ProvideInteractorFactory.
 */
package app.di.start;

import app.billing.sync.SubscriptionSync;
import app.interactor.SettingsInteractor;
import app.sync.errors.mapping.ErrorMapper;

import com.cysavio.secureapp.ui.start.StartScreenPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import io.reactivex.Scheduler;

public final class ProvidePresenterFactory implements Factory<StartScreenPresenter> {
    private final StartScreenModule module;
    private final Provider<SettingsInteractor> interactorProvider;
    /**
     * Supplies the SubscriptionSync the presenter receives as iab.
     */
    private final Provider<SubscriptionSync> iabProvider;
    private final Provider<Scheduler> schedulerProvider;
    private final Provider<ErrorMapper> mapperProvider;

    public ProvidePresenterFactory(StartScreenModule module, Provider<SettingsInteractor> interactorProvider, Provider<SubscriptionSync> iabProvider, Provider<Scheduler> schedulerProvider, Provider<ErrorMapper> mapperProvider) {
        this.module = module;
        this.interactorProvider = interactorProvider;
        this.iabProvider = iabProvider;
        this.schedulerProvider = schedulerProvider;
        this.mapperProvider = mapperProvider;
    }

    @Override
    public StartScreenPresenter get() {
        // The four providers are read anew on each call, in parameter order.
        return provideInstance(module, interactorProvider.get(), iabProvider.get(), schedulerProvider.get(), mapperProvider.get());
    }

    public static ProvidePresenterFactory create(StartScreenModule module, Provider<SettingsInteractor> interactorProvider, Provider<SubscriptionSync> iabProvider, Provider<Scheduler> schedulerProvider, Provider<ErrorMapper> mapperProvider) {
        // Only stores its arguments; nothing is resolved here.
        return new ProvidePresenterFactory(module, interactorProvider, iabProvider, schedulerProvider, mapperProvider);
    }


    /**
     * Delegates to the module with arguments in the same order. The module must never return a
     * null presenter, as the message given to Preconditions.checkNotNull states.
     */
    public static StartScreenPresenter provideInstance(StartScreenModule module,
                                                       SettingsInteractor interactor,
                                                       SubscriptionSync iab,
                                                       Scheduler scheduler,
                                                       ErrorMapper mapper) {
        StartScreenPresenter presenter = module.createPresenter(interactor, iab, scheduler, mapper);
        // Throws NullPointerException with this message if the module returns null.
        Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
        return (StartScreenPresenter) presenter;
    }
}
