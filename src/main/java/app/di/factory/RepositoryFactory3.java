/*
 * Dagger factory for FileSyncer, assembled by AppModule2.createRepository from a FileDataSource2,
 * a FilesSyncManager<String> and a SyncStoreFactory. FileDataSource2 is the type
 * AppModule3.provideKeyStore returns as LocalFileStorage. FilesSyncManager<String> is the type
 * MapperFactory produces. get() resolves all three providers per call and passes them through in
 * that order.
 */
package app.di.factory;

import app.billing.state.loading.FilesSyncManager;
import app.data.source.FileDataSource2;
import app.data.source.SyncStoreFactory;
import app.sync.cloud.FileSyncer;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RepositoryFactory3 implements Factory<FileSyncer> {
    private final AppModule2 module;

    private final Provider<FileDataSource2> localStore;

    private final Provider<FilesSyncManager<String>> queryFilter;

    private final Provider<SyncStoreFactory> executor;

    public RepositoryFactory3(AppModule2 module, Provider<FileDataSource2> localStore,
        Provider<FilesSyncManager<String>> queryFilter,
        Provider<SyncStoreFactory> executor) {
        this.module = module;
        this.localStore = localStore;
        this.queryFilter = queryFilter;
        this.executor = executor;
    }

    @Override
    public FileSyncer get() {
        // The FilesSyncManager provider is resolved after the FileDataSource2 and before the
        // SyncStoreFactory. When it is bound to MapperFactory, that one step resolves five further
        // inputs.
        return provideRepository(module, localStore.get(), queryFilter.get(), executor.get())
;
    }

    public static RepositoryFactory3 create(AppModule2 module,
        Provider<FileDataSource2> localStore,
        Provider<FilesSyncManager<String>> queryFilter,
        Provider<SyncStoreFactory> executor) {
        return new RepositoryFactory3(module, localStore, queryFilter, executor);
    }

    public static FileSyncer provideRepository(AppModule2 instance,
        FileDataSource2 localStore, FilesSyncManager<String> queryFilter,
        SyncStoreFactory executor) {
        // A null from createRepository throws NullPointerException with this message.
        return Preconditions.checkNotNull(instance.createRepository(localStore, queryFilter, executor), "Cannot return null from a non-@Nullable @Provides method");
    }
}
