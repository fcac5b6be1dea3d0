/*
 * Lists the commands PinSettingsPresenter sends to its screen. Navigation and dialog commands use
 * SkipStrategy, so Moxy does not keep them for a recreated view, while showLoading and setPinState
 * share the tag pin_state under ReplaceByTagStrategy.
 */
package com.cysavio.secureapp.ui.settings.pin;

import com.cysavio.secureapp.ui.util.moxy.ReplaceByTagStrategy;

import moxy.MvpView;
import moxy.viewstate.strategy.SkipStrategy;
import moxy.viewstate.strategy.StateStrategyType;

public interface PinSettingsView extends MvpView {
    
    @StateStrategyType(SkipStrategy.class)
    void showChangePinScreen();


    @StateStrategyType(SkipStrategy.class)
    void showDeactivatePinScreen();

    @StateStrategyType(value = ReplaceByTagStrategy.class, tag = "pin_state")
    void showLoading();

    @StateStrategyType(value = ReplaceByTagStrategy.class, tag = "pin_state")
    void setPinState(boolean active);

    @StateStrategyType(SkipStrategy.class)
    void showEmergencyPinResetDialog();

    @StateStrategyType(SkipStrategy.class)
    void showSetupPinScreen();
}
