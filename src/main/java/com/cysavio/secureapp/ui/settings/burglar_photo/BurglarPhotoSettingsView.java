/*
 * Declares what the presenter can show; each method's strategy tells Moxy whether to replay the
 * call to a view that attaches later.
 */
package com.cysavio.secureapp.ui.settings.burglar_photo;

import security.burglar.BurglarInfo;
import app.sync.errors.AppError;

import java.util.List;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

public interface BurglarPhotoSettingsView extends MvpView {
   /**
    * One-shot: delivered once to the attached views, then dropped.
    */
   @StateStrategyType(
      value = OneExecutionStateStrategy.class
   )
   void requestCameraPermission();

   @StateStrategyType(
      value = OneExecutionStateStrategy.class
   )
   void showError(AppError error);

   /**
    * Only the latest call is kept and replayed to a newly attached view.
    */
   @StateStrategyType(
      value = AddToEndSingleStrategy.class
   )
   void showBurglarPhotoEnabled(boolean enabled);

   @StateStrategyType(
      value = AddToEndSingleStrategy.class
   )
   void showBurglarInfoList(List<BurglarInfo> burglarInfos);
}
