/*
 * A Dagger factory for SessionTarget. get() resolves seven providers and passes their values
 * through the static provideSyncRepository to AppModule.provideSyncRepository, which builds a
 * SyncManager. This class holds no logic of its own: it keeps the providers, fixes the argument
 * order and rejects a null result. Each get() yields a new SyncManager, and whether its seven
 * dependencies are new too depends on their providers.
 */
package app.di.factory;

import app.data.source.FileDataSource2;
import app.data.source.KeyVault;
import app.data.source.SyncStoreFactory;
import app.data.container.local.ContainerRepository;
import app.session.SessionTarget;
import app.billing.state.loading.FilesSyncManager;

import com.google.gson.Gson;
import com.cysavio.secureapp.data.crypt.CryptoProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SyncRepositoryFactory implements Factory<SessionTarget> {
    private final AppModule module;
    /**
     * Each field holds the unresolved Provider for one SyncManager dependency, so building the
     * factory creates no dependency.
     */
    private final Provider<ContainerRepository> localDataSourceProvider;
    private final Provider<SyncStoreFactory> remoteDataSourceFactoryProvider;
    private final Provider<KeyVault> keysDataSourceProvider;
    /**
     * The String type argument exists only at compile time; after erasure this provider is checked
     * against FilesSyncManager alone.
     */
    private final Provider<FilesSyncManager<String>> fileSyncInteractorProvider;
    private final Provider<FileDataSource2> fileDataSourceProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<CryptoProvider> cryptoProvider;

    public SyncRepositoryFactory(AppModule module,
                                 Provider<ContainerRepository> localDataSourceProvider,
                                 Provider<SyncStoreFactory> remoteDataSourceFactoryProvider,
                                 Provider<KeyVault> keysDataSourceProvider,
                                 Provider<FilesSyncManager<String>> fileSyncInteractorProvider,
                                 Provider<FileDataSource2> fileDataSourceProvider,
                                 Provider<Gson> gsonProvider,
                                 Provider<CryptoProvider> cryptoProvider) {
        this.module = module;
        this.localDataSourceProvider = localDataSourceProvider;
        this.remoteDataSourceFactoryProvider = remoteDataSourceFactoryProvider;
        this.keysDataSourceProvider = keysDataSourceProvider;
        this.fileSyncInteractorProvider = fileSyncInteractorProvider;
        this.fileDataSourceProvider = fileDataSourceProvider;
        this.gsonProvider = gsonProvider;
        this.cryptoProvider = cryptoProvider;
    }

    /**
     * Static alternative to the constructor, taking the same arguments in the same order.
     */
    public static SyncRepositoryFactory create(AppModule module,
                                               Provider<ContainerRepository> localDataSourceProvider,
                                               Provider<SyncStoreFactory> remoteDataSourceFactoryProvider,
                                               Provider<KeyVault> keysDataSourceProvider,
                                               Provider<FilesSyncManager<String>> fileSyncInteractorProvider,
                                               Provider<FileDataSource2> fileDataSourceProvider,
                                               Provider<Gson> gsonProvider,
                                               Provider<CryptoProvider> cryptoProvider) {
        return new SyncRepositoryFactory(module, localDataSourceProvider,
                remoteDataSourceFactoryProvider, keysDataSourceProvider, fileSyncInteractorProvider,
                fileDataSourceProvider, gsonProvider, cryptoProvider);
    }

    /**
     * The seven values must arrive in the module method's order: local container repository,
     * remote store factory, key vault, file sync manager, file data source, Gson, cipher. Their
     * declared types all differ, so swapping two arguments fails to compile unless one type
     * extends the other.
     */
    public static SessionTarget provideSyncRepository(AppModule module,
                                                                  ContainerRepository localDataSource, SyncStoreFactory remoteDataSourceFactory,
                                                                  KeyVault keysDataSource, FilesSyncManager<String> fileSyncInteractor,
                                                                  FileDataSource2 fileDataSource, Gson gson, CryptoProvider crypto) {
        SessionTarget syncRepository = module.provideSyncRepository(localDataSource,
                remoteDataSourceFactory, keysDataSource, fileSyncInteractor, fileDataSource, gson,
                crypto);
        // AppModule.provideSyncRepository is final and returns a newly constructed SyncManager, so
        // with that module this check cannot fail. It still enforces the non-@Nullable contract.
        Preconditions.checkNotNull(syncRepository, "Cannot return null from a non-@Nullable @Provides method");
        return syncRepository;
    }

    @Override
    public SessionTarget get() {
        // Providers are read top to bottom in argument order; if one throws, later providers are
        // not touched and no SyncManager is built. A null from any provider is then rejected by
        // AppModule's Kotlin checks before SyncManager is constructed.
        return provideSyncRepository(module,
                localDataSourceProvider.get(),
                remoteDataSourceFactoryProvider.get(),
                keysDataSourceProvider.get(),
                fileSyncInteractorProvider.get(),
                fileDataSourceProvider.get(),
                gsonProvider.get(),
                cryptoProvider.get());
    }
}
