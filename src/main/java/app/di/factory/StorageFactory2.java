/*
 * Supplies a FingerprintAuthenticator from AppModule.provideEncryptedStore, using a Context drawn
 * from its provider on every get() call. The static provide throws NullPointerException when the
 * module returns null.
 */
package app.di.factory;

import android.content.Context;

import app.auth.fingerprint.FingerprintAuthenticator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class StorageFactory2 implements Factory<FingerprintAuthenticator> {
   private final AppModule module;
   private final Provider<Context> contextProvider;

   public StorageFactory2(AppModule module, Provider<Context> contextProvider) {
      this.module = module;
      this.contextProvider = contextProvider;
   }

   public static StorageFactory2 create(AppModule module, Provider<Context> contextProvider) {
      return new StorageFactory2(module, contextProvider);
   }

   /**
    * Calling this directly with a Context bypasses the provider but keeps the same null check.
    */
   public static FingerprintAuthenticator provide(AppModule instance, Context context) {
      FingerprintAuthenticator authenticator = instance.provideEncryptedStore(context);
      Preconditions.checkNotNull(authenticator, "Cannot return null from a non-@Nullable @Provides method");
      return authenticator;
   }

   @Override
   public FingerprintAuthenticator get() {
      return provide(this.module, this.contextProvider.get());
   }
}
