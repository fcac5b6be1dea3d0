/*
 * Returns a new EditCardViewState on each call, which Moxy uses as EditCardPresenter's view state.
 */
package com.cysavio.secureapp.ui.card.edit;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class EditCardPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new EditCardViewState();
    }
}
