/*
 * Declares the one view command for the password screen; AddToEndSingleStrategy keeps only the
 * latest visibility call for replay to views that attach later.
 */
package com.cysavio.secureapp.ui.settings.password.info;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.StateStrategyType;

public interface ChangedMasterPasswordView extends MvpView {
    @StateStrategyType(AddToEndSingleStrategy.class)
    void showPasswordVisibility(boolean visible);
}
