/*
 * Decides at startup whether stored keys and settings are ready and where to go next.
 * onFirstViewAttach starts either an erase-and-sync run or a status check. Each interactor result
 * is observed on the given scheduler and ends either in navigateNext or in an error shown on the
 * view. navigateNext chooses between the main and promotion screens from the promotion flag, the
 * connection check and the subscription state. All subscriptions share one CompositeDisposable,
 * which onDestroy disposes.
 */
package com.cysavio.secureapp.ui.start;

import app.interactor.SettingsInteractor;
import app.billing.sync.SubscriptionSync;
import app.photos.media.element.EraseStatus;
import app.sync.errors.AppError;
import app.sync.errors.ErrorCode;
import app.sync.errors.mapping.ErrorMapper;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.Scheduler;

import moxy.InjectViewState;
import moxy.MvpPresenter;

@InjectViewState
public class StartScreenPresenter extends MvpPresenter<StartScreenView> {

    private final boolean eraseData;
    private final boolean promoteEnabled;
    private final SettingsInteractor keysInteractor;
    private final SubscriptionSync subscriptionInteractor;
    private final Scheduler scheduler;
    private final ErrorMapper errorMapper;
    /**
     * Holds every subscription, so that onDestroy can cancel pending callbacks before they reach a
     * destroyed view.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public StartScreenPresenter(
            boolean eraseData,
            boolean promoteEnabled,
            SettingsInteractor keysInteractor,
            SubscriptionSync subscriptionInteractor,
            Scheduler scheduler,
            ErrorMapper errorMapper
    ) {
        this.eraseData = eraseData;
        this.promoteEnabled = promoteEnabled;
        this.keysInteractor = keysInteractor;
        this.subscriptionInteractor = subscriptionInteractor;
        this.scheduler = scheduler;
        this.errorMapper = errorMapper;
    }

    private void initKeys() {
        // This path is reached when the status lookup reports no public keys. loadSettings runs
        // while erase progress is shown, and success goes to navigateNext.
        getViewState().showEraseProgress();
        disposables.add(keysInteractor.loadSettings()
                .observeOn(scheduler)
                .subscribe(this::navigateNext, this::showError));
    }

    private void checkStatus() {
        disposables.add(keysInteractor.observeStatus()
                .observeOn(scheduler)
                .subscribe(this::handleStatus, this::handleStatusError)
        );
    }

    private void eraseDataAndContinue() {
        getViewState().showLoading();
        disposables.add(keysInteractor.syncSettings()
                .observeOn(scheduler)
                .subscribe(this::navigateNext, this::showError));
    }

    /**
     * ERASE_DATA_INTERRUPTED shows erase progress, after which eraseDataAndContinue immediately
     * shows loading while settings sync. Any other status is ignored.
     */
    private void handleStatus(EraseStatus status) {
        switch (status) {
            case EXISTS:
                navigateNext();
                break;
            case ERASE_DATA_INTERRUPTED:
                getViewState().showEraseProgress();
                eraseDataAndContinue();
                break;
        }
    }

    /**
     * The failure is mapped to an AppError first. Missing public keys start key setup, locked
     * secure keys still move on, and every other code is shown as an error.
     */
    private void handleStatusError(Throwable throwable) {
        AppError error = errorMapper.toErrorResult(throwable);
        ErrorCode code = error.getCode();
        if (code == ErrorCode.NO_PUBLIC_KEYS) {
            initKeys();
        } else if (code == ErrorCode.SECURE_KEYS_LOCKED) {
            navigateNext();
        } else {
            getViewState().showError(error);
        }
    }

    /**
     * Example: with promotion enabled, no connection, access granted and override off, the user
     * goes to the main screen. The same case with override on goes to the promotion screen. With
     * promotion disabled, the main screen is always chosen.
     */
    private void navigateNext() {
        if (!promoteEnabled
                || keysInteractor.checkConnection()
                || (subscriptionInteractor.hasAccess() && !subscriptionInteractor.isOverrideEnabled())
        ) {
            getViewState().showMainScreen();
        } else {
            getViewState().showPromoteScreen();
        }

    }

    private void showError(Throwable throwable) {
        final AppError error = errorMapper.toErrorResult(throwable);
        getViewState().showError(error);
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        if (eraseData) {
            eraseDataAndContinue();
        } else {
            checkStatus();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.dispose();
    }
}
