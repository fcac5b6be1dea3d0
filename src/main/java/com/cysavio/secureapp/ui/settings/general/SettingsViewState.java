/*
 * Records each SettingsView call and forwards it to the attached views for Moxy. Every method
 * wraps its arguments in a command and lets viewCommands.beforeApply file it under that command's
 * strategy. It then calls the method on each attached view and finally calls afterApply. With no
 * view attached, a method returns right after beforeApply, so the command stays wherever its
 * strategy placed it and can be replayed on attach. The inner command classes carry the argument
 * together with a tag and a strategy, and their apply repeats the call on a single view.
 */
package com.cysavio.secureapp.ui.settings.general;

import com.cysavio.secureapp.ui.settings.general.switchstate.SwitchState;
import com.cysavio.secureapp.ui.util.moxy.ReplaceByTagStrategy;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

public class SettingsViewState extends MvpViewState<SettingsView> implements SettingsView {

  /**
   * Stored under AddToEndSingleStrategy, which drops the earlier command of the same class, so a
   * view that attaches later receives only the newest burglar photo state.
   */
  @Override
  public void setBurglarPhotoEnabled(SwitchState state) {
    ShowBurglarPhotoEnabledStateCommand command = new ShowBurglarPhotoEnabledStateCommand(state);
      viewCommands.beforeApply(command);

      // With no view attached, the method returns before afterApply. The command stays where
      // beforeApply put it, which lets Moxy replay stored commands on the next attach. Every
      // method below has the same early return.
      if (hasNotView()) return;

      for (SettingsView view : views) {
          view.setBurglarPhotoEnabled(state);
      }

      viewCommands.afterApply(command);
  }

  /**
   * Stored like the burglar photo switch, so only the newest erase data state is kept.
   */
  @Override
  public void setEraseDataEnabled(SwitchState state) {
    ShowEraseDataEnabledStateCommand command = new ShowEraseDataEnabledStateCommand(state);
      viewCommands.beforeApply(command);

      if (hasNotView()) return;

      for (SettingsView view : views) {
          view.setEraseDataEnabled(state);
      }

      viewCommands.afterApply(command);
  }

  @Override
  public void setEmergencyPinEnabled(SwitchState state) {
    ShowEmergencyPinEnabledStateCommand command = new ShowEmergencyPinEnabledStateCommand(state);
      viewCommands.beforeApply(command);

      if (hasNotView()) return;

      for (SettingsView view : views) {
          view.setEmergencyPinEnabled(state);
      }

      viewCommands.afterApply(command);
  }

  /**
   * SkipStrategy leaves the queue untouched, so a subscription dialog requested while no view is
   * attached is lost, together with its request code.
   */
  @Override
  public void showSubscriptionDialog(int requestCode) {
    ShowSubscriptionDialogCommand command = new ShowSubscriptionDialogCommand(requestCode);
      viewCommands.beforeApply(command);

      if (hasNotView()) return;

      for (SettingsView view : views) {
          view.showSubscriptionDialog(requestCode);
      }

      viewCommands.afterApply(command);
  }

  @Override
  public void setFaceDownLockEnabled(SwitchState state) {
    ShowFaceDownLockEnabledStateCommand command = new ShowFaceDownLockEnabledStateCommand(state);
      viewCommands.beforeApply(command);

      if (hasNotView()) return;

      for (SettingsView view : views) {
          view.setFaceDownLockEnabled(state);
      }

      viewCommands.afterApply(command);
  }

  /**
   * Also uses SkipStrategy, so with no view attached the enable-PIN dialog never appears.
   */
  @Override
  public void showEnablePinDialog() {
    ShowEnablePinDialogCommand command = new ShowEnablePinDialogCommand();
      viewCommands.beforeApply(command);

      if (hasNotView()) return;

      for (SettingsView view : views) {
          view.showEnablePinDialog();
      }

      viewCommands.afterApply(command);
  }

