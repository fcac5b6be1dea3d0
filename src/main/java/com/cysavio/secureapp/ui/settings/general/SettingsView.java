/*
 * Declares every command the settings presenter sends to its screen, each with a Moxy strategy
 * that decides what the view state keeps for views that attach later. AddToEndSingleStrategy keeps
 * only the newest call of that kind for replay. OneExecutionStateStrategy holds a navigation until
 * a view can run it once. SkipStrategy drops a call made while no view is attached.
 */
package com.cysavio.secureapp.ui.settings.general;

import com.cysavio.secureapp.ui.settings.general.switchstate.SwitchState;
import com.cysavio.secureapp.ui.util.moxy.ReplaceByTagStrategy;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;
import moxy.viewstate.strategy.StateStrategyType;

public interface SettingsView extends MvpView {

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showPinEnabled(boolean enabled);

    /**
     * Shares the pin_state tag with showPinLoading, so ReplaceByTagStrategy handles both under one
     * tag.
     */
    @StateStrategyType(tag = "pin_state", value = ReplaceByTagStrategy.class)
    void setPinState(boolean enabled);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showSubscriptionActiveState(boolean active);

    @StateStrategyType(SkipStrategy.class)
    void showEnablePinDialog();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showLockDelayScreen();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void startFingerprintSensorCheck();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showEraseDataScreen();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setEraseDataEnabled(SwitchState state);

    @StateStrategyType(SkipStrategy.class)
    void showSubscriptionDialog(int requestCode);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showBurglarPhotoSettingsScreen();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setBurglarPhotoEnabled(SwitchState state);

    /**
     * Uses SkipStrategy instead of the one-execution strategy used by the other screens, so a call
     * made with no view attached is lost.
     */
    @StateStrategyType(SkipStrategy.class)
    void startSetupPinScreenForFingerprint();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showEmergencyPinScreen();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setEmergencyPinEnabled(SwitchState state);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setFaceDownLockEnabled(SwitchState state);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showFaceDownLockScreen();

    @StateStrategyType(tag = "pin_state", value = ReplaceByTagStrategy.class)
    void showPinLoading();
}
