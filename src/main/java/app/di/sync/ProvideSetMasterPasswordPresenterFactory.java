package app.di.sync;

import app.billing.state.SubscriptionPresenter;
import app.sync.errors.mapping.ErrorMapper;

import com.cysavio.secureapp.ui.sync.password.SetMasterPasswordPresenter;

import d.a.b_2;
import d.a.d_2;

import e.a.w;

public final class ProvideSetMasterPasswordPresenterFactory implements b_2<SetMasterPasswordPresenter> {

    /**
     * Delegates to the module with arguments in the same order. The module must never return a
     * null presenter, as the message passed to d_2.c states.
     */
    public static SetMasterPasswordPresenter provideInstance(SyncModule module,
                                                             SubscriptionPresenter premium,
                                                             w scheduler,
                                                             ErrorMapper errorMapper) {
        SetMasterPasswordPresenter presenter = module.createSetMasterPasswordPresenter(premium, scheduler, errorMapper);
        d_2.c(presenter, "Cannot return null from a non-@Nullable @Provides method");
        return (SetMasterPasswordPresenter) presenter;
    }
}
