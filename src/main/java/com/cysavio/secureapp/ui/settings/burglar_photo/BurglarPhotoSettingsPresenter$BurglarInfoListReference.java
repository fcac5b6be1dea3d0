/*
 * Adapts the view's showBurglarInfoList to a Kotlin Function1 bound to one view instance, so the
 * presenter can hand it to a subscription as the consumer of each emitted list.
 */
package com.cysavio.secureapp.ui.settings.burglar_photo;

import security.burglar.BurglarInfo;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

// Bound reference to BurglarPhotoSettingsView.showBurglarInfoList
final class BurglarPhotoSettingsPresenter$BurglarInfoListReference extends FunctionReferenceImpl implements Function1 {
   @Override
   public final Unit invoke(Object list) {
      // The Object is cast to List without a check on its elements; a value that is not a List
      // fails here with ClassCastException.
      this.showBurglarInfoList2((List<BurglarInfo>)list);
      return Unit.INSTANCE;
   }

   public final void showBurglarInfoList2(List<BurglarInfo> p1) {
      Intrinsics.checkNotNullParameter(p1, "p1");
      ((BurglarPhotoSettingsView)this.receiver).showBurglarInfoList(p1);
   }

   BurglarPhotoSettingsPresenter$BurglarInfoListReference(BurglarPhotoSettingsView $receiver) {
      super(1, $receiver, BurglarPhotoSettingsView.class, "showBurglarInfoList", "showBurglarInfoList(Ljava/util/List;)V", 0);
   }
}
