/*
 * Gives Moxy a new DropboxLoginViewState, which stands in for the view and records the login
 * presenter's commands.
 */
package com.cysavio.secureapp.ui.sync.dropbox.login_dialog;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class DropboxLoginPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new DropboxLoginViewState();
    }
}
