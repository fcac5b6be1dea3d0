/*
 * Declares the commands the search screen accepts, each with a Moxy strategy deciding how it is
 * kept for replay.
 */
package com.cysavio.secureapp.ui.photos.search;

import androidx.annotation.NonNull;

import app.photos.media.element.model.VaultItem;
import app.sync.errors.AppError;

import com.cysavio.secureapp.ui.util.moxy.LatestSameTypeStrategy;
import com.cysavio.secureapp.ui.util.moxy.ReplaceByTagStrategy;

import java.util.List;

import moxy.MvpView;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

public interface PhotoSearchView extends MvpView {

  /**
   * showList, showListError and setEmptyState share the tag list_state, which is passed to
   * ReplaceByTagStrategy as one key.
   */
  @StateStrategyType(value = ReplaceByTagStrategy.class, tag = "list_state")
  void showList();

  @StateStrategyType(LatestSameTypeStrategy.class)
  void submitList(List<? extends VaultItem> photoElements);

  /**
   * One-shot: Moxy delivers it once and does not replay it on reattach.
   */
  @StateStrategyType(OneExecutionStateStrategy.class)
  void showErrorMessage(AppError errorStatusCode);

  @StateStrategyType(value = ReplaceByTagStrategy.class, tag = "list_state")
  void showListError(AppError errorStatusCode);

  @StateStrategyType(OneExecutionStateStrategy.class)
  void showShareFilesDialog(@NonNull List<String> shareUris);

  @StateStrategyType(value = ReplaceByTagStrategy.class, tag = "list_state")
  void setEmptyState(boolean isSearch);
}
