/*
 * Gives Moxy a new PhotoListViewState each time the presenter's view state is requested.
 */
package com.cysavio.secureapp.ui.photos.list;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class PhotoListPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new PhotoListViewState();
    }
}
