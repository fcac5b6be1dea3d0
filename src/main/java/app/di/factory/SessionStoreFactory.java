/*
 * Supplies the ErrorMapper binding. get() takes a Context and a PresenterView from their providers
 * and passes them to SessionStoreModule.provideSessionStore, which returns a new
 * AndroidErrorMapper. A null result would raise NullPointerException.
 */
package app.di.factory;

import android.content.Context;

import app.mvp.view.PresenterView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SessionStoreFactory
    implements Factory<app.sync.errors.mapping.ErrorMapper> {
  private final SessionStoreModule module;

  private final Provider<Context> contextProvider;

  /**
   * The PresenterView is the second input to the mapper, and it is read on every get(), after the
   * Context.
   */
  private final Provider<PresenterView> dataProvider;

  public SessionStoreFactory(SessionStoreModule module, Provider<Context> contextProvider,
                             Provider<PresenterView> dataProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.dataProvider = dataProvider;
  }

  @Override
  public app.sync.errors.mapping.ErrorMapper get() {
    return provideSessionStoreImpl(module, contextProvider.get(), dataProvider.get());
  }

  public static SessionStoreFactory create(SessionStoreModule module,
      Provider<Context> contextProvider,
      Provider<PresenterView> dataProvider) {
    return new SessionStoreFactory(module, contextProvider, dataProvider);
  }

  /**
   * Static, so the module can be invoked with arguments already resolved, without going through
   * the providers.
   */
  public static app.sync.errors.mapping.ErrorMapper provideSessionStoreImpl(SessionStoreModule instance,
      Context userContext, PresenterView presentationData) {
    return Preconditions.checkNotNull(instance.provideSessionStore(userContext, presentationData), "Cannot return null from a non-@Nullable @Provides method");
  }
}
