/*
 * Declares the commands the main-screen presenter can send, each annotated with the Moxy strategy
 * that decides replay. AddToEndSingleStrategy keeps only the latest call per tag for views that
 * attach later. OneExecutionStateStrategy delivers a call once, holding it until a view is
 * present. SkipStrategy drops the call when no view is attached.
 */
package com.cysavio.securephoto.ui.main;

import c.f.b.w.c.notify.Notification2.NotificationType;
import app.sync.errors.AppError;

import com.cysavio.secureapp.ui.util.moxy.ReplaceByTagStrategy;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;
import moxy.viewstate.strategy.StateStrategyType;

public interface MainScreenView extends MvpView {

  @StateStrategyType(OneExecutionStateStrategy.class)
  void showCameraPermissionDialog();

  @StateStrategyType(AddToEndSingleStrategy.class)
  void showPremiumNotification();

  @StateStrategyType(OneExecutionStateStrategy.class)
  void showSyncErrorMessage(AppError error);

  @StateStrategyType(AddToEndSingleStrategy.class)
  void hidePremiumNotification();

  /**
   * With no view attached, a night-mode switch or screen navigation under this strategy is lost,
   * not replayed.
   */
  @StateStrategyType(SkipStrategy.class)
  void switchNightMode();

  @StateStrategyType(OneExecutionStateStrategy.class)
  void showBurglarSettingsScreen();

  /**
   * Both offer-notification commands use this tag, so the tag-based strategy handles a show and a
   * hide under the same key.
   */
  @StateStrategyType(tag = "offer_notification_state", value = ReplaceByTagStrategy.class)
  void hideOfferNotification();

  @StateStrategyType(AddToEndSingleStrategy.class)
  void hideSyncError();

  @StateStrategyType(AddToEndSingleStrategy.class)
  void showSwipeLayoutRefreshing(boolean refreshing);

  @StateStrategyType(SkipStrategy.class)
  void showSyncScreen();

  @StateStrategyType(OneExecutionStateStrategy.class)
  void showRateAppScreen();

  @StateStrategyType(OneExecutionStateStrategy.class)
  void showErrorMessage(AppError error);

  @StateStrategyType(AddToEndSingleStrategy.class)
  void showSwipeEnabled(boolean result);

  @StateStrategyType(AddToEndSingleStrategy.class)
  void showPromoteScreen2State(boolean state);

  @StateStrategyType(AddToEndSingleStrategy.class)
  void showSyncRunning(boolean result);

  @StateStrategyType(tag = "offer_notification_state", value = ReplaceByTagStrategy.class)
  void showOfferNotificationState(NotificationType state);

  @StateStrategyType(AddToEndSingleStrategy.class)
  void hidePremiumButton();

  @StateStrategyType(AddToEndSingleStrategy.class)
  void showPromoteScreen2RemainingSeconds(long seconds);

  @StateStrategyType(SkipStrategy.class)
  void showSettingsScreen();
}
