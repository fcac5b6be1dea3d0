package app.di.sync;

import app.billing.state.SubscriptionPresenter;
import app.billing.sync.SubscriptionSync;
import app.sync.errors.mapping.ErrorMapper;

import com.cysavio.secureapp.ui.sync.setup.SyncPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

public final class ProvideSyncPresenterFactory implements Factory<SyncPresenter> {

    /**
     * Delegates to the module with arguments in the same order. The module must never return a
     * null presenter, as the Preconditions.checkNotNull message states.
     */
    public static SyncPresenter provideInstance(SyncModule module,
                                                SubscriptionPresenter premium,
                                                SubscriptionSync iab,
                                                Scheduler scheduler,
                                                ErrorMapper errorMapper) {
        SyncPresenter presenter = module.createSyncPresenter(premium, iab, scheduler, errorMapper);
        Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
        return (SyncPresenter) presenter;
    }
}
