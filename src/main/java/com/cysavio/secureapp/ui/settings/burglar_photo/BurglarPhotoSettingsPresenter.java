/*
 * Runs the intruder-photo settings screen. When the first view attaches, it subscribes to the
 * stored records and to the enabled flag and forwards each emission to the view state through
 * bound function references; it then notifies the app-state controller. User actions arrive as
 * onBurglarPhotoToggled, onCameraPermissionGranted, clearBurglarInfo and deleteBurglarInfo, which
 * call the two interactors. Errors from clear and delete go to onDefaultError. All output goes
 * through getViewState, so Moxy queues it while no view is attached.
 */
package com.cysavio.secureapp.ui.settings.burglar_photo;

import app.state.AppStateController;
import app.security.flow.SecurityFlowPresenter;
import app.settings.remote.RemoteControlPresenter;
import security.burglar.BurglarInfo;
import app.sync.errors.AppError;
import app.sync.errors.mapping.ErrorMapper;

import com.cysavio.secureapp.ui.common.moxy.AppPresenter;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import moxy.InjectViewState;

@InjectViewState
public final class BurglarPhotoSettingsPresenter extends AppPresenter<BurglarPhotoSettingsView> {
    /**
     * Source of the enabled-flag observable and of the isBiometricOn and setPinEnabled calls used
     * by the toggle.
     */
    private final RemoteControlPresenter interactor;
    /**
     * Holds the photo records: getRecords reads them, clearRecords empties them and deleteRecord
     * removes one.
     */
    private final SecurityFlowPresenter securityInteractor;
    /**
     * Used only once, to report onBurglarPhotoCreated when the first view attaches.
     */
    private final AppStateController offerNotificationInteractor;

    public BurglarPhotoSettingsPresenter(RemoteControlPresenter interactor, SecurityFlowPresenter securityInteractor,
                                         AppStateController offerNotificationInteractor, Scheduler uiScheduler, ErrorMapper errorParser) {
        super(uiScheduler, errorParser);
        // Each check throws on null and names the parameter in its message.
        Intrinsics.checkNotNullParameter(interactor, "interactor");
        Intrinsics.checkNotNullParameter(securityInteractor, "securityInteractor");
        Intrinsics.checkNotNullParameter(offerNotificationInteractor, "offerNotificationInteractor");
        Intrinsics.checkNotNullParameter(uiScheduler, "uiScheduler");
        Intrinsics.checkNotNullParameter(errorParser, "errorParser");
        this.interactor = interactor;
        this.securityInteractor = securityInteractor;
        this.offerNotificationInteractor = offerNotificationInteractor;
    }

    private final void loadBurglarInfoList() {
        // The view state is read at subscription time and kept by the reference, so each later
        // list emission goes to that view-state object.
        this.subscribeObservable(this.securityInteractor.getRecords(), (kotlin.jvm.functions.Function1)(new BurglarPhotoSettingsPresenter$BurglarInfoListReference((BurglarPhotoSettingsView)this.getViewState())));
    }

    private final void observeBurglarPhotoEnabled() {
        Observable burglarPhotoEnabled = this.interactor.getBurglarPhotoEnabledObservable();
        Intrinsics.checkNotNullExpressionValue(burglarPhotoEnabled, "interactor.burglarPhotoEnabledObservable");
        BurglarPhotoSettingsView viewState = (BurglarPhotoSettingsView)this.getViewState();
        this.subscribeObservable(burglarPhotoEnabled, (kotlin.jvm.functions.Function1)(new BurglarPhotoSettingsPresenter$BurglarPhotoEnabledReference(viewState)));
    }

    /**
     * enabled is whether the camera permission is granted. With the intruder photo on and the
     * permission granted, a tap turns the photo off. Every other case asks for the camera
     * permission first, and onCameraPermissionGranted turns it on.
     */
    public final void onBurglarPhotoToggled(boolean enabled) {
        // Example: isBiometricOn() true with enabled false, or isBiometricOn() false with either
        // value, takes the else branch and sends a one-shot camera permission request.
        if(this.interactor.isBiometricOn() && enabled) {
            this.interactor.setPinEnabled(false);
        } else {
            ((BurglarPhotoSettingsView)this.getViewState()).requestCameraPermission();
        }

    }

    public final void onCameraPermissionGranted() {
        // The view state is set to true right away instead of waiting for the enabled observable
        // to emit.
        this.interactor.setPinEnabled(true);
        ((BurglarPhotoSettingsView)this.getViewState()).showBurglarPhotoEnabled(true);
    }

    public final void clearBurglarInfo() {
        // Bound reference to onDefaultError, used as the error handler
        final class ClearErrorHandler extends FunctionReferenceImpl implements Function1 {
            @Override
            public Unit invoke(Object p1) {
                // A null error throws here, and a value that is not a Throwable fails the cast
                // below.
                Intrinsics.checkNotNullParameter(p1, "p1");
                ((BurglarPhotoSettingsPresenter) receiver).onDefaultError((Throwable) p1);
                return Unit.INSTANCE;
            }

            ClearErrorHandler(BurglarPhotoSettingsPresenter presenter) {
                super(1, presenter, BurglarPhotoSettingsPresenter.class, "onDefaultError",
                        "onDefaultError(Ljava/lang/Throwable;)V", 0);
            }
        }
        // clearRecords is subscribed with only an error handler, so success makes no direct view
        // call.
        this.subscribeWithErrorHandler(this.securityInteractor.clearRecords(), (kotlin.jvm.functions.Function1)(new ClearErrorHandler(this)));
    }

    @Override
    protected void onFirstViewAttach() {
        // Base setup runs before the subscriptions. Moxy calls this once per presenter, so the two
        // subscriptions are not duplicated when a view reattaches.
        super.onFirstViewAttach();
        this.loadBurglarInfoList();
        this.observeBurglarPhotoEnabled();
        this.offerNotificationInteractor.onBurglarPhotoCreated();
    }

    public final void deleteBurglarInfo(BurglarInfo burglarInfo) {
        Intrinsics.checkNotNullParameter(burglarInfo, "burglarInfo");
        // Bound reference to onDefaultError, used as the error handler
        final class DeleteErrorHandler extends FunctionReferenceImpl implements Function1 {
            @Override
            public Unit invoke(Object p1) {
                Intrinsics.checkNotNullParameter(p1, "p1");
                ((BurglarPhotoSettingsPresenter) receiver).onDefaultError((Throwable) p1);
                return Unit.INSTANCE;
            }

            DeleteErrorHandler(BurglarPhotoSettingsPresenter presenter) {
                super(1, presenter, BurglarPhotoSettingsPresenter.class, "onDefaultError",
                        "onDefaultError(Ljava/lang/Throwable;)V", 0);
            }
        }
        this.subscribeWithErrorHandler(this.securityInteractor.deleteRecord(burglarInfo), (kotlin.jvm.functions.Function1)(new DeleteErrorHandler(this)));
    }

    private final void onDefaultError(Throwable throwable) {
        BurglarPhotoSettingsView viewState = (BurglarPhotoSettingsView)this.getViewState();
        // The base presenter's error parser turns the throwable into an AppError. showError is
        // one-shot, so the error is not shown again after the view reattaches.
        AppError error = this.getErrorParser().toErrorResult(throwable);
        Intrinsics.checkNotNullExpressionValue(error, "errorParser.toErrorResult(throwable)");
        viewState.showError(error);
    }
}
