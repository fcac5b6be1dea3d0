package app.di.start;

import app.billing.sync.SubscriptionSync;
import app.interactor.SettingsInteractor;
import app.sync.errors.mapping.ErrorMapper;

import com.cysavio.secureapp.ui.start.StartScreenPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

public final class ProvidePresenterFactory implements Factory<StartScreenPresenter> {

    /**
     * Delegates to the module with arguments in the same order. The module must never return a
     * null presenter, as the message given to Preconditions.checkNotNull states.
     */
    public static StartScreenPresenter provideInstance(StartScreenModule module,
                                                       SettingsInteractor interactor,
                                                       SubscriptionSync iab,
                                                       Scheduler scheduler,
                                                       ErrorMapper mapper) {
        StartScreenPresenter presenter = module.createPresenter(interactor, iab, scheduler, mapper);
        Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
        return (StartScreenPresenter) presenter;
    }
}
