/*
 * Sits between SelectCurrencyPresenter and its views. Each call is wrapped in a command, recorded
 * by its strategy, sent to every attached view, and kept for replay when no view is attached.
 */
package com.cysavio.secureapp.ui.card.currency;

import app.catalog.Currency;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Moxy view state for SelectCurrencyView; tags and strategies match its annotations.
 */
public class SelectCurrencyViewState extends MvpViewState<SelectCurrencyView> implements SelectCurrencyView {

    @Override
    public void showCurrencies(List<Currency> currencies) {
        ShowCurrenciesCommand command = new ShowCurrenciesCommand(currencies);
        // beforeApply runs before the view check, so a command issued while no view is attached is
        // still stored and applied when a view attaches.
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SelectCurrencyView view : views) {
            view.showCurrencies(currencies);
        }

        // afterApply lets the strategy keep or drop the command now that it has run.
        viewCommands.afterApply(command);
    }

    @Override
    public void finishWithCurrency(String currencyCode) {
        FinishWithCurrencyCommand command = new FinishWithCurrencyCommand(currencyCode);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SelectCurrencyView view : views) {
            view.finishWithCurrency(currencyCode);
        }

        viewCommands.afterApply(command);
    }

    public class ShowCurrenciesCommand extends ViewCommand<SelectCurrencyView> {
        public final List<Currency> currencies;

        ShowCurrenciesCommand(List<Currency> currencies) {
            // AddToEndSingleStrategy keeps only the latest command with this tag, so a replay
            // shows the newest list once.
            super("showCurrencies", AddToEndSingleStrategy.class);
            this.currencies = currencies;
        }

        @Override
        public void apply(SelectCurrencyView mvpView) {
            mvpView.showCurrencies(currencies);
        }
    }

    public class FinishWithCurrencyCommand extends ViewCommand<SelectCurrencyView> {
        public final String currencyCode;

        FinishWithCurrencyCommand(String currencyCode) {
            // If no view was attached when it was issued, the command waits and is applied to the
            // next view once.
            super("finishWithCurrency", OneExecutionStateStrategy.class);
            this.currencyCode = currencyCode;
        }

        @Override
        public void apply(SelectCurrencyView mvpView) {
            mvpView.finishWithCurrency(currencyCode);
        }
    }
}
