package app.di.changepassword;

import app.billing.state.SubscriptionPresenter;
import app.security.flow.password.PasswordPresenter;
import cloud.rendalia.AuthRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

public final class ProvideInteractorFactory implements Factory<PasswordPresenter> {

    /**
     * Delegates to the module with arguments in the same order. The module must never return null,
     * as the message given to Preconditions.checkNotNull states.
     */
    public static PasswordPresenter provideInteractor(ChangeMasterPasswordModule module,
                                                      AuthRepository authRepository,
                                                      SubscriptionPresenter subscriptionPresenter,
                                                      Scheduler scheduler) {
        PasswordPresenter interactor = module.createInteractor(authRepository, subscriptionPresenter, scheduler);
        Preconditions.checkNotNull(interactor, "Cannot return null from a non-@Nullable @Provides method");
        return (PasswordPresenter) interactor;
    }
}
