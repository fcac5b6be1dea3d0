/*
 * Commands the currency screen accepts. The list is kept and replayed to a recreated view, while
 * the finish command runs once, so a returning view does not close again.
 */
package com.cysavio.secureapp.ui.card.currency;

import app.catalog.Currency;

import java.util.List;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

public interface SelectCurrencyView extends MvpView {

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showCurrencies(List<Currency> currencies);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void finishWithCurrency(String currencyCode);
}
