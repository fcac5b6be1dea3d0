/*
 * Drives the face-down lock settings screen. The switch state comes from
 * settingsInteractor.isRetryExceeded on first attach and from observeRetries afterwards, and a tap
 * writes the opposite value through setNotificationsEnabled. In parallel, the installed apps from
 * systemAppManager are shown, and the one whose package name equals the stored hint becomes the
 * selected app. Picking another app stores its package name as the new hint, and both
 * subscriptions end in onDestroy.
 */
package com.cysavio.secureapp.ui.settings.face_down_lock;

import app.model.info.AppInfo;
import app.settings.remote.RemoteControlPresenter;
import app.sync.errors.mapping.ErrorMapper;
import app.task.api.TaskSource;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.Scheduler;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import moxy.InjectViewState;
import moxy.MvpPresenter;

@InjectViewState
public final class FaceDownLockSettingsPresenter extends MvpPresenter<FaceDownLockSettingsView> {
  private final RemoteControlPresenter settingsInteractor;
  private final TaskSource systemAppManager;
  private final Scheduler uiScheduler;
  private final ErrorMapper errorParser;
  private final CompositeDisposable disposables = new CompositeDisposable();

  public FaceDownLockSettingsPresenter(RemoteControlPresenter settingsInteractor,
      TaskSource systemAppManager, Scheduler uiScheduler, ErrorMapper errorParser) {
    // Each check throws at once, naming the parameter, if a dependency is null.
    Intrinsics.checkNotNullParameter(settingsInteractor, "settingsInteractor");
    Intrinsics.checkNotNullParameter(systemAppManager, "systemAppManager");
    Intrinsics.checkNotNullParameter(uiScheduler, "uiScheduler");
    Intrinsics.checkNotNullParameter(errorParser, "errorParser");
    this.settingsInteractor = settingsInteractor;
    this.systemAppManager = systemAppManager;
    this.uiScheduler = uiScheduler;
    this.errorParser = errorParser;
  }

  @Override
  protected void onFirstViewAttach() {
    super.onFirstViewAttach();

    // Unanimated initial value; the observed updates below are animated.
    getViewState().showFaceDownLockEnabled(settingsInteractor.isRetryExceeded(), false);
    observeEnabledState();
    loadInstalledApps();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    disposables.dispose();
  }

  private void observeEnabledState() {
    // Stream errors are only logged through ErrorMapper.logError, which ConsumerAdapter wraps
    // for the handler slot.
    disposables.add(settingsInteractor.observeRetries()
        .observeOn(uiScheduler)
        .subscribe(enabled -> {
          getViewState().showFaceDownLockEnabled(enabled, true);
        }, new ConsumerAdapter(new LogUnexpectedErrorFunction(errorParser))));
  }

  private void loadInstalledApps() {
    disposables
        .add(systemAppManager.getItems().observeOn(uiScheduler)
            .subscribe(apps -> onInstalledAppsReceived(apps), e -> onDefaultError(e)));
  }

  private void onInstalledAppsReceived(List<AppInfo> apps) {
    getViewState().showInstalledApps(apps);
    AppInfo selectedApp = null;

    for (final Iterator<AppInfo> iterator = apps.iterator(); iterator.hasNext();) {
      AppInfo app = iterator.next();
      // The first app whose package name equals the stored hint wins; areEqual also treats two
      // nulls as equal.
      if (Intrinsics.areEqual(app.getPackageName(), settingsInteractor.getHint())) {
        selectedApp = app;
        break;
      }
    }

    // Falls back to the first installed app when the stored one is gone
    if (selectedApp == null) {
      // For an empty list firstOrNull gives null, so the hint is cleared and no app is shown as
      // selected. For a stored hint missing from [a, b], a is picked and its package name stored.
      selectedApp = kotlin.collections.CollectionsKt.firstOrNull(apps);
      settingsInteractor.setHint(selectedApp != null ? selectedApp.getPackageName() : null);
    }

    if (selectedApp != null) {
      getViewState().showSelectedApp(selectedApp);
    }
  }

  private void onDefaultError(Throwable error) {
    // toErrorResult turns the Throwable into the AppError that the view shows once.
    getViewState().showErrorMessage(errorParser.toErrorResult(error));
  }

  public final void onAppSelected(AppInfo appInfo) {
    Intrinsics.checkNotNullParameter(appInfo, "appInfo");
    // Stored before showing, so the next app load matches this package as the selected app.
    settingsInteractor.setHint(appInfo.getPackageName());
    getViewState().showSelectedApp(appInfo);
  }

  public final void onFaceDownLockClicked() {
    boolean isRetryEnabled = settingsInteractor.isRetryExceeded();
    // Writes the inverse of the current value, so true becomes setNotificationsEnabled(false). The
    // view is not touched here, so the switch moves when observeRetries emits.
    settingsInteractor.setNotificationsEnabled(!isRetryEnabled);
  }
}
