/*
 * Implements SyncSetupView as the Moxy view state that sits between the presenter and any attached
 * views. Each call wraps its arguments in a command and gives it to viewCommands.beforeApply, so
 * the command's strategy can update the stored queue. It then forwards the call to every attached
 * view and calls afterApply, so the strategy can drop commands that should not be replayed.
 * Commands queued while no view is attached are later replayed through their apply methods, which
 * call the same view method with the saved arguments. Each command uses the strategy from its
 * interface method and a tag that is the method name, or "sync_state" for the four sync status
 * methods.
 */
package com.cysavio.secureapp.ui.sync.setup;

import cloud.zalneren.info.DropboxStorageInfo;
import cloud.zalneren.info.GoogleDriveStorageInfo;
import app.billing.result.PurchaseState;
import app.sync.errors.AppError;
import com.cysavio.secureapp.ui.util.moxy.ReplaceByTagStrategy;

import java.util.Iterator;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Records each view call as a command and forwards it to the attached views.
 */
public class SyncSetupViewState extends MvpViewState<SyncSetupView> implements SyncSetupView {
	/**
	 * The order matters: beforeApply runs first so the command is queued even with no view
	 * attached. The early return then skips afterApply and leaves it waiting for replay. With
	 * views present, each one receives the call in iteration order and afterApply runs once after
	 * all of them. A view method that throws ends the loop, so later views and afterApply are
	 * skipped.
	 */
	@Override
	public void showSyncStarted() {
		ShowSyncStartedCommand command = new ShowSyncStartedCommand();
		this.viewCommands.beforeApply(command);
		if (this.hasNotView()) {
			return;
		}

		Iterator<SyncSetupView> iterator = this.views.iterator();

		while (iterator.hasNext()) {
			SyncSetupView view = iterator.next();
			view.showSyncStarted();
		}

		this.viewCommands.afterApply(command);
	}

	/**
	 * The command holds the same DropboxStorageInfo reference that is passed to the views, so a
	 * later replay delivers that object and not a fresh one.
	 */
	@Override
	public void showDropboxInfo(DropboxStorageInfo dropboxInfo) {
		ShowDropboxInfoCommand command = new ShowDropboxInfoCommand(dropboxInfo);
		this.viewCommands.beforeApply(command);
		if (this.hasNotView()) {
			return;
		}

		Iterator<SyncSetupView> iterator = this.views.iterator();

		while (iterator.hasNext()) {
			SyncSetupView view = iterator.next();
			view.showDropboxInfo(dropboxInfo);
		}

		this.viewCommands.afterApply(command);
	}

	/**
	 * The boolean is captured in the command so a replay restores the last value; under
	 * AddToEndSingleStrategy a newer call replaces the stored one.
	 */
	@Override
	public void showDropboxEnabled(boolean enabled) {
		ShowDropboxEnabledCommand command = new ShowDropboxEnabledCommand(enabled);
		this.viewCommands.beforeApply(command);
		if (this.hasNotView()) {
			return;
		}

		Iterator<SyncSetupView> iterator = this.views.iterator();

		while (iterator.hasNext()) {
			SyncSetupView view = iterator.next();
			view.showDropboxEnabled(enabled);
		}

		this.viewCommands.afterApply(command);
	}

	/**
	 * Same flow; only the newest PurchaseState is kept for replay under AddToEndSingleStrategy.
	 */
	@Override
	public void showSubscriptionState(PurchaseState subscriptionState) {
		ShowSubscriptionStateCommand command = new ShowSubscriptionStateCommand(subscriptionState);
		this.viewCommands.beforeApply(command);
		if (this.hasNotView()) {
			return;
		}

		Iterator<SyncSetupView> iterator = this.views.iterator();

		while (iterator.hasNext()) {
			SyncSetupView view = iterator.next();
			view.showSubscriptionState(subscriptionState);
		}

		this.viewCommands.afterApply(command);
	}

