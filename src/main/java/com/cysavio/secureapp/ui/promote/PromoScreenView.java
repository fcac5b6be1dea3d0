/*
 * Declares the promo-screen view calls, and each annotation picks how the view state stores a
 * call. Add-to-end-single keeps only the newest call of that method for replay, one-execution runs
 * a call once, and skip never stores it.
 */
package com.cysavio.secureapp.ui.promote;

import app.billing.result.BillingItem;
import app.sync.errors.AppError;
import app.settings.remote2.RemoteSettings;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;
import moxy.viewstate.strategy.StateStrategyType;

public interface PromoScreenView extends MvpView {

	@StateStrategyType(AddToEndSingleStrategy.class)
	void applyRemoteSettings(RemoteSettings bundle);

	/**
	 * Not stored, so it reaches only a view attached at call time.
	 */
	@StateStrategyType(SkipStrategy.class)
	void startPurchaseScreen(BillingItem purchaseItem);

	@StateStrategyType(AddToEndSingleStrategy.class)
	void showSubscriptionPrice(String subscriptionPrice);

	@StateStrategyType(OneExecutionStateStrategy.class)
	void closeScreen();

	@StateStrategyType(OneExecutionStateStrategy.class)
	void showError(AppError error);

	@StateStrategyType(AddToEndSingleStrategy.class)
	void showPromoteScree2RemainingSeconds(long remainingSeconds);
}
