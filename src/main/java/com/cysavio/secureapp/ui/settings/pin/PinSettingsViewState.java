/*
 * Stands between PinSettingsPresenter and any attached PinSettingsView. Each interface call is
 * wrapped in a command and handed to the queue's beforeApply so its strategy can record it. It is
 * then sent to every attached view and passed to afterApply. With no view attached, the method
 * stops after beforeApply, so only commands the strategy kept reach a view later, through their
 * apply. SkipStrategy commands are not kept, while the showLoading and setPinState commands both
 * carry the tag pin_state under ReplaceByTagStrategy.
 */
package com.cysavio.secureapp.ui.settings.pin;

import com.cysavio.secureapp.ui.util.moxy.ReplaceByTagStrategy;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.SkipStrategy;

public class PinSettingsViewState extends MvpViewState<PinSettingsView> implements PinSettingsView {
    @Override
    public void showChangePinScreen() {
        ShowChangePinScreenCommand showChangePinScreenCommand = new ShowChangePinScreenCommand();
        // Recording comes before the view check so a command issued while no screen is attached is
        // still offered to its strategy.
        viewCommands.beforeApply(showChangePinScreenCommand);

        if (hasNotView()) {
            return;
        }

        // More than one view can be attached, and each one receives the call.
        for (PinSettingsView view : views) {
            view.showChangePinScreen();
        }

        viewCommands.afterApply(showChangePinScreenCommand);
    }

    /**
     * Takes no arguments, so the command needs only its name and strategy to be replayed.
     */
    public class ShowChangePinScreenCommand extends ViewCommand<PinSettingsView> {
        ShowChangePinScreenCommand() {
            super("showChangePinScreen", SkipStrategy.class);
        }

        @Override
        public void apply(PinSettingsView mvpView) {
            mvpView.showChangePinScreen();
        }
    }

    @Override
    public void showDeactivatePinScreen() {
        ShowDeactivatePinScreenCommand showDeactivatePinScreenCommand = new ShowDeactivatePinScreenCommand();
        viewCommands.beforeApply(showDeactivatePinScreenCommand);

        if (hasNotView()) {
            return;
        }

        for (PinSettingsView view : views) {
            view.showDeactivatePinScreen();
        }

        viewCommands.afterApply(showDeactivatePinScreenCommand);
    }

    public class ShowDeactivatePinScreenCommand extends ViewCommand<PinSettingsView> {
        ShowDeactivatePinScreenCommand() {
            super("showDeactivatePinScreen", SkipStrategy.class);
        }

        @Override
        public void apply(PinSettingsView mvpView) {
            mvpView.showDeactivatePinScreen();
        }
    }

    @Override
    public void showLoading() {
        ShowPinStateCommand showPinStateCommand = new ShowPinStateCommand();
        viewCommands.beforeApply(showPinStateCommand);

        if (hasNotView()) {
            return;
        }

        for (PinSettingsView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(showPinStateCommand);
    }

    /**
     * Backs showLoading but is tagged pin_state, the same tag as SetPinStateCommand, so
     * ReplaceByTagStrategy matches the two commands by that tag.
     */
    public class ShowPinStateCommand extends ViewCommand<PinSettingsView> {
        ShowPinStateCommand() {
            super("pin_state", ReplaceByTagStrategy.class);
        }

        @Override
        public void apply(PinSettingsView mvpView) {
            mvpView.showLoading();
        }
    }

    @Override
    public void setPinState(boolean active) {
        // The active flag is stored in the command so a replay passes the same value the presenter
        // sent.
        SetPinStateCommand setPinStateCommand = new SetPinStateCommand(active);
        viewCommands.beforeApply(setPinStateCommand);

        if (hasNotView()) {
            return;
        }

        for (PinSettingsView view : views) {
            view.setPinState(active);
        }

        viewCommands.afterApply(setPinStateCommand);
    }

    public class SetPinStateCommand extends ViewCommand<PinSettingsView> {
        public final boolean active;

        SetPinStateCommand(boolean active) {
            super("pin_state", ReplaceByTagStrategy.class);
            this.active = active;
        }

        @Override
        public void apply(PinSettingsView mvpView) {
            mvpView.setPinState(active);
        }
    }

    @Override
    public void showEmergencyPinResetDialog() {
        // A dialog call made while no view is attached goes to SkipStrategy and is not kept, so no
        // dialog appears when a view attaches later.
        ShowEmergencyPinResetDialogCommand showEmergencyPinResetDialogCommand = new ShowEmergencyPinResetDialogCommand();
        viewCommands.beforeApply(showEmergencyPinResetDialogCommand);

        if (hasNotView()) {
            return;
        }

        for (PinSettingsView view : views) {
            view.showEmergencyPinResetDialog();
        }

        viewCommands.afterApply(showEmergencyPinResetDialogCommand);
    }

    public class ShowEmergencyPinResetDialogCommand extends ViewCommand<PinSettingsView> {
        ShowEmergencyPinResetDialogCommand() {
            super("showEmergencyPinResetDialog", SkipStrategy.class);
        }

        @Override
        public void apply(PinSettingsView mvpView) {
            mvpView.showEmergencyPinResetDialog();
        }
    }

    @Override
    public void showSetupPinScreen() {
        // Like the other navigation commands, this opens a screen only on views attached at the
        // moment of the call.
        ShowSetupPinScreenCommand showSetupPinScreenCommand = new ShowSetupPinScreenCommand();
        viewCommands.beforeApply(showSetupPinScreenCommand);

        if (hasNotView()) {
            return;
        }

        for (PinSettingsView view : views) {
            view.showSetupPinScreen();
        }

        viewCommands.afterApply(showSetupPinScreenCommand);
    }

    public class ShowSetupPinScreenCommand extends ViewCommand<PinSettingsView> {
        ShowSetupPinScreenCommand() {
            super("showSetupPinScreen", SkipStrategy.class);
        }

        @Override
        public void apply(PinSettingsView mvpView) {
            mvpView.showSetupPinScreen();
        }
    }
}
