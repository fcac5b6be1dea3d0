package com.cysavio.secureapp.ui.photos.list;

import java.util.Collection;
import java.util.List;

import app.photos.media.element.model.FolderElement;
import app.photos.media.element.model.PhotoElement;
import app.photos.media.element.model.SortOrder;
import app.photos.media.element.model.VaultItem;
import app.billing.state.loading.model.LoadingInfo;
import app.sync.errors.AppError;

import com.cysavio.secureapp.ui.util.moxy.ReplaceByTagStrategy;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * Moxy view for the photo list. Each strategy decides what happens to a call made while no view is
 * attached, and what is replayed when a view reattaches.
 */
public interface PhotoListView extends MvpView {
  /**
   * SkipStrategy calls are not queued. A call made while detached is lost.
   */
  @StateStrategyType(SkipStrategy.class)
  void showItem(PhotoElement item);

  @StateStrategyType(SkipStrategy.class)
  void openFolder(FolderElement folder);

  /**
   * AddToEndSingleStrategy keeps only the latest call of this method, and that call is replayed on
   * reattach.
   */
  @StateStrategyType(AddToEndSingleStrategy.class)
  void addFolder(FolderElement folder);

  @StateStrategyType(SkipStrategy.class)
  void updateView();

  @StateStrategyType(AddToEndSingleStrategy.class)
  void showOrder(SortOrder orderType);

  /**
   * Methods tagged import_photo_state here, at 224 and at 290 share one tag.
   */
  @StateStrategyType(value = ReplaceByTagStrategy.class, tag = "import_photo_state")
  void showImportProgress(LoadingInfo progressState, LoadingInfo loadingInfo);

  @StateStrategyType(SkipStrategy.class)
  void showFolderMenu(FolderElement folder);

  @StateStrategyType(SkipStrategy.class)
  void renameFolder(FolderElement folder);

  @StateStrategyType(value = ReplaceByTagStrategy.class, tag = "import_photo_state")
  void showImportState();

  @StateStrategyType(SkipStrategy.class)
  void notifyDataSetChanged();

  /**
   * OneExecutionStateStrategy delivers the call once and then drops it.
   */
  @StateStrategyType(OneExecutionStateStrategy.class)
  void showMessage(String message, boolean success);

  @StateStrategyType(OneExecutionStateStrategy.class)
  void showError(AppError error);

  @StateStrategyType(OneExecutionStateStrategy.class)
  void showProgress();

  /**
   * The list_state tag groups showListContent, showListProgress, hideListProgress and
   * showListRequestError.
   */
  @StateStrategyType(value = ReplaceByTagStrategy.class, tag = "list_state")
  void showListContent(boolean first, boolean second);

  @StateStrategyType(value = ReplaceByTagStrategy.class, tag = "list_state")
  void showListProgress();

  @StateStrategyType(SkipStrategy.class)
  void changeItem(VaultItem item, int position);

  @StateStrategyType(OneExecutionStateStrategy.class)
  void hideProgress();

  /**
   * The prepare_state tag groups prepareImport, prepareState and prepareImportProgress.
   */
  @StateStrategyType(value = ReplaceByTagStrategy.class, tag = "prepare_state")
  void prepareImport();

  @StateStrategyType(SkipStrategy.class)
  void deletePhotos(Collection<? extends VaultItem> items);

  @StateStrategyType(value = ReplaceByTagStrategy.class, tag = "prepare_state")
  void prepareState();

  @StateStrategyType(value = ReplaceByTagStrategy.class, tag = "prepare_state")
  void prepareImportProgress(LoadingInfo progressState, LoadingInfo loadingInfo);

  @StateStrategyType(OneExecutionStateStrategy.class)
  void showDeletedPaths(List<String> deletedPaths);

  @StateStrategyType(SkipStrategy.class)
  void updateItem(VaultItem item, int position);

  @StateStrategyType(value = ReplaceByTagStrategy.class, tag = "list_state")
  void hideListProgress();

  /**
   * Only the last batch passed here is replayed. Earlier batches are not kept.
   */
  @StateStrategyType(AddToEndSingleStrategy.class)
  void addElements(List<? extends VaultItem> elements);

  @StateStrategyType(SkipStrategy.class)
  void showBottomMenu(PhotoElement item);

  @StateStrategyType(SkipStrategy.class)
  void openPhoto(PhotoElement item);

  @StateStrategyType(SkipStrategy.class)
  void removeElements(Collection<? extends VaultItem> items);

  @StateStrategyType(value = ReplaceByTagStrategy.class, tag = "list_state")
  void showListRequestError(AppError error);

  @StateStrategyType(SkipStrategy.class)
  void showCount(int count);

  @StateStrategyType(value = ReplaceByTagStrategy.class, tag = "import_photo_state")
  void showImportCount(int count);

  @StateStrategyType(SkipStrategy.class)
  void showEmptyState(boolean visible);

  @StateStrategyType(SkipStrategy.class)
  void showEmpty();

  @StateStrategyType(AddToEndSingleStrategy.class)
  void showPosition(int position);

  @StateStrategyType(SkipStrategy.class)
  void folderMenuClick(FolderElement folder);
}
