/*
 * Acts as the PIN-change screen for the Moxy presenter. It implements PinChangeView, and each call
 * becomes a ViewCommand that is recorded in viewCommands and, when views are attached, forwarded
 * to each of them. Each nested command class holds the call's argument and names a strategy, which
 * decides whether the command is kept for replay to a view that attaches later. All nine methods
 * follow the same order: beforeApply, an early return when no view is attached, forwarding, then
 * afterApply.
 */
package com.cysavio.secureapp.ui.settings.pin.change;

import java.util.Iterator;

import app.sync.errors.AppError;

import com.cysavio.secureapp.ui.util.moxy.ReplaceByTagStrategy;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

public class PinChangeViewState extends MvpViewState<PinChangeView> implements PinChangeView {

    /**
     * Uses a one-execution strategy, so Moxy drops the command once it is applied and a re-created
     * screen does not close again.
     */
    public class CloseScreenCommand extends ViewCommand<PinChangeView> {
        CloseScreenCommand() {
            super("closeScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PinChangeView pinChangeView) {
            pinChangeView.closeScreen();
        }
    }

    /**
     * This command and the next two use the tag "input_pin_state" instead of their method names,
     * so ReplaceByTagStrategy treats show, hide and reset as one group.
     */
    public class ShowPinInputStateCommand extends ViewCommand<PinChangeView> {
        ShowPinInputStateCommand() {
            super("input_pin_state", ReplaceByTagStrategy.class);
        }

        @Override
        public void apply(PinChangeView pinChangeView) {
            pinChangeView.showPinInputState();
        }
    }

    public class HidePinInputStateCommand extends ViewCommand<PinChangeView> {
        HidePinInputStateCommand() {
            super("input_pin_state", ReplaceByTagStrategy.class);
        }

        @Override
        public void apply(PinChangeView pinChangeView) {
            pinChangeView.hidePinInputState();
        }
    }

    public class ResetPinInputStateCommand extends ViewCommand<PinChangeView> {
        ResetPinInputStateCommand() {
            super("input_pin_state", ReplaceByTagStrategy.class);
        }

        @Override
        public void apply(PinChangeView pinChangeView) {
            pinChangeView.resetPinInputState();
        }
    }

    public class ShowPinChangingErrorCommand extends ViewCommand<PinChangeView> {
        /**
         * The error is stored because, with no view attached, the command waits in the queue and
         * apply later passes this value to the attaching view.
         */
        public final AppError error;

        ShowPinChangingErrorCommand(AppError appError) {
            super("showPinChangingError", OneExecutionStateStrategy.class);
            this.error = appError;
        }

        @Override
        public void apply(PinChangeView pinChangeView) {
            pinChangeView.showPinChangingError(this.error);
        }
    }

    public class ShowPinLengthCommand extends ViewCommand<PinChangeView> {
        /**
         * AddToEndSingleStrategy keeps only the latest command with this tag, so calls with 4 and
         * then 6 leave only the 6 to replay.
         */
        public final int pinLength;

        ShowPinLengthCommand(int i) {
            super("showPinLength", AddToEndSingleStrategy.class);
            this.pinLength = i;
        }

        @Override
        public void apply(PinChangeView pinChangeView) {
            pinChangeView.showPinLength(this.pinLength);
        }
    }

    public class ShowPinSetProgressCommand extends ViewCommand<PinChangeView> {
        /**
         * The last flag wins on replay, so true followed by false brings a re-attached view back
         * without the progress display.
         */
        public final boolean inProgress;

        ShowPinSetProgressCommand(boolean z) {
            super("showPinSetProgress", AddToEndSingleStrategy.class);
            this.inProgress = z;
        }

        @Override
        public void apply(PinChangeView pinChangeView) {
            pinChangeView.showPinSetProgress(this.inProgress);
        }
    }

    public class ShowPinsNotMatchErrorCommand extends ViewCommand<PinChangeView> {
        /**
         * Skip strategy: the command is not queued, so only views attached at call time see it.
         */
        ShowPinsNotMatchErrorCommand() {
            super("showPinsNotMatchError", SkipStrategy.class);
        }

        @Override
        public void apply(PinChangeView pinChangeView) {
            pinChangeView.showPinsNotMatchError();
        }
    }

    public class ShowSelectPinRangeDialogCommand extends ViewCommand<PinChangeView> {
        ShowSelectPinRangeDialogCommand() {
            super("showSelectPinRangeDialog", SkipStrategy.class);
        }

        @Override
        public void apply(PinChangeView pinChangeView) {
            pinChangeView.showSelectPinRangeDialog();
        }
    }

