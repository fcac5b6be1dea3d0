/*
 * Serves as the Moxy view state for the crop screen. Each CropImageView2 call is wrapped in a
 * command object, queued, then forwarded to every attached view. The nested command classes keep
 * the call's argument and re-invoke the call on a view when Moxy replays the queue to a newly
 * attached one.
 */
package com.cysavio.secureapp.ui.photos.crop;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;

public class CropImageViewState extends MvpViewState<CropImageView2> implements CropImageView2 {
    public class RotateCommand extends ViewCommand<CropImageView2> {
        public final int degrees;

        RotateCommand(int degrees) {
            // The tag "state" with the single-tag strategy makes this command replace any queued
            // rotate or reset, so after rotate(90) then reset() only reset replays.
            super("state", AddToEndSingleTagStrategy.class);
            this.degrees = degrees;
        }

        @Override
        public void apply(CropImageView2 cropImageView) {
            cropImageView.rotate(this.degrees);
        }
    }

    public class ShowUndoButtonEnabledCommand extends ViewCommand<CropImageView2> {
        public final boolean enabled;

        ShowUndoButtonEnabledCommand(boolean enabled) {
            // This command is tagged by method name, so only the latest enabled value stays
            // queued.
            super("showUndoButtonEnabled", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(CropImageView2 cropImageView) {
            cropImageView.showUndoButtonEnabled(this.enabled);
        }
    }

    public class ResetCommand extends ViewCommand<CropImageView2> {
        ResetCommand() {
            super("state", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(CropImageView2 cropImageView) {
            cropImageView.reset();
        }
    }

    @Override
    public void rotate(int degrees) {
        RotateCommand rotateCommand = new RotateCommand(degrees);
        // The command is queued before the view check, so a call made while no view is attached is
        // still replayed on attach. afterApply runs only once the live views have received the
        // call.
        this.viewCommands.beforeApply(rotateCommand);
        if (hasNotView()) {
            return;
        }
        for (CropImageView2 cropImageView : this.views) {
            cropImageView.rotate(degrees);
        }
        this.viewCommands.afterApply(rotateCommand);
    }

    @Override
    public void showUndoButtonEnabled(boolean enabled) {
        ShowUndoButtonEnabledCommand showUndoButtonEnabledCommand = new ShowUndoButtonEnabledCommand(enabled);
        this.viewCommands.beforeApply(showUndoButtonEnabledCommand);
        if (hasNotView()) {
            return;
        }
        for (CropImageView2 cropImageView : this.views) {
            cropImageView.showUndoButtonEnabled(enabled);
        }
        this.viewCommands.afterApply(showUndoButtonEnabledCommand);
    }

    @Override
    public void reset() {
        ResetCommand resetCommand = new ResetCommand();
        this.viewCommands.beforeApply(resetCommand);
        if (hasNotView()) {
            return;
        }
        for (CropImageView2 cropImageView : this.views) {
            cropImageView.reset();
        }
        this.viewCommands.afterApply(resetCommand);
    }
}
