/*
 * Builds the CloudFileRepository through AppModule.provideContainerRepository from ten
 * dependencies. They cover serialization, local container data, keys, the file source, the
 * FileSyncer, a FilesSyncManager<String>, a PatternSource, a FileKeyNamer and a Scheduler. get()
 * resolves every provider on each call and passes the values positionally through the static
 * provide, which throws NullPointerException on a null result. FileSyncer and
 * FilesSyncManager<String> are the types returned by AppModule2.createRepository and
 * createSearchCache, and that FileSyncer is itself constructed from a FilesSyncManager<String>.
 */
package app.di.factory;

import app.billing.state.loading.FilesSyncManager;
import cloud.rendalia.CloudFileRepository;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;
import javax.inject.Provider;

public final class RepositoryFactory2 implements Factory<CloudFileRepository> {
   private final AppModule module;
   private final Provider<Gson> gsonProvider;
   private final Provider<app.data.container.local.ContainerRepository> dataProvider;
   /**
    * cryptoProvider yields the KeyVault, while keyProvider yields the CryptoProvider; keep the two
    * apart when rewiring.
    */
   private final Provider<app.data.source.KeyVault> cryptoProvider;
   private final Provider<com.cysavio.secureapp.data.crypt.CryptoProvider> keyProvider;
   private final Provider<app.data.source.FileDataSource2> clientProvider;
   private final Provider<app.sync.cloud.FileSyncer> repositoryProvider;
   /**
    * nameProvider supplies the FilesSyncManager<String>, cacheProvider the PatternSource and
    * schedulerProvider the FileKeyNamer; the actual Scheduler comes from schedulerProvider2.
    */
   private final Provider<FilesSyncManager<String>> nameProvider;
   private final Provider<app.theme.patterns.PatternSource> cacheProvider;
   private final Provider<app.data.source.FileKeyNamer> schedulerProvider;
   private final Provider<Scheduler> schedulerProvider2;

   public RepositoryFactory2(
      AppModule module,
      Provider<Gson> gsonProvider,
      Provider<app.data.container.local.ContainerRepository> dataProvider,
      Provider<app.data.source.KeyVault> cryptoProvider,
      Provider<com.cysavio.secureapp.data.crypt.CryptoProvider> keyProvider,
      Provider<app.data.source.FileDataSource2> clientProvider,
      Provider<app.sync.cloud.FileSyncer> repositoryProvider,
      Provider<FilesSyncManager<String>> nameProvider,
      Provider<app.theme.patterns.PatternSource> cacheProvider,
      Provider<app.data.source.FileKeyNamer> schedulerProvider,
      Provider<Scheduler> schedulerProvider2
   ) {
      this.module = module;
      this.gsonProvider = gsonProvider;
      this.dataProvider = dataProvider;
      this.cryptoProvider = cryptoProvider;
      this.keyProvider = keyProvider;
      this.clientProvider = clientProvider;
      this.repositoryProvider = repositoryProvider;
      this.nameProvider = nameProvider;
      this.cacheProvider = cacheProvider;
      this.schedulerProvider = schedulerProvider;
      this.schedulerProvider2 = schedulerProvider2;
   }

   public static RepositoryFactory2 create(
      AppModule module,
      Provider<Gson> gsonProvider,
      Provider<app.data.container.local.ContainerRepository> dataProvider,
      Provider<app.data.source.KeyVault> cryptoProvider,
      Provider<com.cysavio.secureapp.data.crypt.CryptoProvider> keyProvider,
      Provider<app.data.source.FileDataSource2> clientProvider,
      Provider<app.sync.cloud.FileSyncer> repositoryProvider,
      Provider<FilesSyncManager<String>> nameProvider,
      Provider<app.theme.patterns.PatternSource> cacheProvider,
      Provider<app.data.source.FileKeyNamer> schedulerProvider,
      Provider<Scheduler> schedulerProvider2
   ) {
      return new RepositoryFactory2(
         module,
         gsonProvider,
         dataProvider,
         cryptoProvider,
         keyProvider,
         clientProvider,
         repositoryProvider,
         nameProvider,
         cacheProvider,
         schedulerProvider,
         schedulerProvider2
      );
   }

   public static CloudFileRepository provide(
      AppModule instance,
      Gson gson,
      app.data.container.local.ContainerRepository data,
      app.data.source.KeyVault crypto,
      com.cysavio.secureapp.data.crypt.CryptoProvider key,
      app.data.source.FileDataSource2 client,
      app.sync.cloud.FileSyncer repository,
      FilesSyncManager<String> syncCache,
      app.theme.patterns.PatternSource settings,
      app.data.source.FileKeyNamer lookup,
      Scheduler scheduler
   ) {
      // Values are passed in the order the module method declares: gson, data, crypto, key,
      // client, repository, syncCache, settings, lookup, scheduler. Here crypto is the KeyVault
      // and key is the CryptoProvider.
      CloudFileRepository cloudRepository = instance.provideContainerRepository(
         gson, data, crypto, key, client, repository, syncCache, settings, lookup, scheduler
      );
      Preconditions.checkNotNull(cloudRepository, "Cannot return null from a non-@Nullable @Provides method");
      return cloudRepository;
   }

   @Override
   public CloudFileRepository get() {
      // schedulerProvider2 is read last, so the Scheduler lands in the final slot;
      // schedulerProvider, just before it, fills the FileKeyNamer slot.
      return provide(
         this.module,
         this.gsonProvider.get(),
         this.dataProvider.get(),
         this.cryptoProvider.get(),
         this.keyProvider.get(),
         this.clientProvider.get(),
         this.repositoryProvider.get(),
         this.nameProvider.get(),
         this.cacheProvider.get(),
         this.schedulerProvider.get(),
         this.schedulerProvider2.get()
      );
   }
}
