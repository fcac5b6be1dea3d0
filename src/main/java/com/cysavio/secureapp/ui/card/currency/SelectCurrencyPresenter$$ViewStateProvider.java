/*
 * Supplies Moxy with a new SelectCurrencyViewState each time it asks for one.
 */
package com.cysavio.secureapp.ui.card.currency;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class SelectCurrencyPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new SelectCurrencyViewState();
    }
}
