/*
 * Runs password checks and login on the injected scheduler. savePassword first applies the full
 * check (no spaces, at least eight characters). It logs in with the email, password and promo flag
 * only after the validator's Single emits a value. It then asks the subscription presenter to sync
 * if promo mails were chosen. validatePassword applies only the space check and does not log in.
 */
package app.security.flow.password;

import app.billing.state.SubscriptionPresenter;
import cloud.rendalia.AuthRepository;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Scheduler;
import io.reactivex.Single;

public class PasswordPresenter {

    private final AuthRepository authRepository;
    private final SubscriptionPresenter subscription;

    /**
     * The full check used before saving; the field below holds the space-only check used by
     * validatePassword.
     */
    private final PasswordValidator validator = new PasswordValidator();
    private final SpacePasswordValidator spaceValidator = new SpacePasswordValidator();
    private final Scheduler scheduler;

    public PasswordPresenter(AuthRepository authRepository,
                             SubscriptionPresenter subscription, Scheduler scheduler) {
        this.authRepository = authRepository;
        this.subscription = subscription;
        this.scheduler = scheduler;
    }

    public Single<Boolean> observeAvailability() {
        // subscribeOn moves the logged-in query onto the injected scheduler.
        return authRepository.isLoggedIn().subscribeOn(scheduler);
    }

    public Completable savePassword(final String email, final String password, final boolean promoMails) {
        return validator.validate(password)
                .flatMapCompletable((it) -> loginWithPassword(email, password, promoMails, it))
                .doOnComplete(() -> syncAfterSave(promoMails))
                .subscribeOn(scheduler);
    }

    private CompletableSource loginWithPassword(String email, String password, boolean promoMails, String validPassword) throws Exception {
        return authRepository.login(email, password, promoMails);
    }

    public Single<String> validatePassword(String password) {
        return spaceValidator.validate(password);
    }

    /**
     * Runs only after login completes; with promoMails false, no sync is requested.
     */
    private void syncAfterSave(boolean promoMails) throws Exception {
        if (promoMails) {
            subscription.syncIfReady();
        }
    }
}
