/*
 * Holds whether the changed master password is shown in clear text and pushes that flag to the
 * view state on first attach and on each toggle.
 */
package com.cysavio.secureapp.ui.settings.password.info;

import moxy.InjectViewState;
import moxy.MvpPresenter;

@InjectViewState
public class ChangedMasterPasswordPresenter extends MvpPresenter<ChangedMasterPasswordView> {

    /**
     * Starts false, and this value is what onFirstViewAttach sends first; each toggle flips it
     * before sending.
     */
    private boolean passwordVisible;

    void togglePasswordVisibility() {
        passwordVisible = !passwordVisible;
        getViewState().showPasswordVisibility(passwordVisible);
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        getViewState().showPasswordVisibility(passwordVisible);
    }
}
