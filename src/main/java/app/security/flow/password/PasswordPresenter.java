package app.security.flow.password;

import app.billing.state.SubscriptionPresenter;
import cloud.rendalia.AuthRepository;

import e.a.b_2;
import e.a.f_2;
import e.a.w;
import e.a.x;

/**
 * Logs in with a password only after it passes validation; the result is scheduled on the injected
 * scheduler.
 */
public class PasswordPresenter {

    private final AuthRepository authRepository;
    private final SubscriptionPresenter subscription;

    private final PasswordValidator validator = new PasswordValidator();
    private final SpacePasswordValidator spaceValidator = new SpacePasswordValidator();
    private final w scheduler;

    public PasswordPresenter(AuthRepository authRepository,
                             SubscriptionPresenter subscription, w scheduler) {
        this.authRepository = authRepository;
        this.subscription = subscription;
        this.scheduler = scheduler;
    }

    public x<Boolean> observeAvailability() {
        return authRepository.isLoggedIn().x(scheduler);
    }

    /**
     * The password must pass PasswordValidator (no spaces, at least 8 characters) before login is
     * chained. promoMails also decides whether the subscription sync runs afterwards.
     */
    public b_2 savePassword(final String email, final String password, final boolean promoMails) {
        return validator.validate(password)
                .m((it) -> loginWithPassword(email, password, promoMails, it))
                .k(() -> syncAfterSave(promoMails))
                .C(scheduler);
    }

    private f_2 loginWithPassword(String email, String password, boolean promoMails, String validPassword) throws Exception {
        return authRepository.login(email, password, promoMails);
    }

    /**
     * This checks only for spaces; unlike savePassword, it applies no length rule.
     */
    public x<String> validatePassword(String password) {
        return spaceValidator.validate(password);
    }

    private void syncAfterSave(boolean promoMails) throws Exception {
        // When promoMails is false, nothing is synced.
        if (promoMails) {
            subscription.syncIfReady();
        }
    }
}
