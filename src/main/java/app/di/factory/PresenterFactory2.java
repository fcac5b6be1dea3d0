/*
 * Dagger factory for RemoteControlPresenter, built by PresenterModule.createLockInteractor from an
 * AppLockManager, a PendingItemStore, a PreferenceStore and a SubscriptionSync. UseCaseFactory2
 * produces the AppLockManager type and PresenterServiceFactory the PendingItemStore type. The
 * fields are passed in declaration order: useCase as AppLockManager, router as PendingItemStore,
 * formatter as PreferenceStore and view as SubscriptionSync.
 */
package app.di.factory;

import app.billing.sync.SubscriptionSync;
import cloud.rendalia.AppLockManager;
import cloud.rendalia.PendingItemStore;
import cloud.rendalia.PreferenceStore;
import app.settings.remote.RemoteControlPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PresenterFactory2 implements Factory<RemoteControlPresenter> {
    private final PresenterModule module;

    private final Provider<AppLockManager> useCase;

    private final Provider<PendingItemStore> router;

    private final Provider<PreferenceStore> formatter;

    private final Provider<SubscriptionSync> view;

    public PresenterFactory2(PresenterModule module, Provider<AppLockManager> useCase,
        Provider<PendingItemStore> router, Provider<PreferenceStore> formatter,
        Provider<SubscriptionSync> view) {
        this.module = module;
        this.useCase = useCase;
        this.router = router;
        this.formatter = formatter;
        this.view = view;
    }

    @Override
    public RemoteControlPresenter get() {
        // All four providers are resolved on every get(), left to right, before the module is
        // called. If one throws, the later ones stay unresolved.
        return providePresenter(module, useCase.get(), router.get(), formatter.get(), view.get())
;
    }

    public static PresenterFactory2 create(PresenterModule module,
        Provider<AppLockManager> useCase, Provider<PendingItemStore> router,
        Provider<PreferenceStore> formatter, Provider<SubscriptionSync> view) {
        return new PresenterFactory2(module, useCase, router, formatter, view);
    }

    public static RemoteControlPresenter providePresenter(PresenterModule instance,
        AppLockManager useCase, PendingItemStore router, PreferenceStore formatter,
        SubscriptionSync view) {
        // A null presenter from createLockInteractor throws NullPointerException.
        return Preconditions.checkNotNull(instance.createLockInteractor(useCase, router, formatter, view), "Cannot return null from a non-@Nullable @Provides method");
    }
}
