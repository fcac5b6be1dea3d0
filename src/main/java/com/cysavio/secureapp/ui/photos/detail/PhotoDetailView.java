/*
 * Declares the commands a presenter sends to the photo detail screen, each tagged with a Moxy
 * state strategy that decides whether the call is kept for a view that attaches later.
 * OneExecutionStateStrategy calls run once, possibly deferred until a view exists. SkipStrategy
 * calls reach only views attached at that moment. AddToEndSingleStrategy calls stay queued, so a
 * recreated view is brought back to the latest photo state.
 */
package com.cysavio.secureapp.ui.photos.detail;

import app.billing.state.loading.model.LoadingInfo;
import app.photos.media.element.model.PhotoElement;
import app.sync.errors.AppError;

import java.util.List;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;
import moxy.viewstate.strategy.StateStrategyType;
import com.cysavio.secureapp.ui.util.moxy.ReplaceByTagStrategy;

public interface PhotoDetailView extends MvpView {

    /**
     * Skipped rather than queued, so a delete confirmation requested while no view is attached is
     * dropped, not shown later.
     */
    @StateStrategyType(SkipStrategy.class)
    void showConfirmDeletePhotoDialog(PhotoElement file);

    /**
     * Shares the "prepare_state" tag with showPrepareProgress and showPrepareEmpty, so the three
     * give ReplaceByTagStrategy one tag for the preparation state.
     */
    @StateStrategyType(value = ReplaceByTagStrategy.class, tag = "prepare_state")
    void prepareData(LoadingInfo state);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showRenameFileDialog(PhotoElement file);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showErrorMessage(AppError error);

    @StateStrategyType(value = AddToEndSingleStrategy.class, tag = "photo_state")
    void showPhotoState(PhotoElement photo, boolean isShared);

    @StateStrategyType(value = AddToEndSingleStrategy.class, tag = "photo_state")
    void showPhotoDetails();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showHellLockDialog();

    @StateStrategyType(value = ReplaceByTagStrategy.class, tag = "delete_state")
    void showDeleteProgress();

    @StateStrategyType(value = ReplaceByTagStrategy.class, tag = "prepare_state")
    void showPrepareProgress();

    @StateStrategyType(value = ReplaceByTagStrategy.class, tag = "prepare_state")
    void showPrepareEmpty();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void goBack();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showShareFilesDialog(List<String> filePaths);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showMoveFileScreen(PhotoElement file);

    @StateStrategyType(value = ReplaceByTagStrategy.class, tag = "delete_state")
    void showDeleteOptions();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showFilePropertiesScreen(PhotoElement file);

    @StateStrategyType(value = AddToEndSingleStrategy.class, tag = "photo_state")
    void showPhotoData(AppError photo);

}
