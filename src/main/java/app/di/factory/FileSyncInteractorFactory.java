/*
 * A Dagger factory for TaskStore<String>. get() resolves the remote store factory and the file
 * data source, then the static provideFileSyncInteractor passes them to
 * AppModule2.createTokenStore and rejects a null result.
 */
package app.di.factory;

import app.data.source.FileDataSource2;
import app.data.source.SyncStoreFactory;
import app.task.contract.TaskStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FileSyncInteractorFactory implements Factory<TaskStore<String>> {
    private final AppModule2 module;
    private final Provider<SyncStoreFactory> remoteDataSourceFactoryProvider;
    private final Provider<FileDataSource2> fileDataSourceProvider;

    /**
     * Only stores its arguments; nothing is resolved or checked until get() runs.
     */
    public FileSyncInteractorFactory(AppModule2 module,
                                     Provider<SyncStoreFactory> remoteDataSourceFactoryProvider,
                                     Provider<FileDataSource2> fileDataSourceProvider) {
        this.module = module;
        this.remoteDataSourceFactoryProvider = remoteDataSourceFactoryProvider;
        this.fileDataSourceProvider = fileDataSourceProvider;
    }

    public static FileSyncInteractorFactory create(AppModule2 module,
                                                   Provider<SyncStoreFactory> remoteDataSourceFactoryProvider,
                                                   Provider<FileDataSource2> fileDataSourceProvider) {
        return new FileSyncInteractorFactory(module, remoteDataSourceFactoryProvider, fileDataSourceProvider);
    }

    /**
     * Static, so a caller holding both dependencies can build the store without a factory
     * instance. checkNotNull throws with the stated message if createTokenStore returns null.
     */
    public static TaskStore<String> provideFileSyncInteractor(AppModule2 module,
                                                                   SyncStoreFactory remoteDataSourceFactory, FileDataSource2 fileDataSource) {
        TaskStore<String> fileSyncInteractor =
                module.createTokenStore(remoteDataSourceFactory, fileDataSource);
        Preconditions.checkNotNull(fileSyncInteractor, "Cannot return null from a non-@Nullable @Provides method");
        return fileSyncInteractor;
    }

    @Override
    public TaskStore<String> get() {
        // Each call resolves both providers again, remote factory first, and calls
        // createTokenStore again; no result is kept here.
        return provideFileSyncInteractor(module,
                remoteDataSourceFactoryProvider.get(), fileDataSourceProvider.get());
    }
}
