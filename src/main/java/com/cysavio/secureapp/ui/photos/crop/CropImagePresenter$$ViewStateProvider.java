/*
 * Gives Moxy a fresh CropImageViewState for CropImagePresenter, which queues and replays its view
 * commands.
 */
package com.cysavio.secureapp.ui.photos.crop;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class CropImagePresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new CropImageViewState();
    }
}
