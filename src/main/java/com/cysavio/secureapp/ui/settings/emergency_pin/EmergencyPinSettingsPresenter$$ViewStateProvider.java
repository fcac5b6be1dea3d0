/*
 * Gives Moxy a new EmergencyPinViewState per presenter, which records view commands and replays
 * them to views that attach later.
 */
package com.cysavio.secureapp.ui.settings.emergency_pin;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class EmergencyPinSettingsPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new EmergencyPinViewState();
    }
}
