/*
 * Commands the settings presenter sends its screen, each with a Moxy strategy for replay to later
 * views: the enabled state is stored under a tag, navigation commands are never kept, and
 * closeScreen is kept only until it runs once.
 */
package com.cysavio.secureapp.ui.settings.emergency_pin;

import com.cysavio.secureapp.ui.util.moxy.ReplaceByTagStrategy;

import moxy.MvpView;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;
import moxy.viewstate.strategy.StateStrategyType;

public interface EmergencyPinView extends MvpView {

    @StateStrategyType(tag = "emergency_pin_state", value = ReplaceByTagStrategy.class)
    void setPinEnabled(boolean enabled);

    @StateStrategyType(SkipStrategy.class)
    void showDeactivatePinScreen();

    @StateStrategyType(SkipStrategy.class)
    void showSetupPinScreen();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void closeScreen();

}
