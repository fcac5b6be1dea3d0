/*
 * Lists the callbacks the presenter sends to the change-password screen, each with the Moxy
 * strategy that decides how its command is kept for replay. Progress, mismatch and save errors
 * share the save_state tag, and strength and new-password errors share new_password_message_state.
 * Sync mode uses AddToEndSingleStrategy, and the saved-screen navigation runs once.
 */
package com.cysavio.secureapp.ui.settings.password;

import app.sync.errors.AppError;
import app.auth.password.PasswordStrengthChecker2;
import com.cysavio.secureapp.ui.util.moxy.ReplaceByTagStrategy;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

public interface MasterPasswordView extends MvpView {

    @StateStrategyType(tag = "save_state", value = ReplaceByTagStrategy.class)
    void showPasswordMismatch();

    @StateStrategyType(tag = "new_password_message_state", value = ReplaceByTagStrategy.class)
    void showNewPasswordStrength(PasswordStrengthChecker2.PasswordStrength state);

    @StateStrategyType(tag = "save_state", value = ReplaceByTagStrategy.class)
    void showCommonError(AppError commonError);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showSyncMode(boolean isEnabled);

    @StateStrategyType(tag = "save_state", value = ReplaceByTagStrategy.class)
    void showOldPasswordError(AppError oldPasswordError);

    @StateStrategyType(tag = "new_password_message_state", value = ReplaceByTagStrategy.class)
    void showNewPasswordError(AppError newPasswordError);

    @StateStrategyType(tag = "save_state", value = ReplaceByTagStrategy.class)
    void showProgress();

    @StateStrategyType(tag = "save_state", value = ReplaceByTagStrategy.class)
    void hideProgress();

    /**
     * OneExecutionStateStrategy removes this from the replay list after it runs, so reattaching a
     * view does not open the saved screen again.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void showSavedPasswordScreen(String savedPassword);

    @StateStrategyType(tag = "save_state", value = ReplaceByTagStrategy.class)
    void showSaveError(AppError saveError);
}
