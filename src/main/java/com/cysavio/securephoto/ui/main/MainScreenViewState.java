/*
 * Records and dispatches every MainScreenView call for MainScreenPresenter. Each method wraps its
 * arguments in a command object and hands it to viewCommands.beforeApply so the declared strategy
 * can queue it. It then applies the call to every attached view and calls afterApply so the
 * strategy can drop the command. When no view is attached, the method returns after queuing, and
 * Moxy later replays the queued commands through each command's apply when a view attaches.
 */
package com.cysavio.securephoto.ui.main;

import c.f.b.w.c.notify.Notification2.NotificationType;
import app.sync.errors.AppError;

import com.cysavio.secureapp.ui.util.moxy.ReplaceByTagStrategy;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

/**
 * Serves as the object the presenter gets from getViewState() and holds the command queue; the
 * presenter reaches views only through it.
 */
public class MainScreenViewState extends MvpViewState<MainScreenView> implements MainScreenView {

  @Override
  public void showCameraPermissionDialog() {
    ShowCameraPermissionDialogCommand command = new ShowCameraPermissionDialogCommand();
    // Queuing happens before the view check, so a call made while no view is attached is still
    // kept by strategies that store it and is delivered when a view attaches.
    viewCommands.beforeApply(command);

    // With no view, afterApply is skipped too, so a one-execution command stays queued until it is
    // replayed.
    if (hasNotView()) {
      return;
    }

    // Each attached view receives the same call.
    for (MainScreenView view : views) {
      view.showCameraPermissionDialog();
    }

    // For OneExecutionStateStrategy this removes the command just delivered, so the camera
    // permission dialog is not shown again when a view reattaches.
    viewCommands.afterApply(command);
  }

