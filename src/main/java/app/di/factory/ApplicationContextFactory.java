/*
 * Provides the Context binding by returning the Application itself, after first passing that
 * Application to AppModule.provideAppContext.
 */
package app.di.factory;

import android.app.Application;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationContextFactory implements Factory<Context> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  public ApplicationContextFactory(AppModule module,
                                   Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Context get() {
    return provideContext(module, applicationProvider.get());
  }

  public static ApplicationContextFactory create(AppModule module,
      Provider<Application> applicationProvider) {
    return new ApplicationContextFactory(module, applicationProvider);
  }

  public static Context provideContext(AppModule instance, Application application) {
      // The module call is made only for its effect, and the Context handed out is the Application
      // argument. checkNotNull throws NullPointerException if the application provider supplied
      // null.
      instance.provideAppContext(application);
      return Preconditions.checkNotNull(application, "Cannot return null from a non-@Nullable @Provides method");
  }
}
