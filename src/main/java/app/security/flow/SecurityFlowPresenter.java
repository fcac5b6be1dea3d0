/*
 * Handles burglar records stored as links. Clearing, removing and listing go straight to
 * LinkRepository, and saveFile adds a link named by the file. Each method returns an Rx type, so
 * no work starts until the caller subscribes. Null arguments are rejected up front by Kotlin
 * intrinsics checks.
 */
package app.security.flow;

import app.state.AppStateController;
import security.burglar.BurglarInfo;
import cloud.rendalia.LinkRepository;
import cloud.rendalia.SyncStateStore;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Wraps the link repository for burglar records and notifies the app state controller when a link
 * is added for a new photo.
 */
public final class SecurityFlowPresenter {

    private final LinkRepository securityRecords;

    private final SyncStateStore uiState;

    private final AppStateController offerNotification;

    /**
     * Each check throws before any field is assigned, so an instance never holds a null
     * collaborator.
     */
    public SecurityFlowPresenter(LinkRepository securityRecordsRepository, SyncStateStore uiStateRepository, AppStateController offerNotificationInteractor) {
        Intrinsics.checkNotNullParameter(securityRecordsRepository, "securityRecordsRepository");
        Intrinsics.checkNotNullParameter(uiStateRepository, "uiStateRepository");
        Intrinsics.checkNotNullParameter(offerNotificationInteractor, "offerNotificationInteractor");
        this.securityRecords = securityRecordsRepository;
        this.uiState = uiStateRepository;
        this.offerNotification = offerNotificationInteractor;
    }

    public final Completable clearRecords() {
        return this.securityRecords.clearLinks();
    }

    public final Completable deleteRecord(BurglarInfo info) {
        Intrinsics.checkNotNullParameter(info, "info");
        return this.securityRecords.removeLink(info);
    }

    public final Observable<List<BurglarInfo>> getRecords() {
        return this.securityRecords.observeLinks();
    }

    /**
     * The callback is attached to the addition itself, so it runs only when addLink completes
     * without error. Neither step runs until the caller subscribes to the returned Completable.
     */
    public final Completable saveFile(String fileName) {
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        // Adds the link for fileName and chains a callback onto that addition which calls
        // onBurglarPhotoTaken.
        Completable completable = this.securityRecords.addLink(fileName).doOnComplete(new io.reactivex.functions.Action() {
            @Override
            public final void run() {
                AppStateController interactor = SecurityFlowPresenter.this.offerNotification;
                interactor.onBurglarPhotoTaken();
            }
        });
        Intrinsics.checkNotNullExpressionValue(completable, "securityRecordsRepositor…glarPhotoNotification() }");
        return completable;
    }
}
