/*
 * Gives Moxy a new MainScreenViewState each time MainScreenPresenter asks for its view state.
 */
package com.cysavio.securephoto.ui.main;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class MainScreenPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new MainScreenViewState();
    }
}