  /**
   * OneExecutionStateStrategy adds the command in beforeApply and removes it in afterApply. When
   * no view is attached, the early return skips that removal, so the lock delay screen opens once
   * on the next attach.
   */
  @Override
  public void showLockDelayScreen() {
    ShowLockDelayCommand command = new ShowLockDelayCommand();
      viewCommands.beforeApply(command);

      if (hasNotView()) return;

      for (SettingsView view : views) {
          view.showLockDelayScreen();
      }

      viewCommands.afterApply(command);
  }

  /**
   * Queued the same way, so the sensor check runs once even if it was requested while no view was
   * attached.
   */
  @Override
  public void startFingerprintSensorCheck() {
    ShowFingerprintSensorCheckCommand command = new ShowFingerprintSensorCheckCommand();
      viewCommands.beforeApply(command);

      if (hasNotView()) return;

      for (SettingsView view : views) {
          view.startFingerprintSensorCheck();
      }

      viewCommands.afterApply(command);
  }

  @Override
  public void showFaceDownLockScreen() {
    ShowFaceDownLockCommand command = new ShowFaceDownLockCommand();
      viewCommands.beforeApply(command);

      if (hasNotView()) return;

      for (SettingsView view : views) {
          view.showFaceDownLockScreen();
      }

      viewCommands.afterApply(command);
  }

  @Override
  public void showBurglarPhotoSettingsScreen() {
    ShowBurglarPhotoSettingsCommand command = new ShowBurglarPhotoSettingsCommand();
      viewCommands.beforeApply(command);

      if (hasNotView()) return;

      for (SettingsView view : views) {
          view.showBurglarPhotoSettingsScreen();
      }

      viewCommands.afterApply(command);
  }

  @Override
  public void showEmergencyPinScreen() {
    ShowEmergencyPinCommand command = new ShowEmergencyPinCommand();
      viewCommands.beforeApply(command);

      if (hasNotView()) return;

      for (SettingsView view : views) {
          view.showEmergencyPinScreen();
      }

      viewCommands.afterApply(command);
  }

  /**
   * Uses SkipStrategy, unlike the other screen commands, so it is dropped when no view is
   * attached.
   */
  @Override
  public void startSetupPinScreenForFingerprint() {
    StartSetupPinScreenForFingerprintCommand command = new StartSetupPinScreenForFingerprintCommand();
      viewCommands.beforeApply(command);

      if (hasNotView()) return;

      for (SettingsView view : views) {
          view.startSetupPinScreenForFingerprint();
      }

      viewCommands.afterApply(command);
  }

  /**
   * Only the latest pin-enabled flag is kept for replay.
   */
  @Override
  public void showPinEnabled(boolean enabled) {
    ShowPinEnabledCommand command = new ShowPinEnabledCommand(enabled);
      viewCommands.beforeApply(command);

      if (hasNotView()) return;

      for (SettingsView view : views) {
          view.showPinEnabled(enabled);
      }

      viewCommands.afterApply(command);
  }

  /**
   * Uses the pin_state tag and ReplaceByTagStrategy, like setPinState, so a pin request puts a
   * loading command and then a final state under the same tag.
   */
  @Override
  public void showPinLoading() {
    ShowPinLoadingCommand command = new ShowPinLoadingCommand();
      viewCommands.beforeApply(command);

      if (hasNotView()) return;

      for (SettingsView view : views) {
          view.showPinLoading();
      }

      viewCommands.afterApply(command);
  }

  /**
   * Keeps the newest subscription flag for views that attach later.
   */
  @Override
  public void showSubscriptionActiveState(boolean active) {
    ShowSubscriptionActiveStateCommand command = new ShowSubscriptionActiveStateCommand(active);
      viewCommands.beforeApply(command);

      if (hasNotView()) return;

      for (SettingsView view : views) {
          view.showSubscriptionActiveState(active);
      }

      viewCommands.afterApply(command);
  }

  @Override
  public void showEraseDataScreen() {
    ShowEraseDataCommand command = new ShowEraseDataCommand();
      viewCommands.beforeApply(command);

      if (hasNotView()) return;

      for (SettingsView view : views) {
          view.showEraseDataScreen();
      }

      viewCommands.afterApply(command);
  }

