/*
 * Wraps the view's showBurglarPhotoEnabled as a Function1 bound to one view, used as the consumer
 * of the enabled-flag observable.
 */
package com.cysavio.secureapp.ui.settings.burglar_photo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

// Bound reference to BurglarPhotoSettingsView.showBurglarPhotoEnabled
final class BurglarPhotoSettingsPresenter$BurglarPhotoEnabledReference extends FunctionReferenceImpl implements Function1 {
   @Override
   public final Unit invoke(Object value) {
      // Casting to Boolean and then unboxing means a null emission throws NullPointerException
      // before reaching the view.
      this.showBurglarPhotoEnabled2((Boolean) value);
      return Unit.INSTANCE;
   }

   public final void showBurglarPhotoEnabled2(boolean p1) {
      ((BurglarPhotoSettingsView)this.receiver).showBurglarPhotoEnabled(p1);
   }

   BurglarPhotoSettingsPresenter$BurglarPhotoEnabledReference(BurglarPhotoSettingsView $receiver) {
      super(1, $receiver, BurglarPhotoSettingsView.class, "showBurglarPhotoEnabled", "showBurglarPhotoEnabled(Z)V", 0);
   }
}
