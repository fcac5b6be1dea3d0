package app.di.changepassword;

import app.billing.state.SubscriptionPresenter;
import app.security.flow.password.PasswordPresenter;
import cloud.rendalia.AuthRepository;

import d.a.b_2;
import d.a.d_2;

import e.a.w;

public final class ProvideInteractorFactory implements b_2<PasswordPresenter> {

    /**
     * Delegates to the module with arguments in the same order. The module must never return null,
     * as the message given to d_2.c states.
     */
    public static PasswordPresenter provideInteractor(ChangeMasterPasswordModule module,
                                                      AuthRepository authRepository,
                                                      SubscriptionPresenter subscriptionPresenter,
                                                      w scheduler) {
        PasswordPresenter interactor = module.createInteractor(authRepository, subscriptionPresenter, scheduler);
        d_2.c(interactor, "Cannot return null from a non-@Nullable @Provides method");
        return (PasswordPresenter) interactor;
    }
}