	/**
	 * With OneExecutionStateStrategy the command waits in the queue if no view is attached. Once
	 * applied, afterApply removes it, so a later re-attach does not open the screen again.
	 */
	@Override
	public void showCreateMasterPasswordScreen() {
		ShowCreateMasterPasswordScreenCommand command = new ShowCreateMasterPasswordScreenCommand();
		this.viewCommands.beforeApply(command);
		if (this.hasNotView()) {
			return;
		}

		Iterator<SyncSetupView> iterator = this.views.iterator();

		while (iterator.hasNext()) {
			SyncSetupView view = iterator.next();
			view.showCreateMasterPasswordScreen();
		}

		this.viewCommands.afterApply(command);
	}

	/**
	 * Same one-shot handling as showCreateMasterPasswordScreen, so each call requests the dialog
	 * once and not on every re-attach.
	 */
	@Override
	public void showRemoteContainerActionDialog() {
		ShowRemoteContainerActionDialogCommand command = new ShowRemoteContainerActionDialogCommand();
		this.viewCommands.beforeApply(command);
		if (this.hasNotView()) {
			return;
		}

		Iterator<SyncSetupView> iterator = this.views.iterator();

		while (iterator.hasNext()) {
			SyncSetupView view = iterator.next();
			view.showRemoteContainerActionDialog();
		}

		this.viewCommands.afterApply(command);
	}

	/**
	 * Like showDropboxInfo, keeping only the latest GoogleDriveStorageInfo reference for replay.
	 */
	@Override
	public void showGoogleDriveInfo(GoogleDriveStorageInfo driveInfo) {
		ShowGoogleDriveInfoCommand command = new ShowGoogleDriveInfoCommand(driveInfo);
		this.viewCommands.beforeApply(command);
		if (this.hasNotView()) {
			return;
		}

		Iterator<SyncSetupView> iterator = this.views.iterator();

		while (iterator.hasNext()) {
			SyncSetupView view = iterator.next();
			view.showGoogleDriveInfo(driveInfo);
		}

		this.viewCommands.afterApply(command);
	}

	/**
	 * One of four methods whose commands use the "sync_state" tag and ReplaceByTagStrategy, so how
	 * this one is kept beside started, idle and error depends on that strategy.
	 */
	@Override
	public void showSyncFinished() {
		ShowSyncFinishedCommand command = new ShowSyncFinishedCommand();
		this.viewCommands.beforeApply(command);
		if (this.hasNotView()) {
			return;
		}

		Iterator<SyncSetupView> iterator = this.views.iterator();

		while (iterator.hasNext()) {
			SyncSetupView view = iterator.next();
			view.showSyncFinished();
		}

		this.viewCommands.afterApply(command);
	}

	/**
	 * One-shot error message: unlike showSyncError, which goes through the "sync_state" tag, this
	 * AppError is not replayed once shown.
	 */
	@Override
	public void showErrorMessage(AppError error) {
		ShowErrorMessageCommand command = new ShowErrorMessageCommand(error);
		this.viewCommands.beforeApply(command);
		if (this.hasNotView()) {
			return;
		}

		Iterator<SyncSetupView> iterator = this.views.iterator();

		while (iterator.hasNext()) {
			SyncSetupView view = iterator.next();
			view.showErrorMessage(error);
		}

		this.viewCommands.afterApply(command);
	}

	/**
	 * Same as showDropboxEnabled, keeping the latest Google Drive toggle for replay.
	 */
	@Override
	public void showGoogleDriveEnabled(boolean enabled) {
		ShowGoogleDriveEnabledCommand command = new ShowGoogleDriveEnabledCommand(enabled);
		this.viewCommands.beforeApply(command);
		if (this.hasNotView()) {
			return;
		}

		Iterator<SyncSetupView> iterator = this.views.iterator();

		while (iterator.hasNext()) {
			SyncSetupView view = iterator.next();
			view.showGoogleDriveEnabled(enabled);
		}

		this.viewCommands.afterApply(command);
	}

	/**
	 * The command class name differs from the method: this records a ResetSyncStateCommand, whose
	 * apply calls showSyncIdle on replay.
	 */
	@Override
	public void showSyncIdle() {
		ResetSyncStateCommand command = new ResetSyncStateCommand();
		this.viewCommands.beforeApply(command);
		if (this.hasNotView()) {
			return;
		}

		Iterator<SyncSetupView> iterator = this.views.iterator();

		while (iterator.hasNext()) {
			SyncSetupView view = iterator.next();
			view.showSyncIdle();
		}

		this.viewCommands.afterApply(command);
	}

