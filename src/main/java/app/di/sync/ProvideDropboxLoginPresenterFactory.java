package app.di.sync;

import app.billing.state.SubscriptionActions;
import app.sync.errors.mapping.ErrorMapper;

import com.cysavio.secureapp.ui.sync.dropbox.login_dialog.DropboxLoginPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

public final class ProvideDropboxLoginPresenterFactory implements Factory<DropboxLoginPresenter> {

    /**
     * Delegates to the module with arguments in the same order. The module must never return a
     * null presenter, as the Preconditions.checkNotNull message states.
     */
    public static DropboxLoginPresenter provideInstance(SyncModule module,
                                                        SubscriptionActions iabManager,
                                                        Scheduler scheduler,
                                                        ErrorMapper errorMapper) {
        DropboxLoginPresenter presenter = module.createDropboxLoginPresenter(iabManager, scheduler, errorMapper);
        Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
        return (DropboxLoginPresenter) presenter;
    }
}
