/*
 * Declares the calls EraseDataSettingsPresenter makes on its screen, with Moxy strategies deciding
 * what a reattached view receives.
 */
package com.cysavio.secureapp.ui.settings.erase_data;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;
import moxy.viewstate.strategy.StateStrategyType;

public interface EraseDataSettingsView extends MvpView {

    /**
     * With SkipStrategy the call is not stored, so a view attached later does not reopen the PIN
     * screen.
     */
    @StateStrategyType(SkipStrategy.class)
    void showDeactivatePinScreen();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showEraseDataEnabled(boolean enabled, boolean animation);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void closeScreen();

}
