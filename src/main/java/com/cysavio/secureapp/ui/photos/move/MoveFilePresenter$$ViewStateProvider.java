package com.cysavio.secureapp.ui.photos.move;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Gives Moxy a new MoveViewState whenever it asks for this presenter's view state.
 */
public class MoveFilePresenter$$ViewStateProvider extends ViewStateProvider {
	@Override
	public MvpViewState<? extends MvpView> getViewState() {
		return new MoveViewState();
	}
}
