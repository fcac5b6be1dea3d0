/*
 * Supplies Moxy with the view state for ChangedMasterPasswordPresenter; each getViewState call
 * returns a new ChangedMasterPasswordViewState.
 */
package com.cysavio.secureapp.ui.settings.password.info;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class ChangedMasterPasswordPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new ChangedMasterPasswordViewState();
    }

}
