/*
 * Gives Moxy the CardListViewState that CardListPresenter uses as its view state, a new one per
 * call.
 */
package com.cysavio.secureapp.ui.card.list;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class CardListPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new CardListViewState();
    }
}
