/*
 * Places Moxy's command queue between the presenter and the real views. Each view method wraps its
 * arguments in a ViewCommand and hands it to viewCommands.beforeApply. It then calls the same
 * method on every attached view and finally calls afterApply; all four methods keep this before,
 * apply, after order. The strategy named in each command's constructor decides what the queue
 * keeps. Reattaching views get the latest enabled flag and list, while a permission request or an
 * error is delivered once.
 */
package com.cysavio.secureapp.ui.settings.burglar_photo;

import security.burglar.BurglarInfo;
import app.sync.errors.AppError;

import java.util.Iterator;
import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class BurglarPhotoSettingsViewState extends MvpViewState<BurglarPhotoSettingsView> implements BurglarPhotoSettingsView {
    @Override
    public void requestCameraPermission() {
        BurglarPhotoSettingsViewState.RequestCameraPermissionCommand command = this.new RequestCameraPermissionCommand();
        // beforeApply runs even when no view is attached, so the command is queued and a view that
        // attaches later still receives it.
        this.viewCommands.beforeApply((ViewCommand)command);
        if(!this.hasNotView()) {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                BurglarPhotoSettingsView it = (BurglarPhotoSettingsView)iterator.next();
                it.requestCameraPermission();
            }

            // afterApply only runs after a view has received the command; for a one-shot command,
            // this is where it leaves the queue.
            this.viewCommands.afterApply((ViewCommand)command);
        }
    }

    @Override
    public void showBurglarPhotoEnabled(boolean photoEnabled) {
        // Example: showBurglarPhotoEnabled(false) followed by (true) leaves only the true command
        // queued, so a reattaching view sees true.
        BurglarPhotoSettingsViewState.ShowBurglarPhotoEnabledCommand command = this.new ShowBurglarPhotoEnabledCommand(photoEnabled);
        this.viewCommands.beforeApply((ViewCommand)command);
        if(!this.hasNotView()) {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                BurglarPhotoSettingsView it = (BurglarPhotoSettingsView)iterator.next();
                it.showBurglarPhotoEnabled(photoEnabled);
            }

            this.viewCommands.afterApply((ViewCommand)command);
        }
    }

    @Override
    public void showError(AppError error) {
        BurglarPhotoSettingsViewState.ShowErrorCommand command = this.new ShowErrorCommand(error);
        this.viewCommands.beforeApply((ViewCommand)command);
        if(!this.hasNotView()) {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                BurglarPhotoSettingsView it = (BurglarPhotoSettingsView)iterator.next();
                it.showError(error);
            }

            this.viewCommands.afterApply((ViewCommand)command);
        }
    }

    @Override
    public void showBurglarInfoList(List<BurglarInfo> burglarInfos) {
        // The command stores the list reference itself, not a copy, so a replay shows the list's
        // contents at replay time.
        BurglarPhotoSettingsViewState.ShowBurglarInfoListCommand command = this.new ShowBurglarInfoListCommand(burglarInfos);
        this.viewCommands.beforeApply((ViewCommand)command);
        if(!this.hasNotView()) {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                BurglarPhotoSettingsView it = (BurglarPhotoSettingsView)iterator.next();
                it.showBurglarInfoList(burglarInfos);
            }

            this.viewCommands.afterApply((ViewCommand)command);
        }
    }

    public class ShowErrorCommand extends ViewCommand<BurglarPhotoSettingsView> {
        public final AppError error;

        @Override
        public void apply(BurglarPhotoSettingsView writer) {
            writer.showError(this.error);
        }

        ShowErrorCommand(AppError error) {
            // The string is the command's tag, and the class is the strategy Moxy applies when the
            // command is queued and after it runs.
            super("showError", (Class)OneExecutionStateStrategy.class);
            this.error = error;
        }
    }

    public class ShowBurglarInfoListCommand extends ViewCommand<BurglarPhotoSettingsView> {
        public final List<BurglarInfo> burglarInfos;

        @Override
        public void apply(BurglarPhotoSettingsView writer) {
            writer.showBurglarInfoList(this.burglarInfos);
        }

        ShowBurglarInfoListCommand(List<BurglarInfo> burglarInfos) {
            super("showBurglarInfoList", (Class)AddToEndSingleStrategy.class);
            this.burglarInfos = burglarInfos;
        }
    }

    public class RequestCameraPermissionCommand extends ViewCommand<BurglarPhotoSettingsView> {
        @Override
        public void apply(BurglarPhotoSettingsView writer) {
            writer.requestCameraPermission();
        }

        /**
         * The command takes no arguments, so every queued instance delivers the same request.
         */
        RequestCameraPermissionCommand() {
            super("requestCameraPermission", (Class)OneExecutionStateStrategy.class);
        }
    }

    public class ShowBurglarPhotoEnabledCommand extends ViewCommand<BurglarPhotoSettingsView> {
        /**
         * Stored as a primitive, so the replayed value cannot be null.
         */
        public final boolean photoEnabled;

        @Override
        public void apply(BurglarPhotoSettingsView writer) {
            writer.showBurglarPhotoEnabled(this.photoEnabled);
        }

        ShowBurglarPhotoEnabledCommand(boolean photoEnabled) {
            super("showBurglarPhotoEnabled", (Class)AddToEndSingleStrategy.class);
            this.photoEnabled = photoEnabled;
        }
    }
}
