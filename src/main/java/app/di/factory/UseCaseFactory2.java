/*
 * Dagger factory whose AppLockManager output type is taken by AppModule3.providePresenter and
 * PresenterFactory2. It holds the module and three providers. get() resolves the KeyVault (the
 * type DatabaseRepoFactory produces), then the Scheduler, then the PresenterView, and hands them
 * to the module through the static provideUseCase.
 */
package app.di.factory;

import cloud.rendalia.AppLockManager;
import app.data.source.KeyVault;
import app.mvp.view.PresenterView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;
import javax.inject.Provider;

/**
 * Supplies AppLockManager through PresenterModule.createSyncInteractor. The module receives
 * KeyVault, Scheduler and PresenterView positionally, so keep the constructor, create() and get() in the
 * same order.
 */
public final class UseCaseFactory2 implements Factory<AppLockManager> {
    private final PresenterModule module;

    private final Provider<KeyVault> gateway;

    private final Provider<Scheduler> scheduler;

    /**
     * The repository field provides a PresenterView, the third argument to createSyncInteractor.
     */
    private final Provider<PresenterView> repository;

    public UseCaseFactory2(PresenterModule module, Provider<KeyVault> gateway,
        Provider<Scheduler> scheduler, Provider<PresenterView> repository) {
        this.module = module;
        this.gateway = gateway;
        this.scheduler = scheduler;
        this.repository = repository;
    }

    @Override
    public AppLockManager get() {
        // If the KeyVault provider throws, neither the Scheduler nor the PresenterView is
        // resolved.
        return provideUseCase(module, gateway.get(), scheduler.get(), repository.get())
;
    }

    public static UseCaseFactory2 create(PresenterModule module,
        Provider<KeyVault> gateway, Provider<Scheduler> scheduler,
        Provider<PresenterView> repository) {
        return new UseCaseFactory2(module, gateway, scheduler, repository);
    }

    public static AppLockManager provideUseCase(PresenterModule instance,
        KeyVault gateway, Scheduler scheduler, PresenterView repository) {
        // A null from createSyncInteractor throws NullPointerException with this message.
        return Preconditions.checkNotNull(instance.createSyncInteractor(gateway, scheduler, repository), "Cannot return null from a non-@Nullable @Provides method");
    }
}
