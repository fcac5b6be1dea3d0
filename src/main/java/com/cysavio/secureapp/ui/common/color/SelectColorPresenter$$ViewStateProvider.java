/*
 * Hands Moxy a new SelectColorViewState each time one is needed for SelectColorPresenter.
 */
package com.cysavio.secureapp.ui.common.color;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class SelectColorPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
         return new SelectColorViewState();
    }
}
