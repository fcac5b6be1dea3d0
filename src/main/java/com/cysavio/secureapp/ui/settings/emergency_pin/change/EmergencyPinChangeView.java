/*
 * Declares the calls a presenter makes on the emergency PIN change screen. Each call carries a
 * Moxy state strategy, which decides whether the view state keeps that call and replays it when a
 * view attaches again.
 */
package com.cysavio.secureapp.ui.settings.emergency_pin.change;

import com.cysavio.secureapp.ui.util.moxy.ReplaceByTagStrategy;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;
import moxy.viewstate.strategy.StateStrategyType;

public interface EmergencyPinChangeView extends MvpView {

    /**
     * Both input-mode calls pass the same tag, input_pin_state, to ReplaceByTagStrategy.
     */
    @StateStrategyType(tag = "input_pin_state", value = ReplaceByTagStrategy.class)
    void showPinInput();

    @StateStrategyType(tag = "input_pin_state", value = ReplaceByTagStrategy.class)
    void showPinConfirmInput();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void closeScreen();

    /**
     * AddToEndSingleStrategy keeps only the latest length, so a reattached view gets just the
     * current value.
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void showPinLength(int pinLength);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showEmergencyPinMatchesMainPinError();

    /**
     * SkipStrategy never replays the mismatch error, so a view attached later does not show it.
     */
    @StateStrategyType(SkipStrategy.class)
    void showPinsNotMatchError();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setupToolbarTitle(boolean isSetup);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showPinSetProgress(boolean inProgress);
}
