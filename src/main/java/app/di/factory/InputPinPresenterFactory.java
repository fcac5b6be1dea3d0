/*
 * Supplies the pin-pad InputPinPresenter by calling PresenterModule.createInputPinPresenter with
 * five collaborators. These are an AuthFlowController, a RemoteControlPresenter, a
 * SecurityFlowPresenter, a Scheduler and an ErrorMapper. get() pulls each from its provider and
 * routes them through the static provide, which throws NullPointerException if the module returns
 * null. SyncPresenterFactory produces the AuthFlowController type and InteractorFactory3 the
 * SecurityFlowPresenter type; SyncPresenterFactory also takes a SecurityFlowPresenter as input.
 */
package app.di.factory;

import com.cysavio.secureapp.ui.common.lock.pinpad.InputPinPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import io.reactivex.Scheduler;

public final class InputPinPresenterFactory implements Factory<InputPinPresenter> {
   private final PresenterModule module;
   private final Provider<app.security.flow.auth.AuthFlowController> authControllerProvider;
   /**
    * pinDeinitProvider yields the RemoteControlPresenter and routeControllerProvider the
    * SecurityFlowPresenter; the type argument, not the name, says what each supplies.
    */
   private final Provider<app.settings.remote.RemoteControlPresenter> pinDeinitProvider;
   private final Provider<app.security.flow.SecurityFlowPresenter> routeControllerProvider;
   private final Provider<Scheduler> schedulerProvider;
   private final Provider<app.sync.errors.mapping.ErrorMapper> errorMapperProvider;

   public InputPinPresenterFactory(PresenterModule module, Provider<app.security.flow.auth.AuthFlowController> authControllerProvider, Provider<app.settings.remote.RemoteControlPresenter> pinDeinitProvider, Provider<app.security.flow.SecurityFlowPresenter> routeControllerProvider, Provider<Scheduler> schedulerProvider, Provider<app.sync.errors.mapping.ErrorMapper> errorMapperProvider) {
      this.module = module;
      this.authControllerProvider = authControllerProvider;
      this.pinDeinitProvider = pinDeinitProvider;
      this.routeControllerProvider = routeControllerProvider;
      this.schedulerProvider = schedulerProvider;
      this.errorMapperProvider = errorMapperProvider;
   }

   @Override
   public InputPinPresenter get() {
      // All five providers are read left to right on every call, and the module is asked for a new
      // presenter each time get() runs.
      return provide(module, authControllerProvider.get(), pinDeinitProvider.get(), routeControllerProvider.get(), schedulerProvider.get(), errorMapperProvider.get());
   }

   public static InputPinPresenterFactory create(PresenterModule module, Provider<app.security.flow.auth.AuthFlowController> authControllerProvider, Provider<app.settings.remote.RemoteControlPresenter> pinDeinitProvider, Provider<app.security.flow.SecurityFlowPresenter> routeControllerProvider, Provider<Scheduler> schedulerProvider, Provider<app.sync.errors.mapping.ErrorMapper> errorMapperProvider) {
      return new InputPinPresenterFactory(module, authControllerProvider, pinDeinitProvider, routeControllerProvider, schedulerProvider, errorMapperProvider);
   }

   public static InputPinPresenter provide(
      PresenterModule instance,
      app.security.flow.auth.AuthFlowController authController,
      app.settings.remote.RemoteControlPresenter pinDeinit,
      app.security.flow.SecurityFlowPresenter routeController,
      Scheduler scheduler,
      app.sync.errors.mapping.ErrorMapper errorMapper
   ) {
      // Arguments are forwarded in the same order they were received, which is the order
      // createInputPinPresenter declares.
      InputPinPresenter presenter = instance.createInputPinPresenter(authController, pinDeinit, routeController, scheduler, errorMapper);
      Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
      return presenter;
   }
}
