package com.cysavio.secureapp.ui.sync.setup;

import app.billing.state.SubscriptionPresenter;
import app.billing.state.SubscriptionState;
import app.billing.sync.SubscriptionSync;
import app.sync.errors.AppError;
import app.sync.errors.mapping.ErrorMapper;
import app.util.RxUtils;

import cloud.zalneren.info.StorageProvider;

import io.reactivex.Completable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import moxy.InjectViewState;
import moxy.MvpPresenter;

/**
 * Drives the sync screen: which storage is linked and its account, turning Dropbox or Google Drive
 * on and off, the master password prompts a sync can need, the Wi-Fi-only setting and the sync
 * state.
 */
@InjectViewState
public class SyncPresenter extends MvpPresenter<SyncSetupView> {

    private final CompositeDisposable disposables;
    private final SubscriptionPresenter syncUseCase;
    private final SubscriptionSync subscriptionSync;
    private final Scheduler scheduler;
    private final ErrorMapper errorMapper;

    private Disposable syncSubscription;

    public SyncPresenter(SubscriptionPresenter syncUseCase, SubscriptionSync subscriptionSync, Scheduler subscribeScheduler, ErrorMapper errorMapper) {
        this.disposables = new CompositeDisposable();
        this.syncUseCase = syncUseCase;
        this.subscriptionSync = subscriptionSync;
        this.scheduler = subscribeScheduler;
        this.errorMapper = errorMapper;
    }

    private void onStorageChanged(StorageProvider storageProvider) {
        getViewState().showDropboxEnabled(storageProvider == StorageProvider.DROPBOX);
        getViewState().showGoogleDriveEnabled(storageProvider == StorageProvider.GOOGLE_DRIVE);
    }

    private void onSyncStateChanged(SubscriptionState state) {
        if (state == SubscriptionState.RUNNING) {
            getViewState().showSyncStarted();
        } else {
            getViewState().showSyncIdle();
        }
    }

    /**
     * A missing master password opens the screen that sets one, a remote container the local keys
     * cannot read asks whether to enter its password or replace it, and a wrong password asks for
     * it again. Any other error is shown as the sync error.
     */
    private void onSyncError(Throwable throwable) {
        AppError error = errorMapper.toErrorResult(throwable);

        if (error.getCode() == null) {
            getViewState().showSyncError(error);
            return;
        }

        switch (error.getCode()) {
            case MASTER_PASSWORD_REQUIRED:
                getViewState().showSyncIdle();
                getViewState().showCreateMasterPasswordScreen();
                break;
            case CRYPT_ERROR:
                getViewState().showSyncIdle();
                getViewState().showRemoteContainerActionDialog();
                break;
            case MASTER_PASSWORD_INVALID:
                getViewState().showSyncError(error);
                getViewState().showEnterMasterPasswordDialog();
                break;
            default:
                getViewState().showSyncError(error);
        }
    }

    private void onActionError(Throwable throwable) {
        getViewState().showErrorMessage(errorMapper.toErrorResult(throwable));
    }

    /**
     * One sync request is tracked at a time; the previous one is handed over before a new one
     * starts.
     */
    private void runSync(Completable sync) {
        getViewState().showSyncStarted();

        RxUtils.removeIfNotDisposed(syncSubscription, disposables);

        syncSubscription = sync
                .observeOn(scheduler)
                .subscribe(getViewState()::showSyncFinished, this::onSyncError);

        disposables.add(syncSubscription);
    }

    private void runAction(Completable action) {
        disposables.add(action
                .observeOn(scheduler)
                .subscribe(() -> {
                }, this::onActionError));
    }

    /**
     * Links the Dropbox account the sign-in returned and runs the first sync with it.
     */
    void enableDropbox(String uid, String accessToken) {
        runSync(syncUseCase.buy(uid, accessToken));
    }

    void disableDropbox() {
        runAction(syncUseCase.syncCompletable());
    }

    /**
     * Links the signed-in Google account and runs the first sync with it.
     */
    void enableGoogleDrive(String userId, String email) {
        runSync(syncUseCase.verifyAndRestore(userId, email));
    }

    void disableGoogleDrive() {
        runAction(syncUseCase.refreshCompletable());
    }

    void onGoogleSignInFailed(Throwable throwable) {
        onActionError(throwable);
    }

    /**
     * Syncs with the master password of the remote container.
     */
    void syncWithMasterPassword(String password) {
        runSync(syncUseCase.startPurchase(password, false));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.dispose();
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();

        disposables.add(syncUseCase.observeTrialState()
                .observeOn(scheduler)
                .subscribe(getViewState()::showDropboxInfo, this::onActionError));

        disposables.add(syncUseCase.observeUserStatus()
                .observeOn(scheduler)
                .subscribe(getViewState()::showGoogleDriveInfo, this::onActionError));

        disposables.add(syncUseCase.observeBillingStatus()
                .observeOn(scheduler)
                .subscribe(this::onStorageChanged, this::onActionError));

        disposables.add(syncUseCase.getSyncByWifiEnabledObservable()
                .observeOn(scheduler)
                .subscribe(getViewState()::showSyncFileWifiSetting, this::onActionError));

        disposables.add(subscriptionSync.observePurchaseState()
                .observeOn(scheduler)
                .subscribe(getViewState()::showSubscriptionState, this::onActionError));

        disposables.add(syncUseCase.observeState()
                .observeOn(scheduler)
                .subscribe(this::onSyncStateChanged, this::onActionError));

        // Errors of syncs started elsewhere, such as the background check.
        disposables.add(syncUseCase.observeErrors()
                .observeOn(scheduler)
                .subscribe(this::onSyncError, this::onActionError));
    }
}
