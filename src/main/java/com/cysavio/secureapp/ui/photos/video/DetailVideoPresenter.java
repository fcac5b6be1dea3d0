/*
 * Presents one video element. It observes the element by id and lets the user play, pause, share,
 * rename, delete it or open related screens, sending each result to the view state. Playback and
 * sharing both go through prepareFile, which waits for a received element, asks the interactor for
 * a local file, caches its path in filePath and streams progress to the view. Preparation runs in
 * its own CompositeDisposable, registered with the base presenter's disposables, so clearing it
 * cancels only preparation. The delete subscription is kept in viewSubscription, so a repeated
 * delete replaces the earlier one.
 */
package com.cysavio.secureapp.ui.photos.video;

import app.sync.errors.mapping.ErrorMapper;
import app.billing.sync.SubscriptionSync;
import app.elements.usecase.ElementsInteractor;
import app.billing.state.loading.model.LoadingInfo;
import app.photos.media.element.model.PhotoElement;
import app.util.RxUtils;
import com.cysavio.secureapp.ui.common.moxy.AppPresenter;

import io.reactivex.Scheduler;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import moxy.InjectViewState;

@InjectViewState
public final class DetailVideoPresenter extends
    AppPresenter<VideoView> {
  private final ElementsInteractor photoInteractor;

  private final CompositeDisposable disposables;

  private final String photoId;

  private final SubscriptionSync subscriptionInteractor;

  private PhotoElement photoElement;

  private String filePath;

  private boolean isPlaying;

  private boolean isFileReady;

  private Disposable viewSubscription;

  /**
   * Delete progress is hidden first, so a recreated view never starts with a spinner. Loading then
   * marks the video unavailable until its element arrives.
   */
  @Override protected void onFirstViewAttach() {
    super.onFirstViewAttach();

    getViewState().hideDeleteProgress();
    loadPhoto();
  }

  @Override public void onDestroy() {
    super.onDestroy();
  }

  private void loadPhoto() {
    getViewState().showVideoUnavailable();
    // If the element stream completes, the view goes back.
    Disposable disposable = photoInteractor.observePhoto(photoId)
        .observeOn(getScheduler())
        .subscribe(this::onVideoInfoReceived, this::onPhotoLoadingError,
            getViewState()::goBack);
    addDisposable(disposable);
  }

  public void onDeletePhotoClicked() {
    // A blocked subscription shows the lock dialog whether or not an element has arrived.
    // Otherwise nothing happens until the first element is received.
    if (subscriptionInteractor.isBlocked()) {
      getViewState().showHellLockDialog();
    } else {
      if (photoElement == null) {
        return;
      }
      getViewState().confirmDeletePhoto(photoElement);
    }
  }

  /**
   * Runs the delete flow for the current photo element.
   */
  public void deletePhoto() {
    getViewState().showDeleteProgress();
    // Drops a still-active earlier delete, so two taps cannot both reach onPhotoDeleted and call
    // goBack twice.
    RxUtils.removeIfNotDisposed(viewSubscription, getDisposables());

    viewSubscription = photoInteractor.deletePhoto(photoElement)
        .observeOn(getScheduler())
        .subscribe(this::onPhotoDeleted, this::onDefaultError);
    getDisposables().add(viewSubscription);
  }

  private void onDefaultError(Throwable throwable) {
    getViewState().showErrorMessage(
        getErrorParser().toErrorResult(throwable));
  }

  private void onPhotoDeleted() {
    getViewState().goBack();
  }

  private void onPhotoLoadingError(Throwable throwable) {
    getViewState().showVideoErrorMessage(
        getErrorParser().toErrorResult(throwable));
  }

  private void onVideoInfoReceived(PhotoElement photoElement) {
    // Only the first emission fills the file info on screen. Later emissions just replace the
    // stored element, which later actions then use.
    if (this.photoElement == null) {
      getViewState().showVideoFileInfo(photoElement);
    }
    this.photoElement = photoElement;
  }

  /**
   * The view's hideVideoPlayer hides the thumbnail and plays; hideVideoLoading pauses.
   */
  public void togglePlayPause() {
    if (isPlaying) {
      isPlaying = false;
      getViewState().hideVideoLoading();
    } else {
      isPlaying = true;
      getViewState().hideVideoPlayer();
    }
  }

  public void cancelLoading() {
    // clear keeps the composite usable and still registered with the parent, so playback or
    // sharing can start a new preparation afterwards.
    disposables.clear();
  }

  public void pausePlayback() {
    // Acts only while playing, so a second call does nothing.
    if (isPlaying) {
      isPlaying = false;
      getViewState().hideVideoLoading();
    }
  }

  public void onPlaybackCompleted() {
    // Resets the flag, so the next playVideo toggles into play instead of pausing.
    isPlaying = false;
    getViewState().showVideoLoaded();
  }

  public void playVideo() {
    // First call: filePath is null, so the file is prepared, the player opens and playback starts
    // with isPlaying true. Once isFileReady is set, later calls only toggle between pause and
    // play.
    if (filePath == null || !isFileReady) {
      prepareFile(path -> {
        filePath = path;
        getViewState().openVideoPlayer(path);
        getViewState().hideVideoPlayer();
        isPlaying = true;
        isFileReady = true;
        return Unit.INSTANCE;
      });
    } else {
      togglePlayPause();
    }
  }

  public void shareFile() {
    // Shares the cached path at once if one exists. Otherwise it prepares the file first, showing
    // progress.
    prepareFile(new ShareFileDialogAdapter(getViewState()));
  }

  // Resolves a local file path for the video, reusing the cached one when present.
  private void prepareFile(Function1<? super String, Unit> pathReady) {
    // Before any element has arrived the callback is never invoked, so the caller gets no result.
    if (photoElement == null) {
      return;
    }
    if (filePath != null) {
      pathReady.invoke(filePath);
      return;
    }
    // Cancels any preparation in progress, so only one uploadPhoto call and one progress
    // subscription are active at a time.
    disposables.clear();

    PublishSubject<LoadingInfo> progressListener =
        PublishSubject.create();

    disposables.add(photoInteractor.uploadPhoto(photoElement, progressListener)
        .observeOn(getScheduler())
        .doOnSubscribe(disposable -> getViewState().showPrepareProgress())
        .doFinally(() -> getViewState().hidePrepareProgress())
        .subscribe(p -> {
          // Only the first entry of the returned list is used as the path, and it is cached for
          // later calls.
          filePath = p.get(0);
          pathReady.invoke(filePath);
        }, this::onDefaultError));

    // Progress events pass on the UI scheduler to the view's preparePlayback.
    disposables.add(progressListener.observeOn(getScheduler())
        .subscribe(new FunctionConsumer(new UpdateFileStateAdapter(getViewState()))));
  }

  public DetailVideoPresenter(String id, ElementsInteractor photoInteractor,
      SubscriptionSync subscriptionInteractor, Scheduler uiScheduler,
      ErrorMapper errorParser) {
    super(uiScheduler, errorParser);

    this.photoId = id;
    this.photoInteractor = photoInteractor;
    this.subscriptionInteractor = subscriptionInteractor;

    // Nesting this composite in the base disposables means the presenter's own teardown also
    // disposes it.
    disposables = new CompositeDisposable();
    getDisposables().add(disposables);
  }

  public void showEditPhoto() {
    // Passes the current element as it is, which is null before the first emission. The same holds
    // for the two screen actions below.
    getViewState().showRenameFileDialog(photoElement);
  }

  public void renamePhoto(String text, String id) {
    // Renames using the given id, not photoId. Success needs no handling, and errors go to the
    // view.
    Disposable disposable = photoInteractor.createFile(text, id)
        .observeOn(getScheduler())
        .subscribe(NoOpAction.INSTANCE, this::onDefaultError);
    addDisposable(disposable);
  }

  public void showFullPhoto() {
    getViewState().showMoveFileScreen(photoElement);
  }

  public void showPhotoInfo() {
    getViewState().showFilePropertiesScreen(photoElement);
  }
}
