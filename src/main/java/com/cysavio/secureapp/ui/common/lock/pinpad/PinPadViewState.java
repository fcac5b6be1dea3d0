/*
 * Implements PinPadView as a Moxy view state that stands between the presenter and the attached
 * views. Each interface method wraps its arguments in a matching ViewCommand and hands it to
 * viewCommands.beforeApply, so the command's strategy can record it. It then calls the same method
 * on every attached view, and finally calls afterApply so the strategy can drop anything that
 * should not be replayed. Commands left in viewCommands are replayed through their apply method
 * when a view attaches. This lets a new view catch up on unlock, fingerprint and counter state.
 * The tags passed to the command constructors repeat those in the PinPadView annotations.
 */
package com.cysavio.secureapp.ui.common.lock.pinpad;

import javax.crypto.Cipher;

import app.sync.errors.AppError;
import com.cysavio.secureapp.ui.util.moxy.ReplaceByTagStrategy;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

/**
 * Declares no fields of its own; viewCommands and views come from MvpViewState. Every method below
 * follows the same record, check, deliver and finish steps, so a new PinPadView method needs a
 * matching command class and a method written the same way.
 */
public class PinPadViewState extends MvpViewState<PinPadView> implements PinPadView {

    @Override
    public void initializeCamera() {
        InitializeCameraCommand command = new InitializeCameraCommand();
        // Recording comes before the view check, so the command is kept even when no view is
        // attached and can be replayed when one attaches.
        viewCommands.beforeApply(command);

        // With no view attached, nothing is delivered now and afterApply is never reached, so
        // whatever beforeApply recorded waits for the next attach.
        if (hasNotView()) return;

        for (PinPadView view : views) {
            view.initializeCamera();
        }

        // AddToEndSingleStrategy leaves the command queued here, so a view that attaches later
        // also receives initializeCamera.
        viewCommands.afterApply(command);
    }

    /**
     * Takes no arguments. The tag is the method name, and AddToEndSingleStrategy keeps only the
     * newest InitializeCameraCommand in the queue.
     */
    public class InitializeCameraCommand extends ViewCommand<PinPadView> {
        InitializeCameraCommand() {
            super("initializeCamera", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PinPadView mvpView) {
            // Runs only when the queue is replayed to a view; the first delivery goes straight
            // through the method above.
            mvpView.initializeCamera();
        }
    }

    @Override
    public void updateUnlockState(int pinLength) {
        // pinLength is captured in the command, so a replay passes the value given at the time of
        // this call.
        UnlockStateCommand command = new UnlockStateCommand(pinLength);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (PinPadView view : views) {
            view.updateUnlockState(pinLength);
        }

        viewCommands.afterApply(command);
    }

    public class UnlockStateCommand extends ViewCommand<PinPadView> {
        public final int pinLength;

        UnlockStateCommand(int pinLength) {
            // The tag is unlock_state rather than the method name; HideUnlockStateCommand and
            // ShowUnlockStateCommand use the same tag, and ReplaceByTagStrategy receives it
            // through this constructor.
            super("unlock_state", ReplaceByTagStrategy.class);
            this.pinLength = pinLength;
        }

        @Override
        public void apply(PinPadView mvpView) {
            mvpView.updateUnlockState(pinLength);
        }
    }

    @Override
    public void showFingerprintPrompt() {
        ShowFingerprintPromptCommand command = new ShowFingerprintPromptCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (PinPadView view : views) {
            view.showFingerprintPrompt();
        }

        viewCommands.afterApply(command);
    }

    public class ShowFingerprintPromptCommand extends ViewCommand<PinPadView> {
        ShowFingerprintPromptCommand() {
            // Uses the fingerprint_state tag, shared with the message, cipher and hide commands
            // for the fingerprint area.
            super("fingerprint_state", ReplaceByTagStrategy.class);
        }

        @Override
        public void apply(PinPadView mvpView) {
            mvpView.showFingerprintPrompt();
        }
    }

    @Override
    public void makeBurglarPhoto() {
        MakeBurglarPhotoCommand command = new MakeBurglarPhotoCommand();
        viewCommands.beforeApply(command);

        // A photo requested while no view is attached stays queued under
        // OneExecutionStateStrategy. It is then taken once, when a view attaches.
        if (hasNotView()) return;

        for (PinPadView view : views) {
            view.makeBurglarPhoto();
        }

        // OneExecutionStateStrategy removes the command here, so the photo is not taken again when
        // another view attaches.
        viewCommands.afterApply(command);
    }

