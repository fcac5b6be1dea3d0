/*
 * Feeds the file sync network setting to the view and passes changes to the injected
 * SubscriptionPresenter. On first view attach, it subscribes to that object's sync-by-wifi
 * observable and routes each value through ShowSyncFileWifiSettingAdapter into the view state.
 */
package com.cysavio.secureapp.ui.settings.photo_sync;

import app.billing.state.SubscriptionPresenter;
import app.sync.errors.mapping.ErrorMapper;

import com.cysavio.secureapp.ui.common.moxy.AppPresenter;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import moxy.InjectViewState;

@InjectViewState
public final class FileSyncSettingsPresenter extends AppPresenter<FileSyncSettingsView> {

  private final SubscriptionPresenter interactor;

  public FileSyncSettingsPresenter(SubscriptionPresenter interactor, Scheduler uiScheduler, ErrorMapper errorParser) {
    super(uiScheduler, errorParser);
    this.interactor = interactor;
  }

  private void subscribeToSyncWifiSetting() {
    Observable observable = interactor.getSyncByWifiEnabledObservable();
    // The adapter is bound to the view state rather than a concrete view, so values are queued
    // there and replayed to views that attach later.
    subscribeObservable(observable, new ShowSyncFileWifiSettingAdapter(getViewState()));
  }

  public final void setSyncByWifiEnabled(boolean enabled) {
    interactor.setAutoRenew(enabled);
  }

  @Override
  protected void onFirstViewAttach() {
    super.onFirstViewAttach();
    // Subscribing only on first attach keeps one subscription per presenter rather than one per
    // attached view.
    subscribeToSyncWifiSetting();
  }
}
