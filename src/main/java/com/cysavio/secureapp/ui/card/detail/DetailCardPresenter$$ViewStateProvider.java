/*
 * Moxy calls getViewState when it sets up a DetailCardPresenter. Each call builds a new
 * DetailCardViewState, so presenters never share queued commands.
 */
package com.cysavio.secureapp.ui.card.detail;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Gives each DetailCardPresenter its own DetailCardViewState.
 */
public class DetailCardPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new DetailCardViewState();
    }
}
