package app.di.start;

import app.billing.sync.SubscriptionSync;
import app.interactor.SettingsInteractor;
import app.sync.errors.mapping.ErrorMapper;

import com.cysavio.secureapp.ui.start.StartScreenPresenter;

import d.a.b_2;
import d.a.d_2;

import e.a.w;

public final class ProvidePresenterFactory implements b_2<StartScreenPresenter> {

    /**
     * Delegates to the module with arguments in the same order. The module must never return a
     * null presenter, as the message given to d_2.c states.
     */
    public static StartScreenPresenter provideInstance(StartScreenModule module,
                                                       SettingsInteractor interactor,
                                                       SubscriptionSync iab,
                                                       w scheduler,
                                                       ErrorMapper mapper) {
        StartScreenPresenter presenter = module.createPresenter(interactor, iab, scheduler, mapper);
        d_2.c(presenter, "Cannot return null from a non-@Nullable @Provides method");
        return (StartScreenPresenter) presenter;
    }
}
