/*
 * Returns a new MvpView$$State on every getViewState call, so no two callers share one view state.
 */
package com.cysavio.secureapp.ui.util.moxy;

import moxy.MvpView;
import moxy.MvpView$$State;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class RxMvpPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new MvpView$$State();
    }

}
