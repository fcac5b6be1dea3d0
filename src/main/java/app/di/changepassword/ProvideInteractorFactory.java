/*
 * Dependency-injection factory that makes a PasswordPresenter each time get() is called. It reads
 * an AuthRepository, a SubscriptionPresenter and a Scheduler from their providers and hands them
 * to ChangeMasterPasswordModule.createInteractor. Nothing is cached, so each call builds a new
 * instance. The static create and provideInteractor let callers build the factory or an instance
 * without going through get().
 */
package app.di.changepassword;

import app.billing.state.SubscriptionPresenter;
import app.security.flow.password.PasswordPresenter;
import cloud.rendalia.AuthRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import io.reactivex.Scheduler;

public final class ProvideInteractorFactory implements Factory<PasswordPresenter> {
    private final ChangeMasterPasswordModule module;
    private final Provider<AuthRepository> authRepositoryProvider;
    private final Provider<SubscriptionPresenter> subscriptionPresenterProvider;
    private final Provider<Scheduler> schedulerProvider;

    public ProvideInteractorFactory(ChangeMasterPasswordModule module, Provider<AuthRepository> authRepositoryProvider, Provider<SubscriptionPresenter> subscriptionPresenterProvider, Provider<Scheduler> schedulerProvider) {
        this.module = module;
        this.authRepositoryProvider = authRepositoryProvider;
        this.subscriptionPresenterProvider = subscriptionPresenterProvider;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public PasswordPresenter get() {
        // Each provider's get() runs on every call, in parameter order, so a provider that makes
        // new objects yields new dependencies for each instance.
        return provideInteractor(module, authRepositoryProvider.get(), subscriptionPresenterProvider.get(), schedulerProvider.get());
    }

    /**
     * Only stores the module and the providers; nothing is resolved until get().
     */
    public static ProvideInteractorFactory create(ChangeMasterPasswordModule module, Provider<AuthRepository> authRepositoryProvider, Provider<SubscriptionPresenter> subscriptionPresenterProvider, Provider<Scheduler> schedulerProvider) {
        return new ProvideInteractorFactory(module, authRepositoryProvider, subscriptionPresenterProvider, schedulerProvider);
    }


    /**
     * Delegates to the module with arguments in the same order. The module must never return null,
     * as the message given to Preconditions.checkNotNull states.
     */
    public static PasswordPresenter provideInteractor(ChangeMasterPasswordModule module,
                                                      AuthRepository authRepository,
                                                      SubscriptionPresenter subscriptionPresenter,
                                                      Scheduler scheduler) {
        PasswordPresenter interactor = module.createInteractor(authRepository, subscriptionPresenter, scheduler);
        // Preconditions.checkNotNull throws NullPointerException with this message if the module
        // returned null.
        Preconditions.checkNotNull(interactor, "Cannot return null from a non-@Nullable @Provides method");
        return (PasswordPresenter) interactor;
    }
}
