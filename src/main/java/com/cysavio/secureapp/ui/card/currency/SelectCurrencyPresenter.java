/*
 * Feeds the catalog's currency list to the view and turns a tap into the screen's result. The list
 * is watched from first view attach until destroy, so watching continues across view recreation.
 * Each emission goes to showCurrencies.
 */
package com.cysavio.secureapp.ui.card.currency;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import app.catalog.Catalog;
import app.catalog.Currency;

import java.util.List;

import moxy.InjectViewState;
import moxy.MvpPresenter;

/**
 * Lists the catalog's currencies; picking one closes the screen with its code.
 */
@InjectViewState
public class SelectCurrencyPresenter extends MvpPresenter<SelectCurrencyView> {

    private final LiveData<List<Currency>> currencies;
    private final Observer<List<Currency>> currenciesObserver = list -> getViewState().showCurrencies(list);

    public SelectCurrencyPresenter(Catalog catalog) {
        this.currencies = catalog.getCurrencyData();
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        // observeForever ignores lifecycles, so the removal in onDestroy is the only thing that
        // stops updates. LiveData delivers its current value at once if one is set.
        currencies.observeForever(currenciesObserver);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        currencies.removeObserver(currenciesObserver);
    }

    void onCurrencyClicked(Currency currency) {
        getViewState().finishWithCurrency(currency.getCode());
    }
}
