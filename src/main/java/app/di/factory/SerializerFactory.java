/*
 * Produces an ItemReencrypter by pairing a Gson instance with a CryptoProvider and passing both to
 * AppModule.provideElementCrypter. get() resolves the Gson first and the CryptoProvider second, on
 * every call, and checks the module result for null.
 */
package app.di.factory;

import com.google.gson.Gson;
import com.cysavio.secureapp.data.crypt.CryptoProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SerializerFactory
    implements Factory<app.crypt.ItemReencrypter> {
  private final AppModule module;

  /**
   * Both dependencies stay as providers until get(). Any Provider of the right type can fill them;
   * for example, CryptoKeyFactory, being a Factory<CryptoProvider>, fits cryptoProvider.
   */
  private final Provider<Gson> gsonProvider;

  private final Provider<CryptoProvider> cryptoProvider;

  public SerializerFactory(AppModule module, Provider<Gson> gsonProvider,
                           Provider<CryptoProvider> cryptoProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.cryptoProvider = cryptoProvider;
  }

  @Override
  public app.crypt.ItemReencrypter get() {
    return provideSerializer(module, gsonProvider.get(), cryptoProvider.get());
  }

  public static SerializerFactory create(AppModule module,
                                         Provider<Gson> gsonProvider,
                                         Provider<CryptoProvider> cryptoProvider) {
    return new SerializerFactory(module, gsonProvider, cryptoProvider);
  }

  public static app.crypt.ItemReencrypter provideSerializer(AppModule instance, Gson gson,
                                                            CryptoProvider crypto) {
    return Preconditions.checkNotNull(instance.provideElementCrypter(gson, crypto), "Cannot return null from a non-@Nullable @Provides method");
  }
}