    @Override
    public void closeScreen() {
        CloseScreenCommand closeScreenCommand = new CloseScreenCommand();
        // The command is recorded according to its strategy before any view is touched, so it is
        // queued even when no view is attached.
        this.viewCommands.beforeApply(closeScreenCommand);
        // With no view the method stops here and afterApply never runs, so a one-execution command
        // stays queued until a view attaches and replays it.
        if (hasNotView()) {
            return;
        }

        // Attached views are called directly, not through apply, with the same argument the
        // command holds.
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((PinChangeView) it.next()).closeScreen();
        }

        // afterApply runs only after delivery; for the one-execution strategy it removes the
        // command so it is not replayed.
        this.viewCommands.afterApply(closeScreenCommand);
    }


    @Override
    public void hidePinInputState() {
        HidePinInputStateCommand hidePinInputStateCommand = new HidePinInputStateCommand();
        this.viewCommands.beforeApply(hidePinInputStateCommand);
        if (hasNotView()) {
            return;
        }

        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((PinChangeView) it.next()).hidePinInputState();
        }

        this.viewCommands.afterApply(hidePinInputStateCommand);

    }

    @Override
    public void resetPinInputState() {
        ResetPinInputStateCommand resetPinInputStateCommand = new ResetPinInputStateCommand();
        this.viewCommands.beforeApply(resetPinInputStateCommand);
        if (hasNotView()) {
            return;
        }

        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((PinChangeView) it.next()).resetPinInputState();
        }

        this.viewCommands.afterApply(resetPinInputStateCommand);

    }

    @Override
    public void showPinChangingError(AppError appError) {
        ShowPinChangingErrorCommand showPinChangingErrorCommand = new ShowPinChangingErrorCommand(appError);
        // If no view is attached, the error is held until one attaches and is then shown once.
        this.viewCommands.beforeApply(showPinChangingErrorCommand);
        if (hasNotView()) {
            return;
        }

        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((PinChangeView) it.next()).showPinChangingError(appError);
        }

        this.viewCommands.afterApply(showPinChangingErrorCommand);

    }

    @Override
    public void showPinInputState() {
        ShowPinInputStateCommand showPinInputStateCommand = new ShowPinInputStateCommand();
        this.viewCommands.beforeApply(showPinInputStateCommand);
        if (hasNotView()) {
            return;
        }

        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((PinChangeView) it.next()).showPinInputState();
        }

        this.viewCommands.afterApply(showPinInputStateCommand);

    }

    @Override
    public void showPinLength(int i) {
        // With AddToEndSingleStrategy, beforeApply replaces any earlier queued length with this
        // one.
        ShowPinLengthCommand showPinLengthCommand = new ShowPinLengthCommand(i);
        this.viewCommands.beforeApply(showPinLengthCommand);
        if (hasNotView()) {
            return;
        }

        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((PinChangeView) it.next()).showPinLength(i);
        }

        this.viewCommands.afterApply(showPinLengthCommand);

    }

    @Override
    public void showPinSetProgress(boolean z) {
        ShowPinSetProgressCommand showPinSetProgressCommand = new ShowPinSetProgressCommand(z);
        this.viewCommands.beforeApply(showPinSetProgressCommand);
        if (hasNotView()) {
            return;
        }

        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((PinChangeView) it.next()).showPinSetProgress(z);
        }

        this.viewCommands.afterApply(showPinSetProgressCommand);

    }

    @Override
    public void showPinsNotMatchError() {
        ShowPinsNotMatchErrorCommand showPinsNotMatchErrorCommand = new ShowPinsNotMatchErrorCommand();
        // For a skip command, beforeApply keeps nothing, so the early return below throws the call
        // away.
        this.viewCommands.beforeApply(showPinsNotMatchErrorCommand);
        if (hasNotView()) {
            return;
        }

        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((PinChangeView) it.next()).showPinsNotMatchError();
        }

        this.viewCommands.afterApply(showPinsNotMatchErrorCommand);

    }

    @Override
    public void showSelectPinRangeDialog() {
        // The range dialog request is skipped too; a view attaching later will not open the
        // dialog.
        ShowSelectPinRangeDialogCommand showSelectPinRangeDialogCommand = new ShowSelectPinRangeDialogCommand();
        this.viewCommands.beforeApply(showSelectPinRangeDialogCommand);
        if (hasNotView()) {
            return;
        }

        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((PinChangeView) it.next()).showSelectPinRangeDialog();
        }

        this.viewCommands.afterApply(showSelectPinRangeDialogCommand);

    }
}
