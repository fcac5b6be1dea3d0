/*
 * Supplies a GoogleAccountCredential from AppModule.provideGoogleCredential, using a Context read
 * from its provider each time get() runs. The static provide rejects a null result with a
 * NullPointerException.
 */
package app.di.factory;

import android.content.Context;

import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CredentialFactory implements Factory<GoogleAccountCredential> {
   private final AppModule module;
   private final Provider<Context> contextProvider;

   public CredentialFactory(AppModule module, Provider<Context> contextProvider) {
      this.module = module;
      this.contextProvider = contextProvider;
   }

   public static CredentialFactory create(AppModule module, Provider<Context> contextProvider) {
      return new CredentialFactory(module, contextProvider);
   }

   /**
    * Takes an already-resolved Context, so callers can skip the provider and still keep the same
    * null check.
    */
   public static GoogleAccountCredential provide(AppModule instance, Context context) {
      GoogleAccountCredential credential = instance.provideGoogleCredential(context);
      Preconditions.checkNotNull(credential, "Cannot return null from a non-@Nullable @Provides method");
      return credential;
   }

   @Override
   public GoogleAccountCredential get() {
      return provide(this.module, this.contextProvider.get());
   }
}
