/*
 * Stands between the presenter and attached views: every call first records a command in
 * viewCommands, then, if views are attached, forwards the call to each one and lets the command's
 * strategy run afterApply. When no view is attached the method returns right after recording, so
 * the command waits in the queue for the next attach. Each command class stores its arguments and
 * resends them through apply, and its tag and strategy class decide how it is kept.
 */
package com.cysavio.secureapp.ui.photos.search;

import app.photos.media.element.model.VaultItem;
import app.sync.errors.AppError;

import com.cysavio.secureapp.ui.util.moxy.LatestSameTypeStrategy;
import com.cysavio.secureapp.ui.util.moxy.ReplaceByTagStrategy;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class PhotoSearchViewState extends MvpViewState<PhotoSearchView> implements PhotoSearchView {

  @Override
  public void showErrorMessage(AppError error) {
    ShowErrorMessageCommand command = new ShowErrorMessageCommand(error);
    // Recording comes before the view check, so the error is queued even with nothing attached.
    viewCommands.beforeApply(command);

    // No view: stop here, leaving the command queued; afterApply runs only after delivery.
    if (hasNotView()) {
      return;
    }

    for (PhotoSearchView viewState : views) {
      viewState.showErrorMessage(error);
    }

    // afterApply lets the strategy act once views have received the call, which for a
    // one-execution command drops it from the queue.
    viewCommands.afterApply(command);
  }

  @Override
  public void setEmptyState(boolean isSearching) {
    SetEmptyStateCommand command = new SetEmptyStateCommand(isSearching);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (PhotoSearchView viewState : views) {
      viewState.setEmptyState(isSearching);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void showShareFilesDialog(List<String> fileNames) {
    ShowShareFilesDialogCommand command = new ShowShareFilesDialogCommand(fileNames);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (PhotoSearchView viewState : views) {
      viewState.showShareFilesDialog(fileNames);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void showList() {
    ShowListCommand command = new ShowListCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (PhotoSearchView viewState : views) {
      viewState.showList();
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void submitList(List<? extends VaultItem> list) {
    SubmitListCommand command = new SubmitListCommand(list);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (PhotoSearchView viewState : views) {
      viewState.submitList(list);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void showListError(AppError appError) {
    ShowListErrorCommand command = new ShowListErrorCommand(appError);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (PhotoSearchView viewState : views) {
      viewState.showListError(appError);
    }

    viewCommands.afterApply(command);
  }

  /**
   * Tagged submitList and given LatestSameTypeStrategy; apply resends the stored list unchanged.
   */
  public class SubmitListCommand extends ViewCommand<PhotoSearchView> {
    public final List<? extends VaultItem> list;

    SubmitListCommand(List<? extends VaultItem> list) {
      super("submitList", LatestSameTypeStrategy.class);
      this.list = list;
    }

    public void apply(PhotoSearchView mvpView) {
      mvpView.submitList(list);
    }
  }

  public class ShowErrorMessageCommand extends ViewCommand<PhotoSearchView> {
    public final AppError error;

    ShowErrorMessageCommand(AppError error) {
      super("showErrorMessage", OneExecutionStateStrategy.class);
      this.error = error;
    }

    public void apply(PhotoSearchView mvpView) {
      mvpView.showErrorMessage(error);
    }
  }

  /**
   * Shares the list_state tag with ShowListCommand and ShowListErrorCommand; isSearching is
   * replayed exactly as passed.
   */
  public class SetEmptyStateCommand extends ViewCommand<PhotoSearchView> {
    public final boolean isSearching;

    SetEmptyStateCommand(boolean isSearching) {
      super("list_state", ReplaceByTagStrategy.class);
      this.isSearching = isSearching;
    }

    public void apply(PhotoSearchView mvpView) {
      mvpView.setEmptyState(isSearching);
    }
  }

  /**
   * One-shot command: the stored file names are kept only until they have been delivered once.
   */
  public class ShowShareFilesDialogCommand extends ViewCommand<PhotoSearchView> {
    public final List<String> fileNames;

    ShowShareFilesDialogCommand(List<String> fileNames) {
      super("showShareFilesDialog", OneExecutionStateStrategy.class);
      this.fileNames = fileNames;
    }

    public void apply(PhotoSearchView mvpView) {
      mvpView.showShareFilesDialog(fileNames);
    }
  }

  /**
   * Resends the mapped error into the list area under the shared list_state tag.
   */
  public class ShowListErrorCommand extends ViewCommand<PhotoSearchView> {
    public final AppError appError;

    ShowListErrorCommand(AppError appError) {
      super("list_state", ReplaceByTagStrategy.class);
      this.appError = appError;
    }

    public void apply(PhotoSearchView mvpView) {
      mvpView.showListError(appError);
    }
  }

  /**
   * Takes no arguments, so apply needs no stored state.
   */
  public class ShowListCommand extends ViewCommand<PhotoSearchView> {
    ShowListCommand() {
      super("list_state", ReplaceByTagStrategy.class);
    }

    public void apply(PhotoSearchView mvpView) {
      mvpView.showList();
    }
  }
}
