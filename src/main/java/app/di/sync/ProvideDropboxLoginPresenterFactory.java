package app.di.sync;

import app.billing.state.SubscriptionActions;
import app.sync.errors.mapping.ErrorMapper;

import com.cysavio.secureapp.ui.sync.dropbox.login_dialog.DropboxLoginPresenter;

import d.a.b_2;
import d.a.d_2;

import e.a.w;

public final class ProvideDropboxLoginPresenterFactory implements b_2<DropboxLoginPresenter> {

    /**
     * Delegates to the module with arguments in the same order. The module must never return a
     * null presenter, as the d_2.c message states.
     */
    public static DropboxLoginPresenter provideInstance(SyncModule module,
                                                        SubscriptionActions iabManager,
                                                        w scheduler,
                                                        ErrorMapper errorMapper) {
        DropboxLoginPresenter presenter = module.createDropboxLoginPresenter(iabManager, scheduler, errorMapper);
        d_2.c(presenter, "Cannot return null from a non-@Nullable @Provides method");
        return (DropboxLoginPresenter) presenter;
    }
}
