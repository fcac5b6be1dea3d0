package app.security.flow;

import app.state.AppStateController;
import security.burglar.BurglarInfo;
import cloud.rendalia.LinkRepository;
import cloud.rendalia.SyncStateStore;

import e.a.b_2;
import e.a.q;

import java.util.List;

import kotlin.jvm.c.k;

/**
 * Wraps the link repository for burglar records and notifies the app state controller when a link
 * is removed.
 */
public final class SecurityFlowPresenter {

    private final LinkRepository securityRecords;

    private final SyncStateStore uiState;

    private final AppStateController offerNotification;

    public SecurityFlowPresenter(LinkRepository securityRecordsRepository, SyncStateStore uiStateRepository, AppStateController offerNotificationInteractor) {
        k.e(securityRecordsRepository, "securityRecordsRepository");
        k.e(uiStateRepository, "uiStateRepository");
        k.e(offerNotificationInteractor, "offerNotificationInteractor");
        this.securityRecords = securityRecordsRepository;
        this.uiState = uiStateRepository;
        this.offerNotification = offerNotificationInteractor;
    }

    public final b_2 clearRecords() {
        return this.securityRecords.clearLinks();
    }

    public final b_2 addRecord(BurglarInfo info) {
        k.e(info, "info");
        return this.securityRecords.addLink(info);
    }

    public final q<List<BurglarInfo>> getRecords() {
        return this.securityRecords.observeLinks();
    }

    public final b_2 saveFile(String fileName) {
        k.e(fileName, "fileName");
        // Removes the link for fileName and chains a callback onto that removal which calls
        // onBurglarPhotoTaken.
        b_2 completable = this.securityRecords.removeLink(fileName).k(new e.a.e0.a_2() {
            @Override
            public final void run() {
                AppStateController interactor = SecurityFlowPresenter.this.offerNotification;
                interactor.onBurglarPhotoTaken();
            }
        });
        k.d(completable, "securityRecordsRepositor…glarPhotoNotification() }");
        return completable;
    }
}
