/*
 * Gives Moxy a new EraseDataSettingsViewState, which records and forwards the calls the presenter
 * makes on its view.
 */
package com.cysavio.secureapp.ui.settings.erase_data;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class EraseDataSettingsPresenter$$ViewStateProvider extends ViewStateProvider {

    public MvpViewState<? extends MvpView> getViewState() {
        EraseDataSettingsViewState viewState = new EraseDataSettingsViewState();
        return viewState;
    }
}
