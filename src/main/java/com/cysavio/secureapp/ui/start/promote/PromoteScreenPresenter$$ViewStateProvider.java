/*
 * Gives Moxy a fresh PromoteScreenViewState for each PromoteScreenPresenter, which records and
 * replays that presenter's view commands.
 */
package com.cysavio.secureapp.ui.start.promote;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Created for {@code PromoteScreenPresenter}.
 */
public class PromoteScreenPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new PromoteScreenViewState();
    }

}
