/*
 * Presenter for the purchase screen. On first view attach it slides to the first price page,
 * subscribes to the price, purchase, subscription-state and remote-settings streams, and starts or
 * skips the back countdown. Each subscription joins one CompositeDisposable, is observed on
 * uiScheduler and ends in onDestroy. The switch link and Back toggle yearSelected, which decides
 * whether Back slides pages or finishes, and all commands reach the view through getViewState().
 */
package com.cysavio.securephoto.ui.purchase;

import android.os.CountDownTimer;

import app.state.AppStateController;
import app.settings.remote.RemoteSettingsSync;
import app.billing.sync.SubscriptionSync;
import app.data.NamedValue;

import com.cysavio.securephoto.PhotoConstants;

import app.sync.errors.mapping.ErrorMapper;
import c.f.b.w.c.notify.Notification2;

import io.reactivex.Scheduler;
import io.reactivex.SingleSource;
import io.reactivex.disposables.CompositeDisposable;

import java.math.BigDecimal;
import java.math.RoundingMode;

import moxy.InjectViewState;
import moxy.MvpPresenter;

@InjectViewState
public class PurchasePresenter extends MvpPresenter<PurchaseView> {

    private final SubscriptionSync billingInteractor;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final ErrorMapper errorHandler;
    private final AppStateController analytics;
    private final Scheduler uiScheduler;
    private final RemoteSettingsSync offerSource;
    /**
     * True while the second price page is shown; set by switchPricePage and cleared by handleBack.
     */
    private boolean yearSelected;
    public PurchasePresenter(
            SubscriptionSync billingInteractor,
            Scheduler uiScheduler,
            ErrorMapper errorHandler,
            AppStateController analytics,
            RemoteSettingsSync offerSource) {

        this.billingInteractor = billingInteractor;
        this.uiScheduler = uiScheduler;
        this.errorHandler = errorHandler;
        this.analytics = analytics;
        this.offerSource = offerSource;
    }

    private void observeSubscriptionState() {
        // The emitted boolean picks between the trial block and the plain yearly button.
        disposables.add(billingInteractor.observeUnavailable()
                .observeOn(uiScheduler)
                .subscribe(getViewState()::showYearPlanState, this::handleError)
        );
    }

    /**
     * Pairs the given title with the value from observeAvailable() as a NamedValue for the
     * monthly card.
     */
    private SingleSource<NamedValue> createPurchaseRequest(String title) throws Exception {
        // Each title waits for the single value of observeAvailable before the pair reaches the
        // view.
        return billingInteractor.observeAvailable().map(price -> new NamedValue(title, price));
    }

    private void onPurchaseCompleted(Object v) throws Exception {
        completePurchase();
    }

    private void loadSixMonthPrice() {
        disposables.add(billingInteractor.loadSource(PhotoConstants.sixMonthSubscription)
                .observeOn(uiScheduler)
                .subscribe(this::showSixMonthPrices, this::handleError)
        );
    }

    private void loadLifetimePrice() {
        disposables.add(billingInteractor.loadSource(PhotoConstants.lifetimeSubscription)
                .observeOn(uiScheduler)
                .subscribe(this::showLifetimePrices, this::handleError)
        );
    }

    private void loadMonthlyPrice() {
        // The title from loadSource is paired with observeAvailable's value before showing, and
        // errors from either stream reach handleError.
        disposables.add(billingInteractor.loadSource(PhotoConstants.monthlySubscription)
                .flatMapSingle(title -> createPurchaseRequest(title))
                .observeOn(uiScheduler)
                .subscribe(getViewState()::showMonthlyPrice, this::handleError)
        );
    }

    private void loadYearlyPrice() {
        disposables.add(billingInteractor.loadSource(PhotoConstants.yearlySubscription)
                .observeOn(uiScheduler)
                .subscribe(this::showYearlyPrices, this::handleError)
        );
    }

    private void showSixMonthPrices(String price) {
        getViewState().showSixMonthPrice(price, formatPerMonthPrice(price, 6));
    }

