/*
 * Returns a new FilePropertiesViewState on every call, giving Moxy the view state for
 * FilePropertiesPresenter.
 */
package com.cysavio.secureapp.ui.photos.properties;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class FilePropertiesPresenter$$ViewStateProvider extends ViewStateProvider {
  @Override public MvpViewState<? extends MvpView> getViewState() {
    return new FilePropertiesViewState();
  }
}
