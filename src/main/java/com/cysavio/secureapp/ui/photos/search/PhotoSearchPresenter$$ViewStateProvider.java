/*
 * Gives Moxy a new PhotoSearchViewState per request; that object records and replays the search
 * screen's view commands.
 */
package com.cysavio.secureapp.ui.photos.search;

import androidx.annotation.NonNull;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class PhotoSearchPresenter$$ViewStateProvider extends ViewStateProvider {
  @NonNull
  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    return new PhotoSearchViewState();
  }
}
