/*
 * Dagger factory for cloud.rendalia.AuthRepository, built by AppModule.provideElementsRepository
 * from eight dependencies. These are a ContainerRepository, a KeyVault, a CryptoProvider, a
 * Scheduler, EraseDataPreferences and three crypto helpers: ItemReencrypter, ElementSerializer and
 * ItemMetaCrypter. get() resolves all eight providers in field order and passes the values
 * positionally to the static provide. That method calls the module and throws NullPointerException
 * on a null result. The ElementSerializer is the type CacheGatewayFactory produces.
 */
package app.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;
import javax.inject.Provider;

public final class DomainServiceFactory implements Factory<cloud.rendalia.AuthRepository> {
   private final AppModule module;
   /**
    * Each field supplies the type in its Provider argument, whatever its name. clientProvider
    * gives the ContainerRepository, storeProvider the KeyVault, dbProvider the
    * EraseDataPreferences, cacheProvider the ItemReencrypter, gatewayProvider the
    * ElementSerializer and policyProvider the ItemMetaCrypter.
    */
   private final Provider<app.data.container.local.ContainerRepository> clientProvider;
   private final Provider<app.data.source.KeyVault> storeProvider;
   private final Provider<com.cysavio.secureapp.data.crypt.CryptoProvider> cryptoProvider;
   private final Provider<Scheduler> schedulerProvider;
   private final Provider<app.data.repository.impl.EraseDataPreferences> dbProvider;
   private final Provider<app.crypt.ItemReencrypter> cacheProvider;
   private final Provider<app.crypt.ElementSerializer> gatewayProvider;
   private final Provider<app.crypt.ItemMetaCrypter> policyProvider;

   public DomainServiceFactory(
      AppModule module,
      Provider<app.data.container.local.ContainerRepository> clientProvider,
      Provider<app.data.source.KeyVault> storeProvider,
      Provider<com.cysavio.secureapp.data.crypt.CryptoProvider> cryptoProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<app.data.repository.impl.EraseDataPreferences> dbProvider,
      Provider<app.crypt.ItemReencrypter> cacheProvider,
      Provider<app.crypt.ElementSerializer> gatewayProvider,
      Provider<app.crypt.ItemMetaCrypter> policyProvider
   ) {
      this.module = module;
      this.clientProvider = clientProvider;
      this.storeProvider = storeProvider;
      this.cryptoProvider = cryptoProvider;
      this.schedulerProvider = schedulerProvider;
      this.dbProvider = dbProvider;
      this.cacheProvider = cacheProvider;
      this.gatewayProvider = gatewayProvider;
      this.policyProvider = policyProvider;
   }

   public static DomainServiceFactory create(
      AppModule module,
      Provider<app.data.container.local.ContainerRepository> clientProvider,
      Provider<app.data.source.KeyVault> storeProvider,
      Provider<com.cysavio.secureapp.data.crypt.CryptoProvider> cryptoProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<app.data.repository.impl.EraseDataPreferences> dbProvider,
      Provider<app.crypt.ItemReencrypter> cacheProvider,
      Provider<app.crypt.ElementSerializer> gatewayProvider,
      Provider<app.crypt.ItemMetaCrypter> policyProvider
   ) {
      return new DomainServiceFactory(
         module, clientProvider, storeProvider, cryptoProvider, schedulerProvider, dbProvider, cacheProvider, gatewayProvider, policyProvider
      );
   }

   public static cloud.rendalia.AuthRepository provide(
      AppModule instance,
      app.data.container.local.ContainerRepository client,
      app.data.source.KeyVault store,
      com.cysavio.secureapp.data.crypt.CryptoProvider crypto,
      Scheduler scheduler,
      app.data.repository.impl.EraseDataPreferences db,
      app.crypt.ItemReencrypter cache,
      app.crypt.ElementSerializer gateway,
      app.crypt.ItemMetaCrypter policy
   ) {
      // Values reach the module in the order they arrive here, from client through policy,
      // matching the parameter order of provideElementsRepository.
      cloud.rendalia.AuthRepository repository = instance.provideElementsRepository(client, store, crypto, scheduler, db, cache, gateway, policy);
      Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable @Provides method");
      return repository;
   }

   @Override
   public cloud.rendalia.AuthRepository get() {
      // Java evaluates these get() calls left to right, so the providers are queried in field
      // order on every call. If any provider throws, the module method is never reached.
      return provide(
         this.module,
         this.clientProvider.get(),
         this.storeProvider.get(),
         this.cryptoProvider.get(),
         this.schedulerProvider.get(),
         this.dbProvider.get(),
         this.cacheProvider.get(),
         this.gatewayProvider.get(),
         this.policyProvider.get()
      );
   }
}
