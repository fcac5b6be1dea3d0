/*
 * Drives the photo search screen: it runs a search for the current query, sends results or errors
 * to the view on the UI scheduler, and starts delete, edit and share actions. The first view
 * attach shows a non-search empty state and starts a search with a null query; after that, only a
 * changed query passed to setQuery restarts the search, and searchDisposable tracks the live one.
 * Subscriptions go to the presenter's disposables or autoDispose, and every failure is turned into
 * an AppError by ErrorMapper before it reaches the view.
 */
package com.cysavio.secureapp.ui.photos.search;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.elements.usecase.ElementsInteractor;
import app.photos.media.element.model.PhotoElement;
import app.photos.media.element.model.VaultItem;
import app.util.RxUtils;
import app.sync.errors.mapping.ErrorMapper;

import com.cysavio.secureapp.ui.util.moxy.RxMvpPresenter;

import io.reactivex.disposables.Disposable;

import java.util.List;

import moxy.InjectViewState;

@InjectViewState
public final class PhotoSearchPresenter extends RxMvpPresenter<PhotoSearchView> {

  private final ElementsInteractor filesInteractor;
  private final io.reactivex.Scheduler uiScheduler;
  private final ErrorMapper errorParser;

  @Nullable
  private Disposable searchDisposable = null;

  @Nullable
  private String searchQuery;

  public PhotoSearchPresenter(
      @NonNull ElementsInteractor filesInteractor,
      @NonNull io.reactivex.Scheduler uiScheduler,
      @NonNull ErrorMapper errorParser) {
    this.filesInteractor = filesInteractor;
    this.uiScheduler = uiScheduler;
    this.errorParser = errorParser;
  }

  @Override
  protected void onFirstViewAttach() {
    super.onFirstViewAttach();

    // Shows a non-search empty state before any results arrive.
    getViewState().setEmptyState(false);
    searchPhotos();
  }

  /**
   * Each call replaces searchDisposable. The previous one is passed to removeIfNotDisposed first,
   * so only the newest query's subscription is kept here.
   */
  private void searchPhotos() {

    //kill latest search
    RxUtils.removeIfNotDisposed(searchDisposable, getDisposables());

    searchDisposable =
        filesInteractor.searchElements(searchQuery)
            .observeOn(uiScheduler)
            .subscribe(this::onPhotoListReceived, this::onListError);

    final Disposable disposable = this.searchDisposable;
    getDisposables().add(disposable);
  }

  private void onPhotoListReceived(List<? extends VaultItem> photoElementList) {
    showPhotoList(photoElementList);
  }

  private void showPhotoList(final List<? extends VaultItem> photoElementList) {
    getViewState().submitList(photoElementList);

    // Example: an empty result with query "" or null gives setEmptyState(false); with "cat" it
    // gives setEmptyState(true), marking a search with no matches.
    if (photoElementList.isEmpty()) {
      final boolean hasQuery = !TextUtils.isEmpty(searchQuery);
      getViewState().setEmptyState(hasQuery);
    } else {
      getViewState().showList();
    }
  }

  public void deletePhoto(@NonNull PhotoElement photoElement) {
    autoDispose(filesInteractor.deletePhoto(photoElement)
        .observeOn(uiScheduler)
        .subscribe(DeletePhotoAction.INSTANCE, this::onDefaultError));
  }

  public void editPhoto(@NonNull String text, @NonNull String id) {
    autoDispose(filesInteractor.createFile(text, id)
        .observeOn(uiScheduler)
        .subscribe(EditPhotoAction.INSTANCE, this::onDefaultError));
  }

  private void onListError(Throwable throwableError) {
    showListError(throwableError);
  }

  private void showListError(final Throwable throwableError) {
    getViewState().showListError(errorParser.toErrorResult(throwableError));
  }

  public void setQuery(@NonNull String newQuery) {
    // Setting the same text again does nothing, so no duplicate search is started.
    if (!TextUtils.equals(this.searchQuery, newQuery)) {
      this.searchQuery = newQuery;
      searchPhotos();
    }
  }

  private void showError(final Throwable throwableError) {
    getViewState().showErrorMessage(errorParser.toErrorResult(throwableError));
  }

  public void shareFile(@NonNull PhotoElement photoElement) {
    // Passes null as the second argument; the resulting list of strings goes straight to the
    // view's share dialog.
    autoDispose(filesInteractor.uploadPhoto(photoElement, null)
        .observeOn(uiScheduler)
        .subscribe(getViewState()::showShareFilesDialog, this::onDefaultError));
  }

  private void onDefaultError(final Throwable throwableError) {
    showError(throwableError);
  }
}