	/**
	 * One-shot like the other dialog and screen requests, so a re-attached view is not asked for
	 * the password again.
	 */
	@Override
	public void showEnterMasterPasswordDialog() {
		ShowEnterMasterPasswordDialogCommand command = new ShowEnterMasterPasswordDialogCommand();
		this.viewCommands.beforeApply(command);
		if (this.hasNotView()) {
			return;
		}

		Iterator<SyncSetupView> iterator = this.views.iterator();

		while (iterator.hasNext()) {
			SyncSetupView view = iterator.next();
			view.showEnterMasterPasswordDialog();
		}

		this.viewCommands.afterApply(command);
	}

	/**
	 * The Wi-Fi setting value is stored in the command and only the latest call is kept for
	 * replay.
	 */
	@Override
	public void showSyncFileWifiSetting(boolean enabled) {
		ShowSyncFileWifiSettingCommand command = new ShowSyncFileWifiSettingCommand(enabled);
		this.viewCommands.beforeApply(command);
		if (this.hasNotView()) {
			return;
		}

		Iterator<SyncSetupView> iterator = this.views.iterator();

		while (iterator.hasNext()) {
			SyncSetupView view = iterator.next();
			view.showSyncFileWifiSetting(enabled);
		}

		this.viewCommands.afterApply(command);
	}

	/**
	 * Records a SetSyncStateErrorCommand under "sync_state", so the error status is kept with the
	 * sync status commands, while showErrorMessage covers one-shot messages.
	 */
	@Override
	public void showSyncError(AppError syncError) {
		SetSyncStateErrorCommand command = new SetSyncStateErrorCommand(syncError);
		this.viewCommands.beforeApply(command);
		if (this.hasNotView()) {
			return;
		}

		Iterator<SyncSetupView> iterator = this.views.iterator();

		while (iterator.hasNext()) {
			SyncSetupView view = iterator.next();
			view.showSyncError(syncError);
		}

		this.viewCommands.afterApply(command);
	}

	/**
	 * Each command's super call passes the tag first and the strategy class second; here the tag
	 * is the interface method name.
	 */
	public class ShowSyncFileWifiSettingCommand extends ViewCommand<SyncSetupView> {
		public final boolean enabled;

		ShowSyncFileWifiSettingCommand(boolean enabled) {
			super("showSyncFileWifiSetting", AddToEndSingleStrategy.class);
			this.enabled = enabled;
		}

		@Override
		public void apply(SyncSetupView view) {
			view.showSyncFileWifiSetting(this.enabled);
		}
	}

	/**
	 * Keeps the PurchaseState so apply can pass the same value again on replay.
	 */
	public class ShowSubscriptionStateCommand extends ViewCommand<SyncSetupView> {
		public final PurchaseState subscriptionState;

		ShowSubscriptionStateCommand(PurchaseState subscriptionState) {
			super("showSubscriptionState", AddToEndSingleStrategy.class);
			this.subscriptionState = subscriptionState;
		}

		@Override
		public void apply(SyncSetupView view) {
			view.showSubscriptionState(this.subscriptionState);
		}
	}

	/**
	 * Takes no arguments, so apply simply repeats the call; the one-shot strategy limits it to one
	 * delivery.
	 */
	public class ShowCreateMasterPasswordScreenCommand extends ViewCommand<SyncSetupView> {
		ShowCreateMasterPasswordScreenCommand() {
			super("showCreateMasterPasswordScreen", OneExecutionStateStrategy.class);
		}

		@Override
		public void apply(SyncSetupView view) {
			view.showCreateMasterPasswordScreen();
		}
	}

	public class ShowEnterMasterPasswordDialogCommand extends ViewCommand<SyncSetupView> {
		ShowEnterMasterPasswordDialogCommand() {
			super("showEnterMasterPasswordDialog", OneExecutionStateStrategy.class);
		}

		@Override
		public void apply(SyncSetupView view) {
			view.showEnterMasterPasswordDialog();
		}
	}

	public class ShowRemoteContainerActionDialogCommand extends ViewCommand<SyncSetupView> {
		ShowRemoteContainerActionDialogCommand() {
			super("showRemoteContainerActionDialog", OneExecutionStateStrategy.class);
		}

