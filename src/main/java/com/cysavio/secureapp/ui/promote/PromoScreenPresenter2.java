/*
 * Drives the promo screen. On the first view attach it subscribes to the active-subscription flag,
 * the product price, remote settings and a remaining-seconds countdown, then starts the countdown
 * and logs an analytics event. Each stream value reaches the Moxy view state through a small
 * function object that wraps a view or presenter method. Price errors become an AppError shown on
 * the view, and an active subscription closes the screen.
 */
package com.cysavio.secureapp.ui.promote;

import app.billing.result.BillingItem;
import app.sync.errors.AppError;
import app.sync.errors.mapping.ErrorMapper;
import app.mvp.view.PresenterView;
import app.settings.remote.RemoteSettingsSync;
import app.billing.sync.SubscriptionSync;

import com.cysavio.secureapp.ui.common.moxy.AppPresenter;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.functions.Action;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import moxy.InjectViewState;

@InjectViewState
public final class PromoScreenPresenter2 extends AppPresenter<PromoScreenView> {

    /**
     * Supplies the price, the active flag and the countdown, and starts the countdown on first
     * attach.
     */
    private final SubscriptionSync subscriptionInteractor;
    private final BillingItem purchaseItem;
    private final RemoteSettingsSync remoteSettingsInteractor;
    private final PresenterView analytics;

    public PromoScreenPresenter2(
            SubscriptionSync subscriptionInteractor,
            BillingItem purchaseItem,
            RemoteSettingsSync remoteSettingsInteractor,
            PresenterView analytics,
            Scheduler uiScheduler,
            ErrorMapper errorParser) {
        // AppPresenter keeps the scheduler and mapper; onDefaultError reads the mapper back via
        // getErrorParser.
        super(uiScheduler, errorParser);
        this.subscriptionInteractor = subscriptionInteractor;
        this.purchaseItem = purchaseItem;
        this.remoteSettingsInteractor = remoteSettingsInteractor;
        this.analytics = analytics;
    }

    private void loadProductPrice() {
        Flowable<String> productPrice = subscriptionInteractor.loadSource(purchaseItem);
        // Function reference to onDefaultError
        final class DefaultErrorFunction extends FunctionReferenceImpl implements Function1 {
            DefaultErrorFunction(PromoScreenPresenter2 presenter) {
                super(1, presenter, PromoScreenPresenter2.class, "onDefaultError",
                        "onDefaultError(Ljava/lang/Throwable;)V", 0);
            }

            public final void onError(Throwable error) {
                PromoScreenPresenter2.access$onDefaultError((PromoScreenPresenter2) receiver, error);
            }

            @Override
            public Unit invoke(Object error) {
                // Because of the cast, a non-Throwable argument fails with ClassCastException;
                // returning Unit satisfies the Function1 contract.
                onError((Throwable) error);
                return Unit.INSTANCE;
            }
        }
        // Each price string goes to showSubscriptionPrice on the view state; a failure of the
        // price stream goes to onDefaultError.
        subscribeWithErrorHandler(productPrice, new SubscriptionPriceFunction(getViewState()), new DefaultErrorFunction(this));
    }

    private void onDefaultError(Throwable error) {
        // showError uses a one-execution strategy, so the mapped error is shown once and not
        // replayed on reattach.
        AppError errorCommand = getErrorParser().toErrorResult(error);
        PromoScreenView viewState = getViewState();
        viewState.showError(errorCommand);
    }

    private void onSubscriptionStateReceived(boolean subscripted) {
        // Only true acts: emissions false, false, true close the screen once, on the third value.
        if (subscripted) {
            getViewState().closeScreen();
        }
    }

    private void observeSubscriptionState() {
        Observable<Boolean> activeState = subscriptionInteractor.observeActive();
        // Function reference to onSubscriptionStateReceived
        final class SubscriptionStateFunction extends FunctionReferenceImpl implements Function1 {
            SubscriptionStateFunction(PromoScreenPresenter2 presenter) {
                super(1, presenter, PromoScreenPresenter2.class, "onSubscriptionStateReceived",
                        "onSubscriptionStateReceived(Z)V", 0);
            }

            public final void onStateReceived(boolean subscripted) {
                PromoScreenPresenter2.access$onSubscriptionStateReceived((PromoScreenPresenter2) receiver, subscripted);
            }

            @Override
            public Unit invoke(Object subscripted) {
                // Unboxing means a null emission throws NullPointerException.
                onStateReceived((Boolean) subscripted);
                return Unit.INSTANCE;
            }
        }
        subscribeObservable(activeState, new SubscriptionStateFunction(this));

        // startWith(0L) makes 0 the first value the view receives, before the interactor emits
        // anything; the Action passes "present_screen_purchase_cancelled" to
        // analytics.logEvent.
        Observable<Long> remainingSeconds = subscriptionInteractor.getRemainingSeconds()
                .doOnComplete(new Action() {
                    @Override
                    public final void run() {
                        analytics.logEvent("present_screen_purchase_cancelled");
                    }
                })
                .startWith(0L);
        // Its add-to-end-single strategy keeps only the latest count, so a re-attached view gets
        // the current value, not the whole countdown.
        subscribeObservable(remainingSeconds, new RemainingSecondsFunction(getViewState()));
    }

    private void observeRemoteSettings() {
        subscribeObservable(remoteSettingsInteractor.getRemoteControl(), new RemoteSettingsFunction(getViewState()));
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();

        // All three streams are subscribed before startCountdown is called.
        observeSubscriptionState();
        loadProductPrice();
        observeRemoteSettings();
        subscriptionInteractor.startCountdown();
        analytics.logEvent("present_screen_button_click");
    }

    public final void openPurchaseScreen() {
        // With SkipStrategy the request is dropped, not queued, when no view is attached.
        getViewState().startPurchaseScreen(purchaseItem);
    }

    public static final PresenterView access$getAnalytics$p(PromoScreenPresenter2 presenter) {
        return presenter.analytics;
    }

    /**
     * Lets DefaultErrorFunction call the private onDefaultError, with the presenter passed
     * explicitly.
     */
    public static final void access$onDefaultError(PromoScreenPresenter2 presenter, Throwable error) {
        presenter.onDefaultError(error);
    }

    /**
     * Same bridge for SubscriptionStateFunction and onSubscriptionStateReceived.
     */
    public static final void access$onSubscriptionStateReceived(PromoScreenPresenter2 presenter, boolean subscripted) {
        presenter.onSubscriptionStateReceived(subscripted);
    }
}
