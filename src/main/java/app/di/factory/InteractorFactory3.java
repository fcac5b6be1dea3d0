/*
 * Provides the SecurityFlowPresenter by passing a LinkRepository, a SyncStateStore and an
 * AppStateController to PresenterModule.createPinInteractor. The provider fields supply the types
 * in their generic arguments: contextProvider the LinkRepository, viewProvider the SyncStateStore
 * and presenterProvider the AppStateController. get() resolves the three on each call, and the
 * static provide throws NullPointerException if the module returns null.
 */
package app.di.factory;

import app.security.flow.SecurityFlowPresenter;
import app.state.AppStateController;
import cloud.rendalia.LinkRepository;
import cloud.rendalia.SyncStateStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class InteractorFactory3 implements Factory<SecurityFlowPresenter> {
   private final PresenterModule module;
   private final Provider<LinkRepository> contextProvider;
   private final Provider<SyncStateStore> viewProvider;
   private final Provider<AppStateController> presenterProvider;

   public InteractorFactory3(
      PresenterModule module,
      Provider<LinkRepository> contextProvider,
      Provider<SyncStateStore> viewProvider,
      Provider<AppStateController> presenterProvider
   ) {
      this.module = module;
      this.contextProvider = contextProvider;
      this.viewProvider = viewProvider;
      this.presenterProvider = presenterProvider;
   }

   public static InteractorFactory3 create(
      PresenterModule module,
      Provider<LinkRepository> contextProvider,
      Provider<SyncStateStore> viewProvider,
      Provider<AppStateController> presenterProvider
   ) {
      return new InteractorFactory3(module, contextProvider, viewProvider, presenterProvider);
   }

   public static SecurityFlowPresenter provide(
      PresenterModule instance,
      LinkRepository context,
      SyncStateStore view,
      AppStateController presenter
   ) {
      // The local is named flowPresenter because the parameter called presenter already holds the
      // AppStateController.
      SecurityFlowPresenter flowPresenter = instance.createPinInteractor(context, view, presenter);
      Preconditions.checkNotNull(flowPresenter, "Cannot return null from a non-@Nullable @Provides method");
      return flowPresenter;
   }

   @Override
   public SecurityFlowPresenter get() {
      return provide(this.module, this.contextProvider.get(), this.viewProvider.get(), this.presenterProvider.get());
   }
}
