/*
 * Holds no state and builds the sync screens' presenters. Each method passes its arguments to the
 * presenter's constructor in the same order and returns a new object per call.
 */
package app.di.sync;

import app.billing.state.SubscriptionActions;
import app.billing.state.SubscriptionPresenter;
import app.billing.sync.SubscriptionSync;
import app.sync.errors.mapping.ErrorMapper;

import com.cysavio.secureapp.ui.sync.dropbox.login_dialog.DropboxLoginPresenter;
import com.cysavio.secureapp.ui.sync.password.SetMasterPasswordPresenter;
import com.cysavio.secureapp.ui.sync.setup.SyncPresenter;

import io.reactivex.Scheduler;

public class SyncModule {

    SetMasterPasswordPresenter createSetMasterPasswordPresenter(SubscriptionPresenter premium,
                                                                Scheduler scheduler,
                                                                ErrorMapper errorMapper) {
        return new SetMasterPasswordPresenter(premium, scheduler, errorMapper);
    }

    /**
     * Takes SubscriptionActions, while the other two methods take a SubscriptionPresenter.
     */
    DropboxLoginPresenter createDropboxLoginPresenter(SubscriptionActions iabManager,
                                                      Scheduler scheduler,
                                                      ErrorMapper errorMapper) {
        return new DropboxLoginPresenter(iabManager, scheduler, errorMapper);
    }

    /**
     * The only method here that also needs a SubscriptionSync.
     */
    SyncPresenter createSyncPresenter(SubscriptionPresenter premium,
                                      SubscriptionSync iab,
                                      Scheduler scheduler,
                                      ErrorMapper errorMapper) {
        return new SyncPresenter(premium, iab, scheduler, errorMapper);
    }
}
