/*
 * Gives Moxy a new VideoViewState on every request for the video presenter's view state.
 */
package com.cysavio.secureapp.ui.photos.video;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class DetailVideoPresenter$$ViewStateProvider extends ViewStateProvider {
	@Override
	public MvpViewState<? extends MvpView> getViewState() {
		return new VideoViewState();
	}
}
