/*
 * Supplies Moxy with a new PromoScreenViewState each time a view state is requested for
 * PromoScreenPresenter2.
 */
package com.cysavio.secureapp.ui.promote;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class PromoScreenPresenter2$$ViewStateProvider extends ViewStateProvider {
	@Override
	public MvpViewState<? extends MvpView> getViewState() {
		return new PromoScreenViewState();
	}

}
