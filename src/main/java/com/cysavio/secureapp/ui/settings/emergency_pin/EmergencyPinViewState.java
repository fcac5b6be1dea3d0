/*
 * Relays presenter calls to attached EmergencyPinView instances while keeping a replayable queue.
 * Each call is wrapped in a ViewCommand and offered to viewCommands before it runs. It is then
 * applied to every attached view and reported afterwards, so its strategy can store or drop it.
 */
package com.cysavio.secureapp.ui.settings.emergency_pin;

import com.cysavio.secureapp.ui.util.moxy.ReplaceByTagStrategy;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

public class EmergencyPinViewState extends MvpViewState<EmergencyPinView> implements EmergencyPinView {

    public class EmergencyPinStateCommand extends ViewCommand<EmergencyPinView> {
        public final boolean enabled;

        EmergencyPinStateCommand(boolean enabled) {
            // Tag and strategy repeat the annotation on setPinEnabled and must stay in step with
            // it.
            super("emergency_pin_state", ReplaceByTagStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(EmergencyPinView viewState) {
            viewState.setPinEnabled(this.enabled);
        }
    }

    public class ShowDeactivatePinScreenCommand extends ViewCommand<EmergencyPinView> {
        ShowDeactivatePinScreenCommand() {
            // SkipStrategy stores nothing, so a request made while no view is attached is lost,
            // not replayed.
            super("showDeactivatePinScreen", SkipStrategy.class);
        }

        @Override
        public void apply(EmergencyPinView viewState) {
            viewState.showDeactivatePinScreen();
        }
    }

    public class ShowSetupPinScreenCommand extends ViewCommand<EmergencyPinView> {
        ShowSetupPinScreenCommand() {
            super("showSetupPinScreen", SkipStrategy.class);
        }

        @Override
        public void apply(EmergencyPinView viewState) {
            viewState.showSetupPinScreen();
        }
    }

    public class CloseScreenCommand extends ViewCommand<EmergencyPinView> {
        CloseScreenCommand() {
            // Kept from beforeApply until afterApply, so a view attaching later closes once and
            // the command is then dropped.
            super("closeScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(EmergencyPinView viewState) {
            viewState.closeScreen();
        }
    }

    @Override
    public void setPinEnabled(boolean enabled) {
        EmergencyPinStateCommand command = new EmergencyPinStateCommand(enabled);
        // beforeApply comes first so the strategy can store the command even when no view is
        // attached.
        viewCommands.beforeApply(command);

        // Returning here skips afterApply, leaving a stored command queued for the next attach.
        if (hasNotView()) {
            return;
        }

        // Every attached view receives the call directly, not through the command object.
        for (EmergencyPinView view : views) {
            view.setPinEnabled(enabled);
        }

        // afterApply is where a one-execution command leaves the queue after running.
        viewCommands.afterApply(command);
    }

    @Override
    public void showDeactivatePinScreen() {
        ShowDeactivatePinScreenCommand command = new ShowDeactivatePinScreenCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (EmergencyPinView view : views) {
            view.showDeactivatePinScreen();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showSetupPinScreen() {
        ShowSetupPinScreenCommand command = new ShowSetupPinScreenCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (EmergencyPinView view : views) {
            view.showSetupPinScreen();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void closeScreen() {
        CloseScreenCommand command = new CloseScreenCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (EmergencyPinView view : views) {
            view.closeScreen();
        }

        viewCommands.afterApply(command);
    }
}
