/*
 * A Dagger factory for AppStateController. get() resolves four providers and hands their values to
 * AppModule3.providePresenter through the static provideElementsInteractor, which throws if the
 * module returns null. The factory keeps no result, so every get() re-reads each provider and
 * re-invokes the module. Whether the same objects come back depends on those providers.
 */
package app.di.factory;

import app.state.AppStateController;
import app.billing.sync.SubscriptionSync;
import cloud.rendalia.AppLockManager;
import cloud.rendalia.PendingItemStore;
import cloud.rendalia.SyncStateStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ElementsInteractorFactory implements Factory<AppStateController> {
    private final AppModule3 module;
    /**
     * Providers are stored unresolved, so each dependency is fetched only when get() runs, not
     * when the factory is built.
     */
    private final Provider<PendingItemStore> fileDataSourceProvider;
    private final Provider<SubscriptionSync> fileSourceProvider;
    private final Provider<AppLockManager> itemsProvider;
    private final Provider<SyncStateStore> noticeProvider;

    public ElementsInteractorFactory(AppModule3 module,
                                     Provider<PendingItemStore> fileDataSourceProvider,
                                     Provider<SubscriptionSync> fileSourceProvider,
                                     Provider<AppLockManager> itemsProvider,
                                     Provider<SyncStateStore> noticeProvider) {
        this.module = module;
        this.fileDataSourceProvider = fileDataSourceProvider;
        this.fileSourceProvider = fileSourceProvider;
        this.itemsProvider = itemsProvider;
        this.noticeProvider = noticeProvider;
    }

    public static ElementsInteractorFactory create(AppModule3 module,
                                                   Provider<PendingItemStore> fileDataSourceProvider,
                                                   Provider<SubscriptionSync> fileSourceProvider,
                                                   Provider<AppLockManager> itemsProvider,
                                                   Provider<SyncStateStore> noticeProvider) {
        return new ElementsInteractorFactory(module, fileDataSourceProvider, fileSourceProvider, itemsProvider, noticeProvider);
    }

    /**
     * Argument order must match providePresenter: pending-item store, subscription sync, lock
     * manager, then sync-state store.
     */
    public static AppStateController provideElementsInteractor(AppModule3 module,
                                                                                       PendingItemStore fileDataSource, SubscriptionSync fileSource,
                                                                                       AppLockManager items, SyncStateStore notice) {
        AppStateController elementsInteractor =
                module.providePresenter(fileDataSource, fileSource, items, notice);
        Preconditions.checkNotNull(elementsInteractor, "Cannot return null from a non-@Nullable @Provides method");
        return elementsInteractor;
    }

    @Override
    public AppStateController get() {
        // Java evaluates the four get() calls left to right, so if one provider throws, the
        // providers after it are never asked.
        return provideElementsInteractor(module,
                fileDataSourceProvider.get(), fileSourceProvider.get(), itemsProvider.get(), noticeProvider.get());
    }
}
