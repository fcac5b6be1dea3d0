/*
 * Wires four dependencies into AppModule.provideRemoteDataSourceFactory to produce a
 * SyncStoreFactory: a Dropbox request config, a Google account credential, a SyncAccountStore and
 * a RemoteContainerLoader. get() resolves the providers and passes the results to the static
 * provideRemoteRepository, which owns the null check. create() and the constructor only store
 * references.
 */
package app.di.factory;

import app.data.source.SyncAccountStore;
import app.data.source.SyncStoreFactory;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.cysavio.secureapp.remote.loader.RemoteContainerLoader;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies a SyncStoreFactory from AppModule. Only the four providers are stored, so every
 * get() fetches fresh dependencies and keeps no result.
 */
public final class RemoteRepositoryFactory2 implements Factory<SyncStoreFactory> {

    private final AppModule module;
    private final Provider<com.dropbox.core.DbxRequestConfig> dropboxProvider;
    private final Provider<GoogleAccountCredential> credentialProvider;
    private final Provider<SyncAccountStore> sourceProvider;
    private final Provider<RemoteContainerLoader> loaderProvider;

    /**
     * No argument is checked here. A null module or provider fails only later, when get()
     * dereferences it.
     */
    public RemoteRepositoryFactory2(AppModule module, Provider<com.dropbox.core.DbxRequestConfig> dropboxProvider, Provider<GoogleAccountCredential> credentialProvider, Provider<SyncAccountStore> sourceProvider, Provider<RemoteContainerLoader> loaderProvider) {
        this.module = module;
        this.dropboxProvider = dropboxProvider;
        this.credentialProvider = credentialProvider;
        this.sourceProvider = sourceProvider;
        this.loaderProvider = loaderProvider;
    }

    public static RemoteRepositoryFactory2 create(AppModule module, Provider<com.dropbox.core.DbxRequestConfig> dropboxProvider, Provider<GoogleAccountCredential> credentialProvider, Provider<SyncAccountStore> sourceProvider, Provider<RemoteContainerLoader> loaderProvider) {
        return new RemoteRepositoryFactory2(module, dropboxProvider, credentialProvider, sourceProvider, loaderProvider);
    }

    /**
     * Arguments reach the module in the order they arrive. A null return raises a
     * NullPointerException carrying the message, so this method never returns null.
     */
    public static SyncStoreFactory provideRemoteRepository(AppModule instance, com.dropbox.core.DbxRequestConfig dropboxClient, GoogleAccountCredential driveCredential, SyncAccountStore sourcesRepository, RemoteContainerLoader loader) {
        return Preconditions.checkNotNull(instance.provideRemoteDataSourceFactory(dropboxClient, driveCredential, sourcesRepository, loader), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public SyncStoreFactory get() {
        // Java evaluates the arguments left to right, so the Dropbox config is obtained before the
        // credential, the store and the loader. Any provider that throws stops the remaining
        // lookups and the module call.
        return provideRemoteRepository(module, dropboxProvider.get(), credentialProvider.get(), sourceProvider.get(), loaderProvider.get());
    }
}
