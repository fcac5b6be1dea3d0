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
 * attached, and what is replayed when a view reattaches. The method names are the tags and command
 * names of PhotoListViewState.
 */
public interface PhotoListView extends MvpView {
  /**
   * SkipStrategy calls are not queued. A call made while detached is lost.
   */
  @StateStrategyType(SkipStrategy.class)
  void startDetailPhotoScreen(PhotoElement element);

  @StateStrategyType(SkipStrategy.class)
  void showConfirmDeleteFolderDialog(FolderElement element);

  /**
   * AddToEndSingleStrategy keeps only the latest call of this method, and that call is replayed on
   * reattach. A null folder means the root list.
   */
  @StateStrategyType(AddToEndSingleStrategy.class)
  void showFolderInfo(FolderElement element);

  @StateStrategyType(SkipStrategy.class)
  void startSearchScreen();

  @StateStrategyType(AddToEndSingleStrategy.class)
  void showOrderType(SortOrder order);

  /**
   * importPhotoState, clearImportPhotoState and updateImportProgress share one tag.
   */
  @StateStrategyType(value = ReplaceByTagStrategy.class, tag = "import_photo_state")
  void importPhotoState(LoadingInfo lastInfo, LoadingInfo newInfo);

  @StateStrategyType(SkipStrategy.class)
  void launchFolderScreen(FolderElement folder);

  @StateStrategyType(SkipStrategy.class)
  void showRenameFolderDialog(FolderElement folder);

  @StateStrategyType(value = ReplaceByTagStrategy.class, tag = "import_photo_state")
  void clearImportPhotoState();

  @StateStrategyType(SkipStrategy.class)
  void showCreateFolderDialog();

  /**
   * OneExecutionStateStrategy delivers the call once and then drops it. detectPreset asks the crop
   * screen to tell a passport from an id card.
   */
  @StateStrategyType(OneExecutionStateStrategy.class)
  void startCropImageScreen(String path, boolean detectPreset);

  @StateStrategyType(OneExecutionStateStrategy.class)
  void showErrorMessage(AppError error);

  @StateStrategyType(OneExecutionStateStrategy.class)
  void closeScreen();

  /**
   * The list_state tag groups setListFlags, resetListState, clearList and showListError.
   */
  @StateStrategyType(value = ReplaceByTagStrategy.class, tag = "list_state")
  void setListFlags(boolean showData, boolean empty);

  @StateStrategyType(value = ReplaceByTagStrategy.class, tag = "list_state")
  void resetListState();

  @StateStrategyType(SkipStrategy.class)
  void onItemUnselected(VaultItem element, int position);

  @StateStrategyType(OneExecutionStateStrategy.class)
  void showHellLockDialog();

  /**
   * The prepare_state tag groups resetPrepareState, prepareState and prepareStateWithPhotos.
   */
  @StateStrategyType(value = ReplaceByTagStrategy.class, tag = "prepare_state")
  void resetPrepareState();

  @StateStrategyType(SkipStrategy.class)
  void showConfirmDeletePhotoDialog(Collection<? extends VaultItem> elements);

  @StateStrategyType(value = ReplaceByTagStrategy.class, tag = "prepare_state")
  void prepareState();

  @StateStrategyType(value = ReplaceByTagStrategy.class, tag = "prepare_state")
  void prepareStateWithPhotos(LoadingInfo lastInfo, LoadingInfo newInfo);

  @StateStrategyType(OneExecutionStateStrategy.class)
  void showShareFilesDialog(List<String> paths);

  @StateStrategyType(SkipStrategy.class)
  void onItemSelected(VaultItem element, int position);

  @StateStrategyType(value = ReplaceByTagStrategy.class, tag = "list_state")
  void clearList();

  /**
   * Only the last list passed here is replayed. Earlier lists are not kept.
   */
  @StateStrategyType(AddToEndSingleStrategy.class)
  void submitList(List<? extends VaultItem> elements);

  @StateStrategyType(SkipStrategy.class)
  void showRenamePhotoDialog(PhotoElement element);

  @StateStrategyType(SkipStrategy.class)
  void showMoveFileScreen(PhotoElement element);

  @StateStrategyType(SkipStrategy.class)
  void launchMoveFilesScreen(Collection<? extends VaultItem> elements);

  @StateStrategyType(value = ReplaceByTagStrategy.class, tag = "list_state")
  void showListError(AppError error);

  @StateStrategyType(SkipStrategy.class)
  void showPurchaseDialog(int count);

  @StateStrategyType(value = ReplaceByTagStrategy.class, tag = "import_photo_state")
  void updateImportProgress(int count);

  @StateStrategyType(SkipStrategy.class)
  void setItemsSelected(boolean selected);

  @StateStrategyType(SkipStrategy.class)
  void showImportPhotoDialog();

  @StateStrategyType(AddToEndSingleStrategy.class)
  void showSelectionMode(int selectedCount);

  @StateStrategyType(SkipStrategy.class)
  void showChangeFolderColorScreen(FolderElement folder);
}
