/*
 * Moxy view state for the face-down lock screen, with one command class per view method. Each
 * method builds its command and lets viewCommands.beforeApply place it in the stored queue by that
 * command's strategy. It then forwards the call to every attached view and finally runs
 * afterApply. With no view attached it stops after beforeApply, so the queue alone carries the
 * call to the next view.
 */
package com.cysavio.secureapp.ui.settings.face_down_lock;

import java.util.Iterator;
import java.util.List;

import app.model.info.AppInfo;
import app.sync.errors.AppError;

import com.cysavio.secureapp.ui.util.moxy.LatestSameTypeStrategy;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class FaceDownLockSettingsViewState extends MvpViewState<FaceDownLockSettingsView>
        implements FaceDownLockSettingsView {
    /**
     * Carries the mapped error; OneExecutionStateStrategy removes it from the queue after one view
     * has shown it.
     */
    public class ShowErrorMessageCommand extends ViewCommand<FaceDownLockSettingsView> {
        public final AppError error;

        ShowErrorMessageCommand(AppError error) {
            super("showErrorMessage", OneExecutionStateStrategy.class);
            this.error = error;
        }

        public void apply(FaceDownLockSettingsView mvpView) {
            mvpView.showErrorMessage(this.error);
        }
    }

    public class ShowSelectedAppCommand extends ViewCommand<FaceDownLockSettingsView> {
        public final AppInfo app;

        ShowSelectedAppCommand(AppInfo app) {
            // AddToEndSingleStrategy keeps only the latest selection: selecting a then b leaves
            // just the command for b to replay.
            super("showSelectedApp", AddToEndSingleStrategy.class);
            this.app = app;
        }

        public void apply(FaceDownLockSettingsView mvpView) {
            mvpView.showSelectedApp(this.app);
        }
    }

    public class ShowFaceDownLockEnabledCommand extends ViewCommand<FaceDownLockSettingsView> {
        public final boolean enabled;
        public final boolean animation;

        ShowFaceDownLockEnabledCommand(boolean enabled, boolean animation) {
            // Also add-to-end-single, so a reattached view gets only the last switch state, with
            // the animation flag it was sent with.
            super("showFaceDownLockEnabled", AddToEndSingleStrategy.class);
            this.enabled = enabled;
            this.animation = animation;
        }

        public void apply(FaceDownLockSettingsView mvpView) {
            mvpView.showFaceDownLockEnabled(this.enabled, this.animation);
        }
    }

    public class ShowInstalledAppsCommand extends ViewCommand<FaceDownLockSettingsView> {
        public final List<AppInfo> apps;

        ShowInstalledAppsCommand(List<AppInfo> apps) {
            // Keeps the list reference it was given; its strategy, LatestSameTypeStrategy, comes
            // from the app's own moxy utilities, not from Moxy.
            super("showInstalledApps", LatestSameTypeStrategy.class);
            this.apps = apps;
        }

        public void apply(FaceDownLockSettingsView mvpView) {
            mvpView.showInstalledApps(this.apps);
        }
    }

    public void showSelectedApp(AppInfo app) {
        FaceDownLockSettingsViewState.ShowSelectedAppCommand command = new FaceDownLockSettingsViewState.ShowSelectedAppCommand(app);
        // Queued before the view check, so the selection survives even when no view is attached.
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        // Raw iterator over the attached views; each element is cast to the view interface before
        // the call.
        Iterator iterator = this.views.iterator();

        while (iterator.hasNext()) {
            FaceDownLockSettingsView mvpView = (FaceDownLockSettingsView) iterator.next();
            mvpView.showSelectedApp(app);
        }

        this.viewCommands.afterApply(command);
    }

    public void showInstalledApps(List<AppInfo> apps) {
        FaceDownLockSettingsViewState.ShowInstalledAppsCommand command = new FaceDownLockSettingsViewState.ShowInstalledAppsCommand(apps);
        this.viewCommands.beforeApply(command);
        // Returns before any view call and before afterApply when nothing is attached.
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while (iterator.hasNext()) {
            FaceDownLockSettingsView mvpView = (FaceDownLockSettingsView) iterator.next();
            mvpView.showInstalledApps(apps);
        }

        this.viewCommands.afterApply(command);
    }

    public void showErrorMessage(AppError error) {
        FaceDownLockSettingsViewState.ShowErrorMessageCommand command = new FaceDownLockSettingsViewState.ShowErrorMessageCommand(error);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while (iterator.hasNext()) {
            FaceDownLockSettingsView mvpView = (FaceDownLockSettingsView) iterator.next();
            mvpView.showErrorMessage(error);
        }

        // Only reached when a view received the error, which is where the one-shot command leaves
        // the queue.
        this.viewCommands.afterApply(command);
    }

    public void showFaceDownLockEnabled(boolean enabled, boolean animation) {
        FaceDownLockSettingsViewState.ShowFaceDownLockEnabledCommand command = new FaceDownLockSettingsViewState.ShowFaceDownLockEnabledCommand(enabled, animation);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while (iterator.hasNext()) {
            FaceDownLockSettingsView mvpView = (FaceDownLockSettingsView) iterator.next();
            mvpView.showFaceDownLockEnabled(enabled, animation);
        }

        this.viewCommands.afterApply(command);
    }
}
