/*
 * Exposes the CryptoProvider made by AppModule.provideCrypto, which needs no other dependencies.
 * Every get() calls the module again, and a null result raises NullPointerException.
 */
package app.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CryptoKeyFactory
    implements Factory<com.cysavio.secureapp.data.crypt.CryptoProvider> {
  private final AppModule module;

  public CryptoKeyFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public com.cysavio.secureapp.data.crypt.CryptoProvider get() {
    return provideCryptoKey(module);
  }

  /**
   * Stores the module only; provideCrypto is first called from get().
   */
  public static CryptoKeyFactory create(AppModule module) {
    return new CryptoKeyFactory(module);
  }

  public static com.cysavio.secureapp.data.crypt.CryptoProvider provideCryptoKey(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideCrypto(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
