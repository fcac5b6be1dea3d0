/*
 * Gives Moxy a new PinPadViewState for the PIN presenter, which records commands and replays them
 * to its views.
 */
package com.cysavio.secureapp.ui.common.lock.pinpad;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class InputPinPresenter$$ViewStateProvider extends ViewStateProvider {
  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    return new PinPadViewState();
  }
}
