package app.di.factory;

import com.cysavio.secureapp.ui.common.lock.pinpad.InputPinPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;

public final class InputPinPresenterFactory implements Factory<InputPinPresenter> {
   /**
    * Builds InputPinPresenter through PresenterModule.createInputPinPresenter. The five arguments
    * pass through in order, and a null result throws NullPointerException.
    */
   public static InputPinPresenter provide(
      PresenterModule instance,
      app.security.flow.auth.AuthFlowController authController,
      app.settings.remote.RemoteControlPresenter pinDeinit,
      app.security.flow.SecurityFlowPresenter routeController,
      Scheduler scheduler,
      app.sync.errors.mapping.ErrorMapper errorMapper
   ) {
      InputPinPresenter presenter = instance.createInputPinPresenter(authController, pinDeinit, routeController, scheduler, errorMapper);
      Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
      return presenter;
   }
}
