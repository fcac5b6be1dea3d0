/*
 * Gives Moxy a new SyncSetupViewState that queues and replays SyncPresenter's view commands.
 */
package com.cysavio.secureapp.ui.sync.setup;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class SyncPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new SyncSetupViewState();
    }
}
