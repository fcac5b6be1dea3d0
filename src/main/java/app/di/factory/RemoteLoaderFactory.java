/*
 * Dagger factory that builds a RemoteContainerLoader through AppModule2.createLoader from a Gson
 * and a CryptoProvider, each read from its provider per get() call. Unlike the other factories
 * here, its static helper is named provideLoader; it throws NullPointerException if the module
 * returns null.
 */
package app.di.factory;

import com.google.gson.Gson;
import com.cysavio.secureapp.remote.loader.RemoteContainerLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RemoteLoaderFactory implements Factory<RemoteContainerLoader> {
   private final AppModule2 module;
   private final Provider<Gson> gsonProvider;
   private final Provider<com.cysavio.secureapp.data.crypt.CryptoProvider> cryptoProvider;

   public RemoteLoaderFactory(
      AppModule2 module, Provider<Gson> gsonProvider, Provider<com.cysavio.secureapp.data.crypt.CryptoProvider> cryptoProvider
   ) {
      this.module = module;
      this.gsonProvider = gsonProvider;
      this.cryptoProvider = cryptoProvider;
   }

   /**
    * Arguments reach createLoader in Gson-then-crypto order; createLoader itself reverses them for
    * the RemoteContainerLoader constructor.
    */
   public static RemoteContainerLoader provideLoader(AppModule2 instance, Gson gson, com.cysavio.secureapp.data.crypt.CryptoProvider cryptoProvider) {
      RemoteContainerLoader loader = instance.createLoader(gson, cryptoProvider);
      Preconditions.checkNotNull(loader, "Cannot return null from a non-@Nullable @Provides method");
      return loader;
   }

   public static RemoteLoaderFactory create(
      AppModule2 module, Provider<Gson> gsonProvider, Provider<com.cysavio.secureapp.data.crypt.CryptoProvider> cryptoProvider
   ) {
      return new RemoteLoaderFactory(module, gsonProvider, cryptoProvider);
   }

   @Override
   public RemoteContainerLoader get() {
      return provideLoader(this.module, this.gsonProvider.get(), this.cryptoProvider.get());
   }
}