  /**
   * Receives the results of pin requests, values from the pin state stream and the getPinState
   * rollback after an error; all of them share the pin_state tag with showPinLoading.
   */
  @Override
  public void setPinState(boolean enabled) {
    SetPinStateCommand command = new SetPinStateCommand(enabled);
      viewCommands.beforeApply(command);

      if (hasNotView()) return;

      for (SettingsView view : views) {
          view.setPinState(enabled);
      }

      viewCommands.afterApply(command);
  }

  /**
   * The tag string is only a label and differs from the name of the method it replays.
   * AddToEndSingleStrategy matches earlier entries by command class, so each such class here keeps
   * its own single entry.
   */
  public class ShowBurglarPhotoEnabledStateCommand extends ViewCommand<SettingsView> {
    public final SwitchState state;

      ShowBurglarPhotoEnabledStateCommand(SwitchState state) {
          super("showBurglarPhotoEnabledState", AddToEndSingleStrategy.class);
        this.state = state;
      }

    /**
     * Moxy calls apply when it restores stored commands to a newly attached view; it repeats the
     * call with the state captured in the constructor.
     */
    @Override
      public void apply(SettingsView mvpView) {
          mvpView.setBurglarPhotoEnabled(state);
      }
  }

  /**
   * Same single-entry storage as the burglar photo command, with its own class and tag.
   */
  public class ShowEraseDataEnabledStateCommand extends ViewCommand<SettingsView> {
    public final SwitchState state;

      ShowEraseDataEnabledStateCommand(SwitchState state) {
          super("showEraseDataEnabledState", AddToEndSingleStrategy.class);
        this.state = state;
      }

    @Override
      public void apply(SettingsView mvpView) {
          mvpView.setEraseDataEnabled(state);
      }
  }

  /**
   * Shares the pin_state tag with ShowPinLoadingCommand; no other two commands here share a tag.
   */
  public class SetPinStateCommand extends ViewCommand<SettingsView> {
    public final boolean enabled;

      SetPinStateCommand(boolean enabled) {
          super("pin_state", ReplaceByTagStrategy.class);
        this.enabled = enabled;
      }

    @Override
      public void apply(SettingsView mvpView) {
          mvpView.setPinState(enabled);
      }
  }

  /**
   * Carries no data; the command itself is the request to start the sensor check.
   */
  public class ShowFingerprintSensorCheckCommand extends ViewCommand<SettingsView> {
      ShowFingerprintSensorCheckCommand() {
          super("startFingerprintSensorCheck", OneExecutionStateStrategy.class);
        }

    @Override
      public void apply(SettingsView mvpView) {
          mvpView.startFingerprintSensorCheck();
      }
  }

  /**
   * Held under OneExecutionStateStrategy until a view runs it once.
   */
  public class ShowEraseDataCommand extends ViewCommand<SettingsView> {
      ShowEraseDataCommand() {
          super("showEraseDataScreen", OneExecutionStateStrategy.class);
        }

    @Override
      public void apply(SettingsView mvpView) {
          mvpView.showEraseDataScreen();
      }
  }

  /**
   * Replaces any stored subscription flag with this one.
   */
  public class ShowSubscriptionActiveStateCommand extends ViewCommand<SettingsView> {
    public final boolean active;

      ShowSubscriptionActiveStateCommand(boolean active) {
          super("showSubscriptionActiveState", AddToEndSingleStrategy.class);
        this.active = active;
      }

    @Override
      public void apply(SettingsView mvpView) {
          mvpView.showSubscriptionActiveState(active);
      }
  }

  /**
   * The loading state needs no argument, only the pin_state tag and ReplaceByTagStrategy it shares
   * with SetPinStateCommand.
   */
  public class ShowPinLoadingCommand extends ViewCommand<SettingsView> {
      ShowPinLoadingCommand() {
          super("pin_state", ReplaceByTagStrategy.class);
        }

    @Override
      public void apply(SettingsView mvpView) {
          mvpView.showPinLoading();
      }
  }

  public class ShowBurglarPhotoSettingsCommand extends ViewCommand<SettingsView> {
      ShowBurglarPhotoSettingsCommand() {
          super("showBurglarPhotoSettingsScreen", OneExecutionStateStrategy.class);
        }

