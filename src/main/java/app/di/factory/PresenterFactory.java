/*
 * Supplies a SubscriptionPresenter by resolving seven dependencies and passing them to
 * AppModule2.createInteractor. The constructor and create only store the providers. All resolution
 * happens in get(), which calls every provider once per call and forwards the results to the
 * static providePresenter. That method keeps createInteractor's argument order and adds the null
 * check, so it can also be called directly with ready values.
 */
package app.di.factory;

import javax.inject.Provider;

import cloud.rendalia.AppLockManager;
import cloud.rendalia.CredentialStore;
import cloud.rendalia.PreferenceStore;
import app.billing.state.SubscriptionActions;
import app.billing.state.SubscriptionPresenter;
import app.billing.state.loading.FilesSyncManager;
import app.state.AppStateController;
import app.billing.sync.SubscriptionSync;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterFactory implements Factory<SubscriptionPresenter> {
    private final AppModule2 module;

    /**
     * Match these providers by their type parameters rather than their names. The same seven, in
     * this order, appear in the constructor, create, providePresenter and get().
     */
    private final Provider<AppLockManager> domainProvider;
    private final Provider<SubscriptionActions> presenterProvider;
    private final Provider<CredentialStore> storeProvider;
    private final Provider<SubscriptionSync> interactorProvider;
    private final Provider<AppStateController> gatewayProvider;
    /**
     * DomainModelFactory is a Factory of PreferenceStore and so fits this provider; StoreFactory
     * likewise fits storeProvider.
     */
    private final Provider<PreferenceStore> useCaseProvider;
    private final Provider<FilesSyncManager<String>> keyProvider;

    public PresenterFactory(
            AppModule2 module,
            Provider<AppLockManager> domainProvider,
            Provider<SubscriptionActions> presenterProvider,
            Provider<CredentialStore> storeProvider,
            Provider<SubscriptionSync> interactorProvider,
            Provider<AppStateController> gatewayProvider,
            Provider<PreferenceStore> useCaseProvider,
            Provider<FilesSyncManager<String>> keyProvider
    ) {
        this.module = module;
        this.domainProvider = domainProvider;
        this.presenterProvider = presenterProvider;
        this.storeProvider = storeProvider;
        this.interactorProvider = interactorProvider;
        this.gatewayProvider = gatewayProvider;
        this.useCaseProvider = useCaseProvider;
        this.keyProvider = keyProvider;
    }

    public static PresenterFactory create(
            AppModule2 module,
            Provider<AppLockManager> domainProvider,
            Provider<SubscriptionActions> presenterProvider,
            Provider<CredentialStore> storeProvider,
            Provider<SubscriptionSync> interactorProvider,
            Provider<AppStateController> gatewayProvider,
            Provider<PreferenceStore> useCaseProvider,
            Provider<FilesSyncManager<String>> keyProvider
    ) {
        return new PresenterFactory(module, domainProvider, presenterProvider, storeProvider, interactorProvider, gatewayProvider, useCaseProvider, keyProvider);
    }

    public static SubscriptionPresenter providePresenter(
            AppModule2 instance,
            AppLockManager domain,
            SubscriptionActions presenter,
            CredentialStore store,
            SubscriptionSync interactor,
            AppStateController gateway,
            PreferenceStore useCase,
            FilesSyncManager<String> key
    ) {
        // Arguments go in the order AppLockManager, SubscriptionActions, CredentialStore,
        // SubscriptionSync, AppStateController, PreferenceStore, then FilesSyncManager<String>.
        SubscriptionPresenter createInteractor = instance.createInteractor(
                domain,
                presenter,
                store,
                interactor,
                gateway,
                useCase,
                key
        );
        // A null from createInteractor throws NullPointerException with this message.
        Preconditions.checkNotNull(createInteractor, "Cannot return null from a non-@Nullable @Provides method");
        return createInteractor;
    }

    @Override
    public SubscriptionPresenter get() {
        // Providers run left to right in field order; if one throws, the later ones are not called
        // and no presenter is built. Each get() resolves all seven again, so nothing is shared
        // between calls unless the providers share it.
        return providePresenter(
                this.module,
                this.domainProvider.get(),
                this.presenterProvider.get(),
                this.storeProvider.get(),
                this.interactorProvider.get(),
                this.gatewayProvider.get(),
                this.useCaseProvider.get(),
                this.keyProvider.get()
        );
    }
}
