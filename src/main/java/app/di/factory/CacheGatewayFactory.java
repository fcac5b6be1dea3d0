/*
 * Dagger factory that yields an app.crypt.ElementSerializer by calling
 * AppModule.provideFileElementCrypter with a Gson and a CryptoProvider taken from their providers.
 * get() resolves both providers on every call and hands them to the static provide. That method
 * throws a NullPointerException with the shown message if the module returns null.
 */
package app.di.factory;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CacheGatewayFactory implements Factory<app.crypt.ElementSerializer> {
   private final AppModule module;
   private final Provider<Gson> gsonProvider;
   private final Provider<com.cysavio.secureapp.data.crypt.CryptoProvider> cryptoProvider;

   public CacheGatewayFactory(
      AppModule module, Provider<Gson> gsonProvider, Provider<com.cysavio.secureapp.data.crypt.CryptoProvider> cryptoProvider
   ) {
      this.module = module;
      this.gsonProvider = gsonProvider;
      this.cryptoProvider = cryptoProvider;
   }

   public static CacheGatewayFactory create(
      AppModule module, Provider<Gson> gsonProvider, Provider<com.cysavio.secureapp.data.crypt.CryptoProvider> cryptoProvider
   ) {
      return new CacheGatewayFactory(module, gsonProvider, cryptoProvider);
   }

   /**
    * Can be called directly with already-resolved values; the module's result is returned
    * unchanged once it passes the null check.
    */
   public static app.crypt.ElementSerializer provide(AppModule instance, Gson gson, com.cysavio.secureapp.data.crypt.CryptoProvider crypto) {
      app.crypt.ElementSerializer serializer = instance.provideFileElementCrypter(gson, crypto);
      Preconditions.checkNotNull(serializer, "Cannot return null from a non-@Nullable @Provides method");
      return serializer;
   }

   @Override
   public app.crypt.ElementSerializer get() {
      // The Gson provider is read before the crypto provider on each call, so any reuse of those
      // objects depends on how the providers themselves behave.
      return provide(this.module, this.gsonProvider.get(), this.cryptoProvider.get());
   }
}
