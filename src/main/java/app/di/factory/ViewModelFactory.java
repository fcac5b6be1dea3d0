package app.di.factory;

import android.content.Context;

import app.auth.fingerprint.AuthGateway;
import app.auth.fingerprint.FingerprintAuthenticator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ViewModelFactory
    implements Factory<AuthGateway> {

  /**
   * Takes already-resolved dependencies. A null from createPromoPresenterModel throws
   * NullPointerException.
   */
  public static AuthGateway provideViewModel(PresenterModule module, FingerprintAuthenticator settings, Context context) {
    return Preconditions.checkNotNull(module.createPromoPresenterModel(settings, context), "Cannot return null from a non-@Nullable @Provides method");
  }

}
