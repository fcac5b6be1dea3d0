/*
 * Dependency-injection factory for DropboxLoginPresenter. Each get() reads a SubscriptionActions,
 * a Scheduler and an ErrorMapper from their providers and passes them to
 * SyncModule.createDropboxLoginPresenter, which builds a new presenter from them. No instance is
 * cached. The static create and provideInstance methods let callers make the factory or a
 * presenter directly.
 */
package app.di.sync;

import app.billing.state.SubscriptionActions;
import app.sync.errors.mapping.ErrorMapper;

import com.cysavio.secureapp.ui.sync.dropbox.login_dialog.DropboxLoginPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import io.reactivex.Scheduler;

public final class ProvideDropboxLoginPresenterFactory implements Factory<DropboxLoginPresenter> {
    private final SyncModule module;
    /**
     * Supplies the SubscriptionActions the presenter gets; unlike the other sync factories, this
     * one takes actions rather than a SubscriptionPresenter.
     */
    private final Provider<SubscriptionActions> iabManagerProvider;
    private final Provider<Scheduler> schedulerProvider;
    private final Provider<ErrorMapper> errorMapperProvider;

    public ProvideDropboxLoginPresenterFactory(SyncModule module, Provider<SubscriptionActions> iabManagerProvider, Provider<Scheduler> schedulerProvider, Provider<ErrorMapper> errorMapperProvider) {
        this.module = module;
        this.iabManagerProvider = iabManagerProvider;
        this.schedulerProvider = schedulerProvider;
        this.errorMapperProvider = errorMapperProvider;
    }

    @Override
    public DropboxLoginPresenter get() {
        // The providers are read again on every call, in parameter order.
        return provideInstance(module, iabManagerProvider.get(), schedulerProvider.get(), errorMapperProvider.get());
    }

    public static ProvideDropboxLoginPresenterFactory create(SyncModule module, Provider<SubscriptionActions> iabManagerProvider, Provider<Scheduler> schedulerProvider, Provider<ErrorMapper> errorMapperProvider) {
        // Stores the module and providers without resolving them.
        return new ProvideDropboxLoginPresenterFactory(module, iabManagerProvider, schedulerProvider, errorMapperProvider);
    }


    /**
     * Delegates to the module with arguments in the same order. The module must never return a
     * null presenter, as the Preconditions.checkNotNull message states.
     */
    public static DropboxLoginPresenter provideInstance(SyncModule module,
                                                        SubscriptionActions iabManager,
                                                        Scheduler scheduler,
                                                        ErrorMapper errorMapper) {
        DropboxLoginPresenter presenter = module.createDropboxLoginPresenter(iabManager, scheduler, errorMapper);
        // Throws NullPointerException with this message if the module returns null.
        Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
        return (DropboxLoginPresenter) presenter;
    }
}