    private void handleError(Throwable t) {
        // Errors are only passed to the mapper; the view shows nothing for them.
        errorHandler.toErrorResult(t);
    }

    private void showLifetimePrices(String price) {
        getViewState().showLifetimePrice(price);
    }

    private void completePurchase() {
        // Reports the subscribe event and resets app state before closing with RESULT_OK.
        analytics.sendEvent(Notification2.NotificationType.SUBSCRIBE_OFFER);
        analytics.reset();
        getViewState().finishWithSuccess();
    }

    private void showYearlyPrices(String price) {
        getViewState().showYearlyPrice(price, formatPerMonthPrice(price, 12));
    }

    // Divides the numeric part of the price by the number of months, keeping the surrounding text.
    private String formatPerMonthPrice(String price, int months) {
        try {
            // Example: "$59.99" over 12 months strips to "59.99", divides to about 4.9992, rounds
            // up to 5.0, then replaces the digit run to give "$5.0". For "59,99 €" the comma
            // becomes a dot, the replacement gives "5.0 €", and the dot is turned back into a
            // comma, giving "5,0 €".
            final String numericPart = price.replaceAll("[^(\\d+,*.*\\d+)]", "").replaceAll(",", ".");
            final float value = Float.parseFloat(numericPart) / months;
            // CEILING rounds any fraction of a cent up, so 4.9992 becomes 5.00.
            final float perMonth = BigDecimal.valueOf(value).setScale(2, RoundingMode.CEILING).floatValue();

            // Price text that already uses a dot keeps the dot; otherwise dots are turned into
            // commas to match comma-decimal formats.
            if (price.contains(".")) {
                return price.replaceAll("\\d+,*.*\\d+", String.valueOf(perMonth));
            }

            return price.replaceAll("\\d+,*.*\\d+", String.valueOf(perMonth)).replaceAll("\\.", ",");
        } catch (NumberFormatException ex) {
            return price;
        }
    }

    private void startCountDown() {
        // A seven-second countdown that ticks each second; onFinish restores the close button.
        new CountDownTimer(7000L, 1000L) {

            @Override
            public void onFinish() {
                getViewState().hideCountDown();
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // One second is added so the view's integer division counts 7 down to 1 rather
                // than 6 down to 0, e.g. about 6990 ms left becomes 7990 and shows 7.
                getViewState().showCountDown(1000L + millisUntilFinished);
            }
        }.start();
    }

    private void loadTrialInfo() {
        // Remote purchase-screen settings that style the trial texts.
        disposables.add(offerSource.getRemoteControl().observeOn(uiScheduler).subscribe(getViewState()::showProductInfo)
        );
    }

    private void observePurchases() {
        // Each emission counts as a completed purchase and closes the screen; the emitted value
        // itself is not read.
        disposables.add(billingInteractor.observeStateChanges().observeOn(uiScheduler).subscribe(this::onPurchaseCompleted, this::handleError)
        );
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.dispose();
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        // Called before any price arrives, so the first price page is laid out before the switch
        // link can be used.
        getViewState().slideToNext();
        loadMonthlyPrice();
        loadSixMonthPrice();
        loadYearlyPrice();
        loadLifetimePrice();
        observePurchases();
        loadTrialInfo();
        observeSubscriptionState();

        // When consumeFirstRun() is true the countdown is hidden at once; otherwise the
        // seven-second countdown starts.
        if (billingInteractor.consumeFirstRun()) {
            getViewState().hideCountDown();
        } else {
            startCountDown();
        }
    }

    void handleBack() {
        // From the second page Back returns to the first; from the first it finishes the screen
        // with RESULT_OK.
        if (yearSelected) {
            yearSelected = false;
            getViewState().slideToNext();
        } else {
            getViewState().finishWithSuccess();
        }
    }

    void switchPricePage() {
        // Marks the second page as shown, so the next Back slides back instead of finishing.
        yearSelected = true;
        getViewState().slideToPrevious();
    }
}
