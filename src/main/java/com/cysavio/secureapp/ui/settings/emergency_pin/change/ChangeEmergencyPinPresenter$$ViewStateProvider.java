/*
 * Gives Moxy a new ChangeEmergencyPinViewState per presenter, which queues the view commands and
 * replays them to attaching views.
 */
package com.cysavio.secureapp.ui.settings.emergency_pin.change;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class ChangeEmergencyPinPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new ChangeEmergencyPinViewState();
    }
}
