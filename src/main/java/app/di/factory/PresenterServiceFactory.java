/*
 * Dagger glue that resolves five inputs and hands them to the module in fixed positional order.
 * The inputs are a folder repository of the type ServiceFactory2 produces, a SyncAccountStore, a
 * LoginRepository, an AuthRepository and a KeyVault of the type DatabaseRepoFactory produces. The
 * resulting PendingItemStore type is what AppModule3.providePresenter and PresenterFactory2 take.
 * Nothing is stored besides the module and the providers, so each get() yields whatever the module
 * returns for that call.
 */
package app.di.factory;

import cloud.rendalia.AuthRepository;
import cloud.rendalia.FolderRepository;
import cloud.rendalia.LoginRepository;
import cloud.rendalia.PendingItemStore;
import app.data.source.KeyVault;
import app.data.source.SyncAccountStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies PendingItemStore through AppModule.provideSyncChangeHandler. FolderRepository here is
 * the cloud.rendalia type that ServiceFactory2 supplies, not the app.folder class built in
 * AppModule3.
 */
public final class PresenterServiceFactory implements Factory<PendingItemStore> {
    private final AppModule module;

    private final Provider<FolderRepository> source;

    private final Provider<SyncAccountStore> store;

    private final Provider<LoginRepository> policy;

    private final Provider<AuthRepository> validator;

    /**
     * The gateway field provides a KeyVault, the last argument handed to provideSyncChangeHandler.
     */
    private final Provider<KeyVault> gateway;

    public PresenterServiceFactory(AppModule module, Provider<FolderRepository> source,
        Provider<SyncAccountStore> store, Provider<LoginRepository> policy,
        Provider<AuthRepository> validator, Provider<KeyVault> gateway) {
        this.module = module;
        this.source = source;
        this.store = store;
        this.policy = policy;
        this.validator = validator;
        this.gateway = gateway;
    }

    @Override
    public PendingItemStore get() {
        // Resolution runs left to right: folder repository, SyncAccountStore, LoginRepository,
        // AuthRepository, then KeyVault. A failure stops the rest.
        return provideService(module, source.get(), store.get(), policy.get(), validator.get(), gateway.get())
;
    }

    public static PresenterServiceFactory create(AppModule module,
        Provider<FolderRepository> source, Provider<SyncAccountStore> store,
        Provider<LoginRepository> policy, Provider<AuthRepository> validator,
        Provider<KeyVault> gateway) {
        return new PresenterServiceFactory(module, source, store, policy, validator, gateway);
    }

    public static PendingItemStore provideService(AppModule instance,
        FolderRepository source, SyncAccountStore store, LoginRepository policy,
        AuthRepository validator, KeyVault gateway) {
        // A null from provideSyncChangeHandler throws NullPointerException with this message.
        return Preconditions.checkNotNull(instance.provideSyncChangeHandler(source, store, policy, validator, gateway), "Cannot return null from a non-@Nullable @Provides method");
    }
}
