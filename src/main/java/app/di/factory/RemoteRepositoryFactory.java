/*
 * Produces the RemoteFileStore by calling AppModule2.createRemoteSource, which returns a
 * DropboxRemoteStorage built from a DbxRequestConfig, a SyncAccountStore and a
 * RemoteContainerLoader. get() reads the three providers in that order on every call. The loader
 * type is the one RemoteLoaderFactory supplies, and the static provide throws NullPointerException
 * if the module returns null.
 */
package app.di.factory;

import app.data.source.RemoteFileStore;
import app.data.source.SyncAccountStore;

import com.dropbox.core.DbxRequestConfig;
import com.cysavio.secureapp.remote.loader.RemoteContainerLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RemoteRepositoryFactory implements Factory<RemoteFileStore> {
   private final AppModule2 module;
   private final Provider<DbxRequestConfig> dropboxProvider;
   private final Provider<SyncAccountStore> infoProvider;
   private final Provider<RemoteContainerLoader> loaderProvider;

   public RemoteRepositoryFactory(
      AppModule2 module,
      Provider<DbxRequestConfig> dropboxProvider,
      Provider<SyncAccountStore> infoProvider,
      Provider<RemoteContainerLoader> loaderProvider
   ) {
      this.module = module;
      this.dropboxProvider = dropboxProvider;
      this.infoProvider = infoProvider;
      this.loaderProvider = loaderProvider;
   }

   public static RemoteRepositoryFactory create(
      AppModule2 module,
      Provider<DbxRequestConfig> dropboxProvider,
      Provider<SyncAccountStore> infoProvider,
      Provider<RemoteContainerLoader> loaderProvider
   ) {
      return new RemoteRepositoryFactory(module, dropboxProvider, infoProvider, loaderProvider);
   }

   /**
    * Despite sharing the fields' names, the parameters infoProvider and loaderProvider hold
    * resolved values here, not Provider objects.
    */
   public static RemoteFileStore provide(
      AppModule2 instance,
      DbxRequestConfig dropbox,
      SyncAccountStore infoProvider,
      RemoteContainerLoader loaderProvider
   ) {
      RemoteFileStore store = instance.createRemoteSource(dropbox, infoProvider, loaderProvider);
      Preconditions.checkNotNull(store, "Cannot return null from a non-@Nullable @Provides method");
      return store;
   }

   @Override
   public RemoteFileStore get() {
      return provide(this.module, this.dropboxProvider.get(), this.infoProvider.get(), this.loaderProvider.get());
   }
}