		@Override
		public void apply(SyncSetupView view) {
			view.showRemoteContainerActionDialog();
		}
	}

	/**
	 * The stored AppError is handed unchanged to each view that receives this command.
	 */
	public class ShowErrorMessageCommand extends ViewCommand<SyncSetupView> {
		public final AppError error;

		ShowErrorMessageCommand(AppError error) {
			super("showErrorMessage", OneExecutionStateStrategy.class);
			this.error = error;
		}

		@Override
		public void apply(SyncSetupView view) {
			view.showErrorMessage(this.error);
		}
	}

	/**
	 * Stores the Google Drive info reference for apply to pass back on replay.
	 */
	public class ShowGoogleDriveInfoCommand extends ViewCommand<SyncSetupView> {
		public final GoogleDriveStorageInfo driveInfo;

		ShowGoogleDriveInfoCommand(GoogleDriveStorageInfo driveInfo) {
			super("showGoogleDriveInfo", AddToEndSingleStrategy.class);
			this.driveInfo = driveInfo;
		}

		@Override
		public void apply(SyncSetupView view) {
			view.showGoogleDriveInfo(this.driveInfo);
		}
	}

	public class ShowDropboxInfoCommand extends ViewCommand<SyncSetupView> {
		public final DropboxStorageInfo dropboxInfo;

		ShowDropboxInfoCommand(DropboxStorageInfo dropboxInfo) {
			super("showDropboxInfo", AddToEndSingleStrategy.class);
			this.dropboxInfo = dropboxInfo;
		}

		@Override
		public void apply(SyncSetupView view) {
			view.showDropboxInfo(this.dropboxInfo);
		}
	}

	public class ShowGoogleDriveEnabledCommand extends ViewCommand<SyncSetupView> {
		public final boolean enabled;

		ShowGoogleDriveEnabledCommand(boolean enabled) {
			super("showGoogleDriveEnabled", AddToEndSingleStrategy.class);
			this.enabled = enabled;
		}

		@Override
		public void apply(SyncSetupView view) {
			view.showGoogleDriveEnabled(this.enabled);
		}
	}

	public class ShowDropboxEnabledCommand extends ViewCommand<SyncSetupView> {
		public final boolean enabled;

		ShowDropboxEnabledCommand(boolean enabled) {
			super("showDropboxEnabled", AddToEndSingleStrategy.class);
			this.enabled = enabled;
		}

		@Override
		public void apply(SyncSetupView view) {
			view.showDropboxEnabled(this.enabled);
		}
	}

	/**
	 * Uses "sync_state" as its tag instead of the method name, grouping it with the other sync
	 * status commands; apply calls showSyncError.
	 */
	public class SetSyncStateErrorCommand extends ViewCommand<SyncSetupView> {
		public final AppError syncError;

		SetSyncStateErrorCommand(AppError syncError) {
			super("sync_state", ReplaceByTagStrategy.class);
			this.syncError = syncError;
		}

		@Override
		public void apply(SyncSetupView view) {
			view.showSyncError(this.syncError);
		}
	}

	/**
	 * Named for a reset, but it replays showSyncIdle, the method that creates it.
	 */
	public class ResetSyncStateCommand extends ViewCommand<SyncSetupView> {
		ResetSyncStateCommand() {
			super("sync_state", ReplaceByTagStrategy.class);
		}

		@Override
		public void apply(SyncSetupView view) {
			view.showSyncIdle();
		}
	}

	/**
	 * Shares the "sync_state" tag; apply calls showSyncFinished.
	 */
	public class ShowSyncFinishedCommand extends ViewCommand<SyncSetupView> {
		ShowSyncFinishedCommand() {
			super("sync_state", ReplaceByTagStrategy.class);
		}

		@Override
		public void apply(SyncSetupView view) {
			view.showSyncFinished();
		}
	}

	/**
	 * Shares the "sync_state" tag; apply calls showSyncStarted.
	 */
	public class ShowSyncStartedCommand extends ViewCommand<SyncSetupView> {
		ShowSyncStartedCommand() {
			super("sync_state", ReplaceByTagStrategy.class);
		}

		@Override
		public void apply(SyncSetupView view) {
			view.showSyncStarted();
		}
	}
}
