/*
 * Declares the calls FaceDownLockSettingsPresenter makes on its screen; the strategy on each
 * decides what a view that attaches later still receives.
 */
package com.cysavio.secureapp.ui.settings.face_down_lock;

import java.util.List;

import app.model.info.AppInfo;
import app.sync.errors.AppError;

import com.cysavio.secureapp.ui.util.moxy.LatestSameTypeStrategy;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

public interface FaceDownLockSettingsView extends MvpView {

  @StateStrategyType(AddToEndSingleStrategy.class)
  void showSelectedApp(AppInfo app);

  @StateStrategyType(LatestSameTypeStrategy.class)
  void showInstalledApps(List<AppInfo> apps);

  /**
   * Delivered to one attach and then dropped, so an error is not shown again when the view
   * reattaches.
   */
  @StateStrategyType(OneExecutionStateStrategy.class)
  void showErrorMessage(AppError error);

  @StateStrategyType(AddToEndSingleStrategy.class)
  void showFaceDownLockEnabled(boolean enabled, boolean animation);
}
