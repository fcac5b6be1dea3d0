/*
 * Supplies Moxy with a new BurglarPhotoSettingsViewState on each getViewState call, so the
 * presenter's view calls are queued and replayed.
 */
package com.cysavio.secureapp.ui.settings.burglar_photo;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class BurglarPhotoSettingsPresenter$$ViewStateProvider extends ViewStateProvider {
   @Override
   public MvpViewState<? extends MvpView> getViewState() {
      return (MvpViewState)(new BurglarPhotoSettingsViewState());
   }
}
