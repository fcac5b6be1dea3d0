/*
 * Dependency-injection factory for SyncPresenter. Each get() reads a SubscriptionPresenter, a
 * SubscriptionSync, a Scheduler and an ErrorMapper from the four providers and passes them to
 * SyncModule.createSyncPresenter. Every call results in a new presenter, and nothing is cached
 * here. The static create builds the factory, and provideInstance makes a presenter from values
 * the caller already has.
 */
package app.di.sync;

import app.billing.state.SubscriptionPresenter;
import app.billing.sync.SubscriptionSync;
import app.sync.errors.mapping.ErrorMapper;

import com.cysavio.secureapp.ui.sync.setup.SyncPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import io.reactivex.Scheduler;

public final class ProvideSyncPresenterFactory implements Factory<SyncPresenter> {
    private final SyncModule module;
    /**
     * Supplies the SubscriptionPresenter, passed to the module first.
     */
    private final Provider<SubscriptionPresenter> premiumProvider;
    /**
     * Supplies the SubscriptionSync, passed to the module second as iab.
     */
    private final Provider<SubscriptionSync> iabProvider;
    private final Provider<Scheduler> schedulerProvider;
    private final Provider<ErrorMapper> errorMapperProvider;

    public ProvideSyncPresenterFactory(SyncModule module, Provider<SubscriptionPresenter> premiumProvider, Provider<SubscriptionSync> iabProvider, Provider<Scheduler> schedulerProvider, Provider<ErrorMapper> errorMapperProvider) {
        this.module = module;
        this.premiumProvider = premiumProvider;
        this.iabProvider = iabProvider;
        this.schedulerProvider = schedulerProvider;
        this.errorMapperProvider = errorMapperProvider;
    }

    @Override
    public SyncPresenter get() {
        // Each provider is read anew on every call, in parameter order.
        return provideInstance(module, premiumProvider.get(), iabProvider.get(), schedulerProvider.get(), errorMapperProvider.get());
    }

    public static ProvideSyncPresenterFactory create(SyncModule module, Provider<SubscriptionPresenter> premiumProvider, Provider<SubscriptionSync> iabProvider, Provider<Scheduler> schedulerProvider, Provider<ErrorMapper> errorMapperProvider) {
        // Stores the module and providers only.
        return new ProvideSyncPresenterFactory(module, premiumProvider, iabProvider, schedulerProvider, errorMapperProvider);
    }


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
        // Throws NullPointerException with this message if the module returns null.
        Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
        return (SyncPresenter) presenter;
    }
}
