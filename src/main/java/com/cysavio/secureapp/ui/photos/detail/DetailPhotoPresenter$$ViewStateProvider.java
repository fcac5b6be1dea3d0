/*
 * Supplies the Moxy view state for DetailPhotoPresenter, building a new PhotoDetailViewState on
 * each getViewState call.
 */
package com.cysavio.secureapp.ui.photos.detail;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class DetailPhotoPresenter$$ViewStateProvider extends ViewStateProvider {
	public MvpViewState<? extends MvpView> getViewState() {
		return (MvpViewState) (new PhotoDetailViewState());
	}
}