  @Override
  public void showPremiumNotification() {
    ShowPremiumNotificationCommand command = new ShowPremiumNotificationCommand();
    // Example: show, then hide, then show leaves the queue as hide, show, because each tag keeps
    // only its latest entry at the end. A reattached view therefore ends with the notification
    // shown.
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (MainScreenView view : views) {
      view.showPremiumNotification();
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void showSyncErrorMessage(AppError error) {
    ShowSyncErrorMessageCommand command = new ShowSyncErrorMessageCommand(error);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (MainScreenView view : views) {
      view.showSyncErrorMessage(error);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void hidePremiumNotification() {
    HidePremiumNotificationCommand command = new HidePremiumNotificationCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (MainScreenView view : views) {
      view.hidePremiumNotification();
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void switchNightMode() {
    SwitchNightModeCommand command = new SwitchNightModeCommand();
    // SkipStrategy stores nothing, so with no view attached the night-mode switch is dropped
    // rather than replayed.
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (MainScreenView view : views) {
      view.switchNightMode();
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void showBurglarSettingsScreen() {
    ShowBurglarSettingsCommand command = new ShowBurglarSettingsCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (MainScreenView view : views) {
      view.showBurglarSettingsScreen();
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void hideOfferNotification() {
    HideOfferNotificationCommand command = new HideOfferNotificationCommand();
    // This hide is queued under the offer-notification tag shared with showOfferNotificationState,
    // not under its own method name.
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (MainScreenView view : views) {
      view.hideOfferNotification();
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void hideSyncError() {
    HideSyncErrorCommand command = new HideSyncErrorCommand();
    // The queued hide outlives the one-shot error message, so a view that reattaches after the
    // message was delivered only gets the hide.
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (MainScreenView view : views) {
      view.hideSyncError();
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void showSwipeLayoutRefreshing(boolean refreshing) {
    // Example: calls with true and then false leave a single queued command holding false, so a
    // view attaching afterwards sees the spinner off.
    ShowSwipeLayoutRefreshingCommand command = new ShowSwipeLayoutRefreshingCommand(refreshing);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (MainScreenView view : views) {
      view.showSwipeLayoutRefreshing(refreshing);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void showSyncScreen() {
    ShowSyncScreenCommand command = new ShowSyncScreenCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (MainScreenView view : views) {
      view.showSyncScreen();
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void showRateAppScreen() {
    ShowRateAppScreenCommand command = new ShowRateAppScreenCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (MainScreenView view : views) {
      view.showRateAppScreen();
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void showErrorMessage(AppError error) {
    ShowErrorMessageCommand command = new ShowErrorMessageCommand(error);
    // The AppError is kept in the command, so a view that attaches later receives that same object
    // once, after which the command is removed.
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (MainScreenView view : views) {
      view.showErrorMessage(error);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void showSwipeEnabled(boolean result) {
    ShowSwipeEnabledCommand command = new ShowSwipeEnabledCommand(result);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (MainScreenView view : views) {
      view.showSwipeEnabled(result);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void showPromoteScreen2State(boolean state) {
    // Only the latest blocked state stays queued for replay.
    ShowPromoteScreen2StateCommand command = new ShowPromoteScreen2StateCommand(state);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (MainScreenView view : views) {
      view.showPromoteScreen2State(state);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void showSyncRunning(boolean running) {
    ShowSyncRunningCommand command = new ShowSyncRunningCommand(running);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (MainScreenView view : views) {
      view.showSyncRunning(running);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void showOfferNotificationState(NotificationType offerState) {
    // With the shared tag, this command and any queued hide reach the strategy under one key. How
    // one replaces the other is decided by ReplaceByTagStrategy.
    ShowOfferNotificationStateCommand command = new ShowOfferNotificationStateCommand(offerState);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (MainScreenView view : views) {
      view.showOfferNotificationState(offerState);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void hidePremiumButton() {
    // No command shows the button again, so once queued this hide stays and is replayed to every
    // later view.
    HidePremiumButtonCommand command = new HidePremiumButtonCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (MainScreenView view : views) {
      view.hidePremiumButton();
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void showPromoteScreen2RemainingSeconds(long seconds) {
    // Only the latest remaining-seconds value stays queued, so a reattached view shows the current
    // count rather than every tick.
    ShowPromoteScreen2RemainingSecondsCommand command = new ShowPromoteScreen2RemainingSecondsCommand(seconds);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (MainScreenView view : views) {
      view.showPromoteScreen2RemainingSeconds(seconds);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void showSettingsScreen() {
    ShowSettingsScreenCommand command = new ShowSettingsScreenCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (MainScreenView view : views) {
      view.showSettingsScreen();
    }

    viewCommands.afterApply(command);
  }

  /**
   * Each command class stores its method's arguments in final fields. apply is used only when Moxy
   * replays the queue; the live path above calls the views directly.
   */
  public class ShowCameraPermissionDialogCommand extends ViewCommand<MainScreenView> {
    ShowCameraPermissionDialogCommand() {
      // The first argument is the tag the strategies compare. For most commands it is the method
      // name, so calls to one method share a key.
      super("showCameraPermissionDialog", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(MainScreenView mvpView) {
      mvpView.showCameraPermissionDialog();
    }
  }

  public class ShowPremiumNotificationCommand extends ViewCommand<MainScreenView> {
    ShowPremiumNotificationCommand() {
      super("showPremiumNotification", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(MainScreenView mvpView) {
      mvpView.showPremiumNotification();
    }
  }

  public class ShowSyncErrorMessageCommand extends ViewCommand<MainScreenView> {
    public final AppError error;

    ShowSyncErrorMessageCommand(AppError error) {
      super("showSyncErrorMessage", OneExecutionStateStrategy.class);
      this.error = error;
    }

    @Override
    public void apply(MainScreenView mvpView) {
      mvpView.showSyncErrorMessage(error);
    }
  }

  public class HidePremiumNotificationCommand extends ViewCommand<MainScreenView> {
    HidePremiumNotificationCommand() {
      super("hidePremiumNotification", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(MainScreenView mvpView) {
      mvpView.hidePremiumNotification();
    }
  }

  public class SwitchNightModeCommand extends ViewCommand<MainScreenView> {
    SwitchNightModeCommand() {
      super("switchNightMode", SkipStrategy.class);
    }

    @Override
    public void apply(MainScreenView mvpView) {
      mvpView.switchNightMode();
    }
  }

  public class ShowBurglarSettingsCommand extends ViewCommand<MainScreenView> {
    ShowBurglarSettingsCommand() {
      super("showBurglarSettingsScreen", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(MainScreenView mvpView) {
      mvpView.showBurglarSettingsScreen();
    }
  }

  public class HideOfferNotificationCommand extends ViewCommand<MainScreenView> {
    HideOfferNotificationCommand() {
      // The tag here is the shared offer_notification_state key rather than the method name, which
      // ties this command to ShowOfferNotificationStateCommand.
      super("offer_notification_state", ReplaceByTagStrategy.class);
    }

    @Override
    public void apply(MainScreenView mvpView) {
      mvpView.hideOfferNotification();
    }
  }

  public class HideSyncErrorCommand extends ViewCommand<MainScreenView> {
    HideSyncErrorCommand() {
      super("hideSyncError", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(MainScreenView mvpView) {
      mvpView.hideSyncError();
    }
  }

  public class ShowSwipeLayoutRefreshingCommand extends ViewCommand<MainScreenView> {
    public final boolean refreshing;

    ShowSwipeLayoutRefreshingCommand(boolean refreshing) {
      super("showSwipeLayoutRefreshing", AddToEndSingleStrategy.class);
      this.refreshing = refreshing;
    }

    @Override
    public void apply(MainScreenView mvpView) {
      mvpView.showSwipeLayoutRefreshing(refreshing);
    }
  }

  public class ShowSyncScreenCommand extends ViewCommand<MainScreenView> {
    ShowSyncScreenCommand() {
      super("showSyncScreen", SkipStrategy.class);
    }

    @Override
    public void apply(MainScreenView mvpView) {
      mvpView.showSyncScreen();
    }
  }

  public class ShowRateAppScreenCommand extends ViewCommand<MainScreenView> {
    ShowRateAppScreenCommand() {
      super("showRateAppScreen", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(MainScreenView mvpView) {
      mvpView.showRateAppScreen();
    }
  }

  public class ShowErrorMessageCommand extends ViewCommand<MainScreenView> {
    public final AppError error;

    ShowErrorMessageCommand(AppError error) {
      super("showErrorMessage", OneExecutionStateStrategy.class);
      this.error = error;
    }

    @Override
    public void apply(MainScreenView mvpView) {
      mvpView.showErrorMessage(error);
    }
  }

  public class ShowSwipeEnabledCommand extends ViewCommand<MainScreenView> {
    public final boolean result;

    ShowSwipeEnabledCommand(boolean result) {
      super("showSwipeEnabled", AddToEndSingleStrategy.class);
      this.result = result;
    }

    @Override
    public void apply(MainScreenView mvpView) {
      mvpView.showSwipeEnabled(result);
    }
  }

  public class ShowPromoteScreen2StateCommand extends ViewCommand<MainScreenView> {
    public final boolean state;

    ShowPromoteScreen2StateCommand(boolean state) {
      super("showPromoteScreen2State", AddToEndSingleStrategy.class);
      this.state = state;
    }

    @Override
    public void apply(MainScreenView mvpView) {
      mvpView.showPromoteScreen2State(state);
    }
  }

  public class ShowSyncRunningCommand extends ViewCommand<MainScreenView> {
    public final boolean running;

    ShowSyncRunningCommand(boolean running) {
      super("showSyncRunning", AddToEndSingleStrategy.class);
      this.running = running;
    }

    @Override
    public void apply(MainScreenView mvpView) {
      mvpView.showSyncRunning(running);
    }
  }

  public class ShowOfferNotificationStateCommand extends ViewCommand<MainScreenView> {
    public final NotificationType offerState;

    ShowOfferNotificationStateCommand(NotificationType offerState) {
      super("offer_notification_state", ReplaceByTagStrategy.class);
      this.offerState = offerState;
    }

    @Override
    public void apply(MainScreenView mvpView) {
      mvpView.showOfferNotificationState(offerState);
    }
  }

  public class HidePremiumButtonCommand extends ViewCommand<MainScreenView> {
    HidePremiumButtonCommand() {
      super("hidePremiumButton", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(MainScreenView mvpView) {
      mvpView.hidePremiumButton();
    }
  }

  public class ShowPromoteScreen2RemainingSecondsCommand extends ViewCommand<MainScreenView> {
    public final long remainingSeconds;

    ShowPromoteScreen2RemainingSecondsCommand(long remainingSeconds) {
      super("showPromoteScree2RemainingSeconds", AddToEndSingleStrategy.class);
      this.remainingSeconds = remainingSeconds;
    }

    @Override
    public void apply(MainScreenView mvpView) {
      mvpView.showPromoteScreen2RemainingSeconds(remainingSeconds);
    }
  }

  public class ShowSettingsScreenCommand extends ViewCommand<MainScreenView> {
    ShowSettingsScreenCommand() {
      // SkipStrategy never queues this command, so replay never reaches apply. Only the live path
      // delivers the settings navigation.
      super("showSettingsScreen", SkipStrategy.class);
    }

    @Override
    public void apply(MainScreenView mvpView) {
      mvpView.showSettingsScreen();
    }
  }
}
