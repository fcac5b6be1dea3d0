/*
 * Stands between ChangeMasterPasswordPresenter and its attached views. Each MasterPasswordView
 * call is wrapped in a command object, recorded in viewCommands according to the command's
 * strategy, then applied to every attached view. When no view is attached, the command stays
 * recorded and the library replays it on the next attach, which keeps the form state across
 * recreation of the activity. The inner command classes carry each call's arguments so that a
 * replay can repeat the call exactly.
 */
package com.cysavio.secureapp.ui.settings.password;

import app.sync.errors.AppError;
import app.auth.password.PasswordStrengthChecker2;
import com.cysavio.secureapp.ui.util.moxy.ReplaceByTagStrategy;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class MasterPasswordViewState extends MvpViewState<MasterPasswordView> implements MasterPasswordView {
    @Override
    public void showPasswordMismatch() {
        ShowPasswordMismatchCommand showPasswordMismatchCommand = new ShowPasswordMismatchCommand();
        // beforeApply lets the command's strategy record it before any view sees it, so the
        // command is kept even when no view is attached.
        viewCommands.beforeApply(showPasswordMismatchCommand);

        // With no view attached this returns and skips afterApply; the recorded command runs when
        // a view attaches.
        if (hasNotView()) {
            return;
        }

        for (MasterPasswordView view : views) {
            view.showPasswordMismatch();
        }

        // afterApply lets the strategy adjust the queue once the views have run the command.
        viewCommands.afterApply(showPasswordMismatchCommand);
    }

    @Override
    public void showNewPasswordStrength(PasswordStrengthChecker2.PasswordStrength strength) {
        // Same pattern as showPasswordMismatch; the strength value is captured in the command for
        // replay.
        ShowPasswordStrengthCommand showPasswordStrengthCommand = new ShowPasswordStrengthCommand(strength);
        viewCommands.beforeApply(showPasswordStrengthCommand);

        if (hasNotView()) {
            return;
        }

        for (MasterPasswordView view : views) {
            view.showNewPasswordStrength(strength);
        }

        viewCommands.afterApply(showPasswordStrengthCommand);
    }

    @Override
    public void showCommonError(AppError commonError) {
        ShowCommonErrorCommand showCommonErrorCommand = new ShowCommonErrorCommand(commonError);
        viewCommands.beforeApply(showCommonErrorCommand);

        if (hasNotView()) {
            return;
        }

        for (MasterPasswordView view : views) {
            view.showCommonError(commonError);
        }

        viewCommands.afterApply(showCommonErrorCommand);
    }

    @Override
    public void showSyncMode(boolean isEnabled) {
        ShowSyncModeCommand showSyncModeCommand = new ShowSyncModeCommand(isEnabled);
        // AddToEndSingleStrategy removes any earlier ShowSyncModeCommand before adding this one,
        // so only the latest sync mode is replayed.
        viewCommands.beforeApply(showSyncModeCommand);

        if (hasNotView()) {
            return;
        }

        for (MasterPasswordView view : views) {
            view.showSyncMode(isEnabled);
        }

        viewCommands.afterApply(showSyncModeCommand);
    }

    @Override
    public void showOldPasswordError(AppError oldPasswordError) {
        ShowOldPasswordErrorCommand showOldPasswordErrorCommand = new ShowOldPasswordErrorCommand(oldPasswordError);
        viewCommands.beforeApply(showOldPasswordErrorCommand);

        if (hasNotView()) {
            return;
        }

        for (MasterPasswordView view : views) {
            view.showOldPasswordError(oldPasswordError);
        }

        viewCommands.afterApply(showOldPasswordErrorCommand);
    }

    @Override
    public void showNewPasswordError(AppError newPasswordError) {
        // Recorded under new_password_message_state, the same tag as the strength command.
        ShowNewPasswordErrorCommand showNewPasswordErrorCommand = new ShowNewPasswordErrorCommand(newPasswordError);
        viewCommands.beforeApply(showNewPasswordErrorCommand);

        if (hasNotView()) {
            return;
        }

        for (MasterPasswordView view : views) {
            view.showNewPasswordError(newPasswordError);
        }

        viewCommands.afterApply(showNewPasswordErrorCommand);
    }

    @Override
    public void showProgress() {
        // Reached from changePassword just before the save starts.
        ShowProgressCommand showProgressCommand = new ShowProgressCommand();
        viewCommands.beforeApply(showProgressCommand);

        if (hasNotView()) {
            return;
        }

        for (MasterPasswordView view : views) {
            view.showProgress();
        }

        viewCommands.afterApply(showProgressCommand);
    }

    @Override
    public void hideProgress() {
        HideProgressCommand hideProgressCommand = new HideProgressCommand();
        viewCommands.beforeApply(hideProgressCommand);

        if (hasNotView()) {
            return;
        }

        for (MasterPasswordView view : views) {
            view.hideProgress();
        }

        viewCommands.afterApply(hideProgressCommand);
    }

    @Override
    public void showSavedPasswordScreen(String savedPassword) {
        GoToSavedPasswordScreenCommand goToSavedPasswordScreenCommand = new GoToSavedPasswordScreenCommand(savedPassword);
        // OneExecutionStateStrategy adds the command here and drops it in afterApply; e.g. with no
        // view attached it waits, runs on the next attach and is then removed.
        viewCommands.beforeApply(goToSavedPasswordScreenCommand);

        if (hasNotView()) {
            return;
        }

        // Every attached view gets the call, so each of them would launch the saved screen.
        for (MasterPasswordView view : views) {
            view.showSavedPasswordScreen(savedPassword);
        }

        viewCommands.afterApply(goToSavedPasswordScreenCommand);
    }

    @Override
    public void showSaveError(AppError saveError) {
        ShowSaveErrorCommand showSaveErrorCommand = new ShowSaveErrorCommand(saveError);
        // Recorded under save_state, like the other outcomes of a save.
        viewCommands.beforeApply(showSaveErrorCommand);

        if (hasNotView()) {
            return;
        }

        for (MasterPasswordView view : views) {
            view.showSaveError(saveError);
        }

        viewCommands.afterApply(showSaveErrorCommand);
    }

    /**
     * Carries no arguments; its save_state tag groups it with the progress and error commands
     * under ReplaceByTagStrategy.
     */
    public class ShowPasswordMismatchCommand extends ViewCommand<MasterPasswordView> {
        ShowPasswordMismatchCommand() {
            super("save_state", ReplaceByTagStrategy.class);
        }

        @Override
        public void apply(MasterPasswordView mvpView) {
            mvpView.showPasswordMismatch();
        }
    }

    /**
     * Shares new_password_message_state with ShowNewPasswordErrorCommand, so the strength message
     * and the new-password error fall under one tag.
     */
    public class ShowPasswordStrengthCommand extends ViewCommand<MasterPasswordView> {
        /**
         * Public and final, so the recorded value stays fixed when the command is replayed.
         */
        public final PasswordStrengthChecker2.PasswordStrength strength;

        ShowPasswordStrengthCommand(PasswordStrengthChecker2.PasswordStrength strength) {
            super("new_password_message_state", ReplaceByTagStrategy.class);
            this.strength = strength;
        }

        @Override
        public void apply(MasterPasswordView mvpView) {
            mvpView.showNewPasswordStrength(strength);
        }
    }

    public class ShowCommonErrorCommand extends ViewCommand<MasterPasswordView> {
        public final AppError commonError;

        ShowCommonErrorCommand(AppError commonError) {
            super("save_state", ReplaceByTagStrategy.class);
            this.commonError = commonError;
        }

        @Override
        public void apply(MasterPasswordView mvpView) {
            mvpView.showCommonError(commonError);
        }
    }

    public class ShowSyncModeCommand extends ViewCommand<MasterPasswordView> {
        /**
         * Stores the flag so that a replay after reattach restores the same hint, labels and
         * focus.
         */
        public final boolean isEnabled;

        ShowSyncModeCommand(boolean isEnabled) {
            super("showGeneratedPasswordState", AddToEndSingleStrategy.class);
            this.isEnabled = isEnabled;
        }

        @Override
        public void apply(MasterPasswordView mvpView) {
            mvpView.showSyncMode(isEnabled);
        }
    }

    public class ShowOldPasswordErrorCommand extends ViewCommand<MasterPasswordView> {
        public final AppError oldPasswordError;

        /**
         * The stored error is replayed as it is, so the old-password message and its focus return
         * after a reattach.
         */
        ShowOldPasswordErrorCommand(AppError oldPasswordError) {
            super("save_state", ReplaceByTagStrategy.class);
            this.oldPasswordError = oldPasswordError;
        }

        @Override
        public void apply(MasterPasswordView mvpView) {
            mvpView.showOldPasswordError(oldPasswordError);
        }
    }

    public class ShowNewPasswordErrorCommand extends ViewCommand<MasterPasswordView> {
        public final AppError newPasswordError;

        ShowNewPasswordErrorCommand(AppError newPasswordError) {
            super("new_password_message_state", ReplaceByTagStrategy.class);
            this.newPasswordError = newPasswordError;
        }

        @Override
        public void apply(MasterPasswordView mvpView) {
            mvpView.showNewPasswordError(newPasswordError);
        }
    }

    /**
     * Replaying this command after a reattach disables the button and shows the progress bar
     * again.
     */
    public class ShowProgressCommand extends ViewCommand<MasterPasswordView> {
        ShowProgressCommand() {
            super("save_state", ReplaceByTagStrategy.class);
        }

        @Override
        public void apply(MasterPasswordView mvpView) {
            mvpView.showProgress();
        }
    }

    /**
     * Called from onFirstViewAttach, so its command is the first save_state entry recorded.
     */
    public class HideProgressCommand extends ViewCommand<MasterPasswordView> {
        HideProgressCommand() {
            super("save_state", ReplaceByTagStrategy.class);
        }

        @Override
        public void apply(MasterPasswordView mvpView) {
            mvpView.hideProgress();
        }
    }

    public class GoToSavedPasswordScreenCommand extends ViewCommand<MasterPasswordView> {
        /**
         * Holds the new password inside the queued command until the command has run once.
         */
        public final String savedPassword;

        GoToSavedPasswordScreenCommand(String savedPassword) {
            super("goToSavedPasswordScreen", OneExecutionStateStrategy.class);
            this.savedPassword = savedPassword;
        }

        @Override
        public void apply(MasterPasswordView mvpView) {
            mvpView.showSavedPasswordScreen(savedPassword);
        }
    }

    public class ShowSaveErrorCommand extends ViewCommand<MasterPasswordView> {
        /**
         * Replaying it restores the save-time validation message under the new-password field.
         */
        public final AppError saveError;

        ShowSaveErrorCommand(AppError saveError) {
            super("save_state", ReplaceByTagStrategy.class);
            this.saveError = saveError;
        }

        @Override
        public void apply(MasterPasswordView mvpView) {
            mvpView.showSaveError(saveError);
        }
    }
}
