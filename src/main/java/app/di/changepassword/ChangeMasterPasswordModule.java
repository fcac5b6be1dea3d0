/*
 * Holds one flag for the change-password screen and builds its two objects. The first is a
 * PasswordPresenter made from the auth repository, subscription presenter and scheduler; the
 * second is a ChangeMasterPasswordPresenter made from that interactor.
 */
package app.di.changepassword;

import app.billing.state.SubscriptionPresenter;
import app.security.flow.password.PasswordPresenter;
import app.sync.errors.mapping.ErrorMapper;
import cloud.rendalia.AuthRepository;

import com.cysavio.secureapp.ui.settings.password.ChangeMasterPasswordPresenter;

import io.reactivex.Scheduler;

public class ChangeMasterPasswordModule {

    /**
     * Fixed at construction and passed to every presenter that createPresenter makes.
     */
    private final boolean enabled;

    public ChangeMasterPasswordModule(boolean enabled) {
        this.enabled = enabled;
    }

    PasswordPresenter createInteractor(AuthRepository authRepository,
                                         SubscriptionPresenter subscriptionPresenter,
                                         Scheduler scheduler) {
        return new PasswordPresenter(authRepository, subscriptionPresenter, scheduler);
    }

    ChangeMasterPasswordPresenter createPresenter(PasswordPresenter interactor,
                                                  Scheduler scheduler,
                                                    ErrorMapper errorMapper) {
        // The constructor takes the error mapper before the scheduler, the reverse of this
        // method's order.
        return new ChangeMasterPasswordPresenter(interactor, errorMapper, scheduler, enabled);
    }

}
