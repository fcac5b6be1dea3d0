/*
 * Gives Moxy the view state for FileSyncSettingsPresenter, returning a new
 * FileSyncSettingsViewState on each call.
 */
package com.cysavio.secureapp.ui.settings.photo_sync;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class FileSyncSettingsPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new FileSyncSettingsViewState();
    }

}
