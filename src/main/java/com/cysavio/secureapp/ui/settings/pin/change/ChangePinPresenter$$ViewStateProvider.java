/*
 * Gives Moxy a new PinChangeViewState to record and replay commands for ChangePinPresenter's view.
 */
package com.cysavio.secureapp.ui.settings.pin.change;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class ChangePinPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new PinChangeViewState();
    }
}
