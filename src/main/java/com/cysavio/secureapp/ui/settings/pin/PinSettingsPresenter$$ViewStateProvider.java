/*
 * Gives Moxy a fresh PinSettingsViewState to record and replay commands for PinSettingsPresenter's
 * view.
 */
package com.cysavio.secureapp.ui.settings.pin;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class PinSettingsPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new PinSettingsViewState();
    }
}
