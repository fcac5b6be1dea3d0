/*
 * Declares the display commands a presenter sends to the sync setup screen. The Moxy strategy
 * annotation on each method tells the view state how to keep that call for replay to a view that
 * attaches later. AddToEndSingleStrategy methods keep only their latest call, so a returning view
 * gets the current storage info and toggle values. OneExecutionStateStrategy methods, such as
 * dialogs, navigation and error messages, are delivered once and not replayed.
 */
package com.cysavio.secureapp.ui.sync.setup;

import cloud.zalneren.info.DropboxStorageInfo;
import cloud.zalneren.info.GoogleDriveStorageInfo;
import app.billing.result.PurchaseState;
import app.sync.errors.AppError;

import com.cysavio.secureapp.ui.util.moxy.ReplaceByTagStrategy;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

public interface SyncSetupView extends MvpView {

	/**
	 * Four methods share the tag "sync_state" with ReplaceByTagStrategy, and their commands pass
	 * that tag instead of a method name, so the strategy sees started, finished, idle and error
	 * under one tag.
	 */
	@StateStrategyType(tag = "sync_state", value = ReplaceByTagStrategy.class)
	void showSyncStarted();

	@StateStrategyType(value = AddToEndSingleStrategy.class)
	void showDropboxInfo(DropboxStorageInfo dropboxInfo);

	@StateStrategyType(value = AddToEndSingleStrategy.class)
	void showDropboxEnabled(boolean enabled);

	@StateStrategyType(value = AddToEndSingleStrategy.class)
	void showSubscriptionState(PurchaseState subscriptionState);

	@StateStrategyType(value = OneExecutionStateStrategy.class)
	void showCreateMasterPasswordScreen();

	@StateStrategyType(value = OneExecutionStateStrategy.class)
	void showRemoteContainerActionDialog();

	@StateStrategyType(value = AddToEndSingleStrategy.class)
	void showGoogleDriveInfo(GoogleDriveStorageInfo driveInfo);

	@StateStrategyType(tag = "sync_state", value = ReplaceByTagStrategy.class)
	void showSyncFinished();

	@StateStrategyType(value = OneExecutionStateStrategy.class)
	void showErrorMessage(AppError error);

	@StateStrategyType(value = AddToEndSingleStrategy.class)
	void showGoogleDriveEnabled(boolean enabled);

	@StateStrategyType(tag = "sync_state", value = ReplaceByTagStrategy.class)
	void showSyncIdle();

	@StateStrategyType(value = OneExecutionStateStrategy.class)
	void showEnterMasterPasswordDialog();

	@StateStrategyType(value = AddToEndSingleStrategy.class)
	void showSyncFileWifiSetting(boolean enabled);

	@StateStrategyType(tag = "sync_state", value = ReplaceByTagStrategy.class)
	void showSyncError(AppError syncError);
}
