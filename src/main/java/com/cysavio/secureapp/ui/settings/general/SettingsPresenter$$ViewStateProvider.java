/*
 * Supplies Moxy with a new SettingsViewState on every getViewState call, so callers never share
 * one command queue.
 */
package com.cysavio.secureapp.ui.settings.general;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class SettingsPresenter$$ViewStateProvider extends ViewStateProvider {
  @Override
  public MvpViewState<? extends MvpView> getViewState() {
      return new SettingsViewState();
  }
}
