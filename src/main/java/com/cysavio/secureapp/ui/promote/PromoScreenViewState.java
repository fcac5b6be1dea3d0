/*
 * Moxy view state for PromoScreenView. Every view call is wrapped in a ViewCommand that records
 * its arguments and strategy, is queued through viewCommands, and is then forwarded to each
 * attached view. The queue lets views that attach later replay the stored commands, so presenters
 * can call the view state before any view exists. All six methods follow this pattern, each with
 * its own command class.
 */
package com.cysavio.secureapp.ui.promote;

import app.billing.result.BillingItem;
import app.sync.errors.AppError;
import app.settings.remote2.RemoteSettings;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

// ViewState
public class PromoScreenViewState extends MvpViewState<PromoScreenView>
		implements PromoScreenView {

	/**
	 * beforeApply must run before the no-view check so that the command is stored even when
	 * nothing is attached; AddToEndSingleStrategy first drops any earlier applyRemoteSettings
	 * command, leaving one in the queue.
	 */
	@Override
	public void applyRemoteSettings(RemoteSettings settings) {
		ApplyRemoteSettingsCommand command = new ApplyRemoteSettingsCommand(settings);
		viewCommands.beforeApply(command);

		// With no view attached the method returns early, and the stored command is replayed when
		// a view attaches.
		if (hasNotView()) return;

		for (PromoScreenView view : views) {
			view.applyRemoteSettings(settings);
		}

		// afterApply lets the strategy update the queue after delivery; for example, a
		// one-execution command is removed here.
		viewCommands.afterApply(command);
	}

	/**
	 * Holds the settings so the call can be replayed later through apply on a newly attached view.
	 */
	public class ApplyRemoteSettingsCommand extends ViewCommand<PromoScreenView> {
		public final RemoteSettings settings;

		ApplyRemoteSettingsCommand(RemoteSettings settings) {
			super("applyRemoteSettings", AddToEndSingleStrategy.class);
			this.settings = settings;
		}

		@Override
		public void apply(PromoScreenView mvpView) {
			mvpView.applyRemoteSettings(settings);
		}
	}

	@Override
	public void startPurchaseScreen(BillingItem purchaseItem) {
		StartPurchaseScreenCommand command = new StartPurchaseScreenCommand(purchaseItem);
		viewCommands.beforeApply(command);

		// SkipStrategy leaves the queue untouched for startPurchaseScreen, so this early return
		// drops the call.
		if (hasNotView()) return;

		for (PromoScreenView view : views) {
			view.startPurchaseScreen(purchaseItem);
		}

		viewCommands.afterApply(command);
	}

	public class StartPurchaseScreenCommand extends ViewCommand<PromoScreenView> {
		public final BillingItem purchaseItem;

		StartPurchaseScreenCommand(BillingItem purchaseItem) {
			super("startPurchaseScreen", SkipStrategy.class);
			this.purchaseItem = purchaseItem;
		}

		@Override
		public void apply(PromoScreenView mvpView) {
			mvpView.startPurchaseScreen(purchaseItem);
		}
	}

	@Override
	public void showSubscriptionPrice(String subscriptionPrice) {
		ShowSubscriptionPriceCommand command = new ShowSubscriptionPriceCommand(subscriptionPrice);
		viewCommands.beforeApply(command);

		if (hasNotView()) return;

		for (PromoScreenView view : views) {
			view.showSubscriptionPrice(subscriptionPrice);
		}

		viewCommands.afterApply(command);
	}

	public class ShowSubscriptionPriceCommand extends ViewCommand<PromoScreenView> {
		public final String subscriptionPrice;

		ShowSubscriptionPriceCommand(String subscriptionPrice) {
			super("showSubscriptionPrice", AddToEndSingleStrategy.class);
			this.subscriptionPrice = subscriptionPrice;
		}

		@Override
		public void apply(PromoScreenView mvpView) {
			mvpView.showSubscriptionPrice(subscriptionPrice);
		}
	}

	@Override
	public void closeScreen() {
		// Carries no arguments; its one-execution strategy keeps it queued until a view runs it
		// once.
		CloseScreenCommand command = new CloseScreenCommand();
		viewCommands.beforeApply(command);

		if (hasNotView()) return;

		for (PromoScreenView view : views) {
			view.closeScreen();
		}

		viewCommands.afterApply(command);
	}

	public class CloseScreenCommand extends ViewCommand<PromoScreenView> {
		CloseScreenCommand() {
			super("closeScreen", OneExecutionStateStrategy.class);
		}

		@Override
		public void apply(PromoScreenView mvpView) {
			mvpView.closeScreen();
		}
	}

	@Override
	public void showError(AppError error) {
		ShowErrorCommand command = new ShowErrorCommand(error);
		// Queued while no view is attached, so an error raised before attach is still shown, then
		// removed after delivery.
		viewCommands.beforeApply(command);

		if (hasNotView()) return;

		for (PromoScreenView view : views) {
			view.showError(error);
		}

		viewCommands.afterApply(command);
	}

	public class ShowErrorCommand extends ViewCommand<PromoScreenView> {
		public final AppError error;

		ShowErrorCommand(AppError error) {
			super("showError", OneExecutionStateStrategy.class);
			this.error = error;
		}

		@Override
		public void apply(PromoScreenView mvpView) {
			mvpView.showError(error);
		}
	}

	@Override
	public void showPromoteScree2RemainingSeconds(long remainingSeconds) {
		// Each new count replaces the previous command in the queue, so replay delivers only the
		// latest number: calls with 0, 30 and 29 leave only the 29 command.
		ShowRemainingSecondsCommand command = new ShowRemainingSecondsCommand(remainingSeconds);
		viewCommands.beforeApply(command);

		if (hasNotView()) return;

		for (PromoScreenView view : views) {
			view.showPromoteScree2RemainingSeconds(remainingSeconds);
		}

		viewCommands.afterApply(command);
	}

	public class ShowRemainingSecondsCommand extends ViewCommand<PromoScreenView> {
		public final long remainingSeconds;

		ShowRemainingSecondsCommand(long remainingSeconds) {
			super("showPromoteScree2RemainingSeconds", AddToEndSingleStrategy.class);
			this.remainingSeconds = remainingSeconds;
		}

		@Override
		public void apply(PromoScreenView mvpView) {
			mvpView.showPromoteScree2RemainingSeconds(remainingSeconds);
		}
	}
}
