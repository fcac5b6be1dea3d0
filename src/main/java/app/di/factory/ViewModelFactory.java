/*
 * Provides the AuthGateway by fetching a FingerprintAuthenticator and a Context and passing them
 * to PresenterModule.createPromoPresenterModel, which constructs a new AuthGateway. Every get()
 * therefore builds a separate AuthGateway.
 */
package app.di.factory;

import android.content.Context;

import app.auth.fingerprint.AuthGateway;
import app.auth.fingerprint.FingerprintAuthenticator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ViewModelFactory
    implements Factory<AuthGateway> {
  private final PresenterModule module;
  private final Provider<FingerprintAuthenticator> settingsProvider;
  private final Provider<Context> contextProvider;

  public ViewModelFactory(PresenterModule module, Provider<FingerprintAuthenticator> settingsProvider, Provider<Context> contextProvider) {
    this.module = module;
    this.settingsProvider = settingsProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public AuthGateway get() {
    // The authenticator is resolved before the Context, matching the argument order of
    // createPromoPresenterModel.
    return provideViewModel(module, settingsProvider.get(), contextProvider.get());
  }

  public static ViewModelFactory create(PresenterModule module, Provider<FingerprintAuthenticator> settingsProvider, Provider<Context> contextProvider) {
    return new ViewModelFactory(module, settingsProvider, contextProvider);
  }


  public static AuthGateway provideViewModel(PresenterModule module, FingerprintAuthenticator settings, Context context) {
    // createPromoPresenterModel returns an object made with new, so with this module the
    // checkNotNull guard always passes.
    return Preconditions.checkNotNull(module.createPromoPresenterModel(settings, context), "Cannot return null from a non-@Nullable @Provides method");
  }

}
