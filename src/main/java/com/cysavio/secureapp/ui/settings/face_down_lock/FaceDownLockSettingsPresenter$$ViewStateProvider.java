/*
 * Gives Moxy a new FaceDownLockSettingsViewState, which records the presenter's view calls and
 * replays them to attached views.
 */
package com.cysavio.secureapp.ui.settings.face_down_lock;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class FaceDownLockSettingsPresenter$$ViewStateProvider extends ViewStateProvider {

    public MvpViewState<? extends MvpView> getViewState() {
        FaceDownLockSettingsViewState viewState = new FaceDownLockSettingsViewState();
        return viewState;
    }
}
