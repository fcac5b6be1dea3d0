package app.di.sync;

import app.billing.state.SubscriptionPresenter;
import app.billing.sync.SubscriptionSync;
import app.sync.errors.mapping.ErrorMapper;

import com.cysavio.secureapp.ui.sync.setup.SyncPresenter;

import d.a.b_2;
import d.a.d_2;

import e.a.w;

public final class ProvideSyncPresenterFactory implements b_2<SyncPresenter> {

    /**
     * Delegates to the module with arguments in the same order. The module must never return a
     * null presenter, as the d_2.c message states.
     */
    public static SyncPresenter provideInstance(SyncModule module,
                                                SubscriptionPresenter premium,
                                                SubscriptionSync iab,
                                                w scheduler,
                                                ErrorMapper errorMapper) {
        SyncPresenter presenter = module.createSyncPresenter(premium, iab, scheduler, errorMapper);
        d_2.c(presenter, "Cannot return null from a non-@Nullable @Provides method");
        return (SyncPresenter) presenter;
    }
}