    @Override
      public void apply(SettingsView mvpView) {
          mvpView.showBurglarPhotoSettingsScreen();
      }
  }

  /**
   * Keeps a single face-down lock switch state for replay.
   */
  public class ShowFaceDownLockEnabledStateCommand extends ViewCommand<SettingsView> {
    public final SwitchState state;

      ShowFaceDownLockEnabledStateCommand(SwitchState state) {
          super("showFaceDownLockEnabledState", AddToEndSingleStrategy.class);
        this.state = state;
      }

    @Override
      public void apply(SettingsView mvpView) {
          mvpView.setFaceDownLockEnabled(state);
      }
  }

  public class ShowFaceDownLockCommand extends ViewCommand<SettingsView> {
      ShowFaceDownLockCommand() {
          super("showFaceDownLockScreen", OneExecutionStateStrategy.class);
        }

    @Override
      public void apply(SettingsView mvpView) {
          mvpView.showFaceDownLockScreen();
      }
  }

  /**
   * The request code is held in the command, but SkipStrategy never stores it, so a view that
   * attaches later does not see this dialog.
   */
  public class ShowSubscriptionDialogCommand extends ViewCommand<SettingsView> {
    public final int requestCode;

      ShowSubscriptionDialogCommand(int requestCode) {
          super("showSubscriptionDialog", SkipStrategy.class);
        this.requestCode = requestCode;
      }

    @Override
      public void apply(SettingsView mvpView) {
          mvpView.showSubscriptionDialog(requestCode);
      }
  }

  /**
   * Held under OneExecutionStateStrategy until a view runs it once.
   */
  public class ShowLockDelayCommand extends ViewCommand<SettingsView> {
      ShowLockDelayCommand() {
          super("showLockDelayScreen", OneExecutionStateStrategy.class);
        }

    @Override
      public void apply(SettingsView mvpView) {
          mvpView.showLockDelayScreen();
      }
  }

  /**
   * Under SkipStrategy this command is never kept for later views.
   */
  public class ShowEnablePinDialogCommand extends ViewCommand<SettingsView> {
      ShowEnablePinDialogCommand() {
          super("showEnablePinDialog", SkipStrategy.class);
        }

    @Override
      public void apply(SettingsView mvpView) {
          mvpView.showEnablePinDialog();
      }
  }

  /**
   * Queued until a view attaches, then run once and removed.
   */
  public class ShowEmergencyPinCommand extends ViewCommand<SettingsView> {
      ShowEmergencyPinCommand() {
          super("showEmergencyPinScreen", OneExecutionStateStrategy.class);
        }

    @Override
      public void apply(SettingsView mvpView) {
          mvpView.showEmergencyPinScreen();
      }
  }

  /**
   * Keeps a single emergency PIN switch state for replay.
   */
  public class ShowEmergencyPinEnabledStateCommand extends ViewCommand<SettingsView> {
    public final SwitchState state;

      ShowEmergencyPinEnabledStateCommand(SwitchState state) {
          super("showEmergencyPinEnabledState", AddToEndSingleStrategy.class);
        this.state = state;
      }

    @Override
      public void apply(SettingsView mvpView) {
          mvpView.setEmergencyPinEnabled(state);
      }
  }

  /**
   * Matched by class under AddToEndSingleStrategy, so a new pin-enabled value replaces the stored
   * one.
   */
  public class ShowPinEnabledCommand extends ViewCommand<SettingsView> {
    public final boolean enabled;

      ShowPinEnabledCommand(boolean enabled) {
          super("showPinEnabled", AddToEndSingleStrategy.class);
        this.enabled = enabled;
      }

    @Override
      public void apply(SettingsView mvpView) {
          mvpView.showPinEnabled(enabled);
      }
  }

  /**
   * Uses the SkipStrategy the interface declares, so this command is never kept for replay.
   */
  public class StartSetupPinScreenForFingerprintCommand extends ViewCommand<SettingsView> {
      StartSetupPinScreenForFingerprintCommand() {
          super("startSetupPinScreenForFingerprint", SkipStrategy.class);
        }

    @Override
      public void apply(SettingsView mvpView) {
          mvpView.startSetupPinScreenForFingerprint();
      }
  }
}
