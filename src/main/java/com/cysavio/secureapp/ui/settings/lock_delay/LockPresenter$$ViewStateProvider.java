/*
 * Supplies Moxy with a new LockViewState each time a view state for the lock presenter is
 * requested.
 */
package com.cysavio.secureapp.ui.settings.lock_delay;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class LockPresenter$$ViewStateProvider extends ViewStateProvider {
  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    return new LockViewState();
  }
}