    public class MakeBurglarPhotoCommand extends ViewCommand<PinPadView> {
        MakeBurglarPhotoCommand() {
            super("makeBurglarPhoto", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PinPadView mvpView) {
            mvpView.makeBurglarPhoto();
        }
    }

    @Override
    public void showResetPinErrorDialog(AppError error) {
        // The AppError stays referenced by the queued command until the dialog has been delivered
        // once.
        ShowResetPinErrorDialogCommand command = new ShowResetPinErrorDialogCommand(error);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (PinPadView view : views) {
            view.showResetPinErrorDialog(error);
        }

        viewCommands.afterApply(command);
    }

    public class ShowResetPinErrorDialogCommand extends ViewCommand<PinPadView> {
        public final AppError error;

        ShowResetPinErrorDialogCommand(AppError error) {
            super("showResetPinErrorDialog", OneExecutionStateStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(PinPadView mvpView) {
            mvpView.showResetPinErrorDialog(error);
        }
    }

    @Override
    public void clearInputPin() {
        // Clearing is one-execution: a clear issued while detached runs once on the next attach
        // and is not repeated after that.
        ClearInputPinCommand command = new ClearInputPinCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (PinPadView view : views) {
            view.clearInputPin();
        }

        viewCommands.afterApply(command);
    }

    public class ClearInputPinCommand extends ViewCommand<PinPadView> {
        ClearInputPinCommand() {
            super("clearInputPin", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PinPadView mvpView) {
            mvpView.clearInputPin();
        }
    }

    @Override
    public void showRefreshPinButton(boolean visible) {
        // Only the newest visibility is kept for replay. For example, calls with true and then
        // false leave a single command holding false.
        ShowRefreshPinButtonCommand command = new ShowRefreshPinButtonCommand(visible);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (PinPadView view : views) {
            view.showRefreshPinButton(visible);
        }

        viewCommands.afterApply(command);
    }

    public class ShowRefreshPinButtonCommand extends ViewCommand<PinPadView> {
        public final boolean visible;

        ShowRefreshPinButtonCommand(boolean visible) {
            super("showRefreshPinButton", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(PinPadView mvpView) {
            mvpView.showRefreshPinButton(visible);
        }
    }

    @Override
    public void showFingerprintMessage(String fingerprintMessage) {
        // Shares fingerprint_state with the prompt, cipher and hide commands, so
        // ReplaceByTagStrategy sees the message in the same slot as those calls.
        ShowFingerprintMessageCommand command = new ShowFingerprintMessageCommand(fingerprintMessage);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (PinPadView view : views) {
            view.showFingerprintMessage(fingerprintMessage);
        }

        viewCommands.afterApply(command);
    }

    public class ShowFingerprintMessageCommand extends ViewCommand<PinPadView> {
        public final String fingerprintMessage;

        ShowFingerprintMessageCommand(String fingerprintMessage) {
            super("fingerprint_state", ReplaceByTagStrategy.class);
            this.fingerprintMessage = fingerprintMessage;
        }

        @Override
        public void apply(PinPadView mvpView) {
            mvpView.showFingerprintMessage(fingerprintMessage);
        }
    }

    @Override
    public void hideUnlockState() {
        // Uses the unlock_state tag like updateUnlockState, so a hide and a later show or update
        // are grouped by ReplaceByTagStrategy.
        HideUnlockStateCommand command = new HideUnlockStateCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (PinPadView view : views) {
            view.hideUnlockState();
        }

        viewCommands.afterApply(command);
    }

    public class HideUnlockStateCommand extends ViewCommand<PinPadView> {
        HideUnlockStateCommand() {
            super("unlock_state", ReplaceByTagStrategy.class);
        }

        @Override
        public void apply(PinPadView mvpView) {
            mvpView.hideUnlockState();
        }
    }

    @Override
    public void showPinMaxSize(int maxSize) {
        // AddToEndSingleStrategy keeps one ShowPinMaxSizeCommand. For example, calls with 4 and
        // then 6 leave only 6 for a view that attaches later.
        ShowPinMaxSizeCommand command = new ShowPinMaxSizeCommand(maxSize);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (PinPadView view : views) {
            view.showPinMaxSize(maxSize);
        }

        viewCommands.afterApply(command);
    }

    public class ShowPinMaxSizeCommand extends ViewCommand<PinPadView> {
        public final int maxSize;

        ShowPinMaxSizeCommand(int maxSize) {
            super("showPinMaxSize", AddToEndSingleStrategy.class);
            this.maxSize = maxSize;
        }

        @Override
        public void apply(PinPadView mvpView) {
            mvpView.showPinMaxSize(maxSize);
        }
    }

    @Override
    public void showFailedEnterAttemptsCount(int attemptsCount) {
        // As with max size, calls with 1, 2 and 3 leave one command holding 3, so a view that
        // attaches later shows the latest count.
        ShowFailedEnterAttemptsCountCommand command = new ShowFailedEnterAttemptsCountCommand(attemptsCount);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (PinPadView view : views) {
            view.showFailedEnterAttemptsCount(attemptsCount);
        }

        viewCommands.afterApply(command);
    }

    public class ShowFailedEnterAttemptsCountCommand extends ViewCommand<PinPadView> {
        public final int attemptsCount;

        ShowFailedEnterAttemptsCountCommand(int attemptsCount) {
            super("showFailedEnterAttemptsCount", AddToEndSingleStrategy.class);
            this.attemptsCount = attemptsCount;
        }

        @Override
        public void apply(PinPadView mvpView) {
            mvpView.showFailedEnterAttemptsCount(attemptsCount);
        }
    }

    @Override
    public void showCorrectPinEntered(String pin) {
        // SkipStrategy records nothing, so the pin string is not held in viewCommands. It reaches
        // only views attached at this moment and is dropped when none are.
        ShowCorrectPinEnteredCommand command = new ShowCorrectPinEnteredCommand(pin);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (PinPadView view : views) {
            view.showCorrectPinEntered(pin);
        }

        viewCommands.afterApply(command);
    }

    public class ShowCorrectPinEnteredCommand extends ViewCommand<PinPadView> {
        public final String pin;

        ShowCorrectPinEnteredCommand(String pin) {
            // The command object exists only for this call; under SkipStrategy it is never placed
            // in the queue or replayed.
            super("showCorrectPinEntered", SkipStrategy.class);
            this.pin = pin;
        }

        @Override
        public void apply(PinPadView mvpView) {
            mvpView.showCorrectPinEntered(pin);
        }
    }

    @Override
    public void startEraseDataScreen() {
        // Under SkipStrategy, a request made while no view is attached is lost and does not open
        // the erase screen later.
        StartEraseDataScreenCommand command = new StartEraseDataScreenCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (PinPadView view : views) {
            view.startEraseDataScreen();
        }

        viewCommands.afterApply(command);
    }

    public class StartEraseDataScreenCommand extends ViewCommand<PinPadView> {
        StartEraseDataScreenCommand() {
            super("startEraseDataScreen", SkipStrategy.class);
        }

        @Override
        public void apply(PinPadView mvpView) {
            mvpView.startEraseDataScreen();
        }
    }

    @Override
    public void showResetPinSuccessDialog() {
        // One-execution: the success dialog is queued if no view is attached and is shown exactly
        // once after that.
        ShowResetPinSuccessDialogCommand command = new ShowResetPinSuccessDialogCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (PinPadView view : views) {
            view.showResetPinSuccessDialog();
        }

        viewCommands.afterApply(command);
    }

    public class ShowResetPinSuccessDialogCommand extends ViewCommand<PinPadView> {
        ShowResetPinSuccessDialogCommand() {
            super("showResetPinSuccessDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PinPadView mvpView) {
            mvpView.showResetPinSuccessDialog();
        }
    }

    @Override
    public void showErrorMessage(AppError message) {
        // Errors use SkipStrategy, so one raised while no view is attached is never displayed.
        ShowErrorMessageCommand command = new ShowErrorMessageCommand(message);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (PinPadView view : views) {
            view.showErrorMessage(message);
        }

        viewCommands.afterApply(command);
    }

    public class ShowErrorMessageCommand extends ViewCommand<PinPadView> {
        public final AppError message;

        ShowErrorMessageCommand(AppError message) {
            super("showErrorMessage", SkipStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(PinPadView mvpView) {
            mvpView.showErrorMessage(message);
        }
    }

    @Override
    public void showFingerprintCipher(Cipher cipher) {
        // The command keeps a reference to the Cipher under the fingerprint_state tag for as long
        // as the strategy leaves it queued.
        ShowFingerprintCipherCommand command = new ShowFingerprintCipherCommand(cipher);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (PinPadView view : views) {
            view.showFingerprintCipher(cipher);
        }

        viewCommands.afterApply(command);
    }

    public class ShowFingerprintCipherCommand extends ViewCommand<PinPadView> {
        public final Cipher cipher;

        ShowFingerprintCipherCommand(Cipher cipher) {
            super("fingerprint_state", ReplaceByTagStrategy.class);
            this.cipher = cipher;
        }

        @Override
        public void apply(PinPadView mvpView) {
            mvpView.showFingerprintCipher(cipher);
        }
    }

    @Override
    public void showErasedDataDialog() {
        // Skipped like the other error and erase calls, so the dialog appears only on a view
        // attached at this moment.
        ShowErasedDataDialogCommand command = new ShowErasedDataDialogCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (PinPadView view : views) {
            view.showErasedDataDialog();
        }

        viewCommands.afterApply(command);
    }

    public class ShowErasedDataDialogCommand extends ViewCommand<PinPadView> {
        ShowErasedDataDialogCommand() {
            super("showErasedDataDialog", SkipStrategy.class);
        }

        @Override
        public void apply(PinPadView mvpView) {
            mvpView.showErasedDataDialog();
        }
    }

    @Override
    public void showResetPinProgress(boolean inProgress) {
        // Only the newest progress flag is kept, so a view that attaches after true and then false
        // sees false.
        ShowResetPinProgressCommand command = new ShowResetPinProgressCommand(inProgress);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (PinPadView view : views) {
            view.showResetPinProgress(inProgress);
        }

        viewCommands.afterApply(command);
    }

    public class ShowResetPinProgressCommand extends ViewCommand<PinPadView> {
        public final boolean inProgress;

        ShowResetPinProgressCommand(boolean inProgress) {
            super("showResetPinProgress", AddToEndSingleStrategy.class);
            this.inProgress = inProgress;
        }

        @Override
        public void apply(PinPadView mvpView) {
            mvpView.showResetPinProgress(inProgress);
        }
    }

    @Override
    public void deleteLastPinDigit(int position) {
        // The argument is named digitCount in PinPadView; here it is called position, and the
        // value passes through unchanged.
        DeleteLastPinDigitCommand command = new DeleteLastPinDigitCommand(position);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (PinPadView view : views) {
            view.deleteLastPinDigit(position);
        }

        viewCommands.afterApply(command);
    }

    public class DeleteLastPinDigitCommand extends ViewCommand<PinPadView> {
        public final int position;

        DeleteLastPinDigitCommand(int position) {
            // AddToEndSingleStrategy keeps only the newest DeleteLastPinDigitCommand, so a replay
            // applies one delete with the last value given, not every earlier one.
            super("deleteLastPinDigit", AddToEndSingleStrategy.class);
            this.position = position;
        }

        @Override
        public void apply(PinPadView mvpView) {
            mvpView.deleteLastPinDigit(position);
        }
    }

    @Override
    public void hideFingerprintState() {
        // Clears the fingerprint area through the shared fingerprint_state tag, grouped with the
        // prompt, message and cipher commands.
        HideFingerprintStateCommand command = new HideFingerprintStateCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (PinPadView view : views) {
            view.hideFingerprintState();
        }

        viewCommands.afterApply(command);
    }

    public class HideFingerprintStateCommand extends ViewCommand<PinPadView> {
        HideFingerprintStateCommand() {
            super("fingerprint_state", ReplaceByTagStrategy.class);
        }

        @Override
        public void apply(PinPadView mvpView) {
            mvpView.hideFingerprintState();
        }
    }

    @Override
    public void onUnlock() {
        // One-execution: an unlock that happens while detached is delivered once to the next view,
        // then removed by afterApply.
        OnUnlockCommand command = new OnUnlockCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (PinPadView view : views) {
            view.onUnlock();
        }

        viewCommands.afterApply(command);
    }

    public class OnUnlockCommand extends ViewCommand<PinPadView> {
        OnUnlockCommand() {
            super("onUnlock", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PinPadView mvpView) {
            mvpView.onUnlock();
        }
    }

    @Override
    public void showUnlockState() {
        // The last of the three unlock_state commands; update, hide and show all reach
        // ReplaceByTagStrategy under this one tag.
        ShowUnlockStateCommand command = new ShowUnlockStateCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (PinPadView view : views) {
            view.showUnlockState();
        }

        viewCommands.afterApply(command);
    }

    public class ShowUnlockStateCommand extends ViewCommand<PinPadView> {
        ShowUnlockStateCommand() {
            // The tag passed here must stay unlock_state to remain grouped with UnlockStateCommand
            // and HideUnlockStateCommand.
            super("unlock_state", ReplaceByTagStrategy.class);
        }

        @Override
        public void apply(PinPadView mvpView) {
            mvpView.showUnlockState();
        }
    }
}
