/*
 * Gives Moxy a fresh StartScreenViewState for each StartScreenPresenter, which records and replays
 * that presenter's view commands.
 */
package com.cysavio.secureapp.ui.start;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Created for {@code StartScreenPresenter}.
 */
public class StartScreenPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new StartScreenViewState();
    }

}
