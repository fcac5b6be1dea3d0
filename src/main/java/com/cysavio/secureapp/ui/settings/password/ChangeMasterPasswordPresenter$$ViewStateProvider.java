/*
 * Gives Moxy a new MasterPasswordViewState for the presenter, which records and replays its view
 * commands.
 */
package com.cysavio.secureapp.ui.settings.password;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;

public class ChangeMasterPasswordPresenter$$ViewStateProvider extends moxy.ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new MasterPasswordViewState();
    }
}
