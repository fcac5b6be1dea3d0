package com.cysavio.securephoto.ui.purchase;

import app.data.NamedValue;
import app.settings.remote2.RemoteSettings;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The paywall as PurchasePresenter drives it. Each strategy here must match the one
 * PurchaseViewState passes to its command.
 */
public interface PurchaseView extends MvpView {

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showProductInfo(RemoteSettings settings);

    /**
     * showCountDown and hideCountDown share one tag, so a recreated view gets only the latest.
     */
    @StateStrategyType(value = AddToEndSingleTagStrategy.class, tag = "countDown")
    void showCountDown(long millisLeft);

    @StateStrategyType(value = AddToEndSingleTagStrategy.class, tag = "countDown")
    void hideCountDown();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showYearPlanState(boolean yearlySubscriptionActive);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showLifetimePrice(String price);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showMonthlyPrice(NamedValue price);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showSixMonthPrice(String price, String monthlyPrice);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showYearlyPrice(String yearlyPrice, String monthlyPrice);

    /**
     * The two slides share one tag, so a recreated view shows the page last chosen.
     */
    @StateStrategyType(value = AddToEndSingleTagStrategy.class, tag = "pricePage")
    void slideToNext();

    @StateStrategyType(value = AddToEndSingleTagStrategy.class, tag = "pricePage")
    void slideToPrevious();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void finishWithSuccess();
}
