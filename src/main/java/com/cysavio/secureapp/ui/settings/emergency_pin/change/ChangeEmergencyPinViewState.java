/*
 * Relays change-screen calls from the presenter to attached views while keeping a replay queue.
 * Each method builds a ViewCommand, offers it to viewCommands and returns early when no view is
 * attached. Otherwise it calls every view directly and then reports completion so the strategy can
 * drop the command. What a newly attached view receives depends on each command's strategy: the
 * latest length, progress and title values, one pending input prompt slot, and any one-execution
 * error or close not yet run.
 */
package com.cysavio.secureapp.ui.settings.emergency_pin.change;

import com.cysavio.secureapp.ui.util.moxy.ReplaceByTagStrategy;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

public class ChangeEmergencyPinViewState extends MvpViewState<EmergencyPinChangeView> implements EmergencyPinChangeView {

    public class ShowConfirmPinCommand extends ViewCommand<EmergencyPinChangeView> {
        ShowConfirmPinCommand() {
            // Both input prompts share the tag "input_pin_state", so their strategy treats them as
            // one slot; the tag must stay the same in both.
            super("input_pin_state", ReplaceByTagStrategy.class);
        }

        @Override
        public void apply(EmergencyPinChangeView viewState) {
            viewState.showPinConfirmInput();
        }
    }

    public class ShowEnterPinCommand extends ViewCommand<EmergencyPinChangeView> {
        ShowEnterPinCommand() {
            super("input_pin_state", ReplaceByTagStrategy.class);
        }

        @Override
        public void apply(EmergencyPinChangeView viewState) {
            viewState.showPinInput();
        }
    }

    public class ShowPinLengthCommand extends ViewCommand<EmergencyPinChangeView> {
        public final int pinLength;

        ShowPinLengthCommand(int pinLength) {
            // AddToEndSingleStrategy keeps only the latest command of this kind, so a view
            // attaching later gets the last length sent.
            super("showPinLength", AddToEndSingleStrategy.class);
            this.pinLength = pinLength;
        }

        @Override
        public void apply(EmergencyPinChangeView viewState) {
            viewState.showPinLength(this.pinLength);
        }
    }

    public class ShowPinMatchesMainErrorCommand extends ViewCommand<EmergencyPinChangeView> {
        ShowPinMatchesMainErrorCommand() {
            // Queued until it runs once on a view, then dropped, so a recreated screen does not
            // show the notice again.
            super("showEmergencyPinMatchesMainPinError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(EmergencyPinChangeView viewState) {
            viewState.showEmergencyPinMatchesMainPinError();
        }
    }

    public class ShowPinsNotMatchErrorCommand extends ViewCommand<EmergencyPinChangeView> {
        ShowPinsNotMatchErrorCommand() {
            // Not stored: a mismatch reported while no view is attached is never shown.
            super("showPinsNotMatchError", SkipStrategy.class);
        }

        @Override
        public void apply(EmergencyPinChangeView viewState) {
            viewState.showPinsNotMatchError();
        }
    }

    public class CloseScreenCommand extends ViewCommand<EmergencyPinChangeView> {
        CloseScreenCommand() {
            // Queued until run once; a view attaching after the save finishes still closes.
            super("closeScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(EmergencyPinChangeView viewState) {
            viewState.closeScreen();
        }
    }

    public class ShowPinSetProgressCommand extends ViewCommand<EmergencyPinChangeView> {
        public final boolean inProgress;

        ShowPinSetProgressCommand(boolean inProgress) {
            // Only the latest value survives: after true then false, a later view is replayed
            // false and shows no loading state.
            super("showPinSetProgress", AddToEndSingleStrategy.class);
            this.inProgress = inProgress;
        }

        @Override
        public void apply(EmergencyPinChangeView viewState) {
            viewState.showPinSetProgress(this.inProgress);
        }
    }

    public class SetupToolbarTitleCommand extends ViewCommand<EmergencyPinChangeView> {
        public final boolean isSetup;

        SetupToolbarTitleCommand(boolean isSetup) {
            // The last title choice is replayed to each newly attached view.
            super("setupToolbarTitle", AddToEndSingleStrategy.class);
            this.isSetup = isSetup;
        }

        @Override
        public void apply(EmergencyPinChangeView viewState) {
            viewState.setupToolbarTitle(this.isSetup);
        }
    }

    @Override
    public void showPinLength(int pinLength) {
        ShowPinLengthCommand command = new ShowPinLengthCommand(pinLength);
        // beforeApply comes before the view check so the strategy records the command even with no
        // view attached.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            // Returning here skips afterApply, so one-execution commands stay queued until a view
            // attaches.
            return;
        }

        for (EmergencyPinChangeView view : views) {
            view.showPinLength(pinLength);
        }

        // afterApply is where one-execution commands leave the queue once they have run.
        viewCommands.afterApply(command);
    }

    @Override
    public void showPinInput() {
        ShowEnterPinCommand command = new ShowEnterPinCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (EmergencyPinChangeView view : views) {
            view.showPinInput();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showPinConfirmInput() {
        ShowConfirmPinCommand command = new ShowConfirmPinCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (EmergencyPinChangeView view : views) {
            view.showPinConfirmInput();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void closeScreen() {
        CloseScreenCommand command = new CloseScreenCommand();
        viewCommands.beforeApply(command);

        // For closeScreen, returning here is what keeps the command queued, so the close happens
        // when the activity next attaches.
        if (hasNotView()) {
            return;
        }

        for (EmergencyPinChangeView view : views) {
            view.closeScreen();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showEmergencyPinMatchesMainPinError() {
        ShowPinMatchesMainErrorCommand command = new ShowPinMatchesMainErrorCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (EmergencyPinChangeView view : views) {
            view.showEmergencyPinMatchesMainPinError();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showPinsNotMatchError() {
        ShowPinsNotMatchErrorCommand command = new ShowPinsNotMatchErrorCommand();
        viewCommands.beforeApply(command);

        // Here the early return means the error is dropped, since SkipStrategy stored nothing.
        if (hasNotView()) {
            return;
        }

        for (EmergencyPinChangeView view : views) {
            view.showPinsNotMatchError();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setupToolbarTitle(boolean isSetup) {
        SetupToolbarTitleCommand command = new SetupToolbarTitleCommand(isSetup);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (EmergencyPinChangeView view : views) {
            view.setupToolbarTitle(isSetup);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showPinSetProgress(boolean inProgress) {
        ShowPinSetProgressCommand command = new ShowPinSetProgressCommand(inProgress);
        // With AddToEndSingleStrategy the new progress value replaces the earlier one in the queue
        // before any view sees it.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (EmergencyPinChangeView view : views) {
            view.showPinSetProgress(inProgress);
        }

        viewCommands.afterApply(command);
    }
}
