/*
 * Gives Moxy a new PurchaseViewState to serve as PurchasePresenter's view state.
 */
package com.cysavio.securephoto.ui.purchase;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class PurchasePresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new PurchaseViewState();
    }
}
