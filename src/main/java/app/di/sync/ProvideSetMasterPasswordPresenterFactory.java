/*
 * Dependency-injection factory for SetMasterPasswordPresenter. On every get() it reads a
 * SubscriptionPresenter, a Scheduler and an ErrorMapper from their providers and hands them to
 * SyncModule.createSetMasterPasswordPresenter. Each call yields a new presenter, because the
 * module constructs one per call and this factory keeps nothing between calls.
 */
package app.di.sync;

import app.billing.state.SubscriptionPresenter;
import app.sync.errors.mapping.ErrorMapper;

import com.cysavio.secureapp.ui.sync.password.SetMasterPasswordPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import io.reactivex.Scheduler;

public final class ProvideSetMasterPasswordPresenterFactory implements Factory<SetMasterPasswordPresenter> {
    private final SyncModule module;
    /**
     * Supplies the SubscriptionPresenter, which becomes the presenter's first constructor
     * argument.
     */
    private final Provider<SubscriptionPresenter> premiumProvider;
    private final Provider<Scheduler> schedulerProvider;
    private final Provider<ErrorMapper> errorMapperProvider;

    public ProvideSetMasterPasswordPresenterFactory(SyncModule module, Provider<SubscriptionPresenter> premiumProvider, Provider<Scheduler> schedulerProvider, Provider<ErrorMapper> errorMapperProvider) {
        this.module = module;
        this.premiumProvider = premiumProvider;
        this.schedulerProvider = schedulerProvider;
        this.errorMapperProvider = errorMapperProvider;
    }

    @Override
    public SetMasterPasswordPresenter get() {
        // All three providers are queried on each call, in parameter order, so a provider that
        // builds new objects gives each presenter its own.
        return provideInstance(module, premiumProvider.get(), schedulerProvider.get(), errorMapperProvider.get());
    }

    public static ProvideSetMasterPasswordPresenterFactory create(SyncModule module, Provider<SubscriptionPresenter> premiumProvider, Provider<Scheduler> schedulerProvider, Provider<ErrorMapper> errorMapperProvider) {
        // Nothing is resolved until get() or provideInstance runs.
        return new ProvideSetMasterPasswordPresenterFactory(module, premiumProvider, schedulerProvider, errorMapperProvider);
    }


    /**
     * Delegates to the module with arguments in the same order. The module must never return a
     * null presenter, as the message passed to Preconditions.checkNotNull states.
     */
    public static SetMasterPasswordPresenter provideInstance(SyncModule module,
                                                             SubscriptionPresenter premium,
                                                             Scheduler scheduler,
                                                             ErrorMapper errorMapper) {
        SetMasterPasswordPresenter presenter = module.createSetMasterPasswordPresenter(premium, scheduler, errorMapper);
        // Throws NullPointerException with this message if the module returns null.
        Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
        return (SetMasterPasswordPresenter) presenter;
    }
}
