/*
 * Declares the commands a video screen accepts from its presenter, each annotated with the Moxy
 * state strategy that decides whether a call is kept and replayed to a view that attaches later.
 * Calls that share a tag such as video_state, prepare_state or delete_state form one group of
 * screen state, while the others are delivered once or skipped.
 */
package com.cysavio.secureapp.ui.photos.video;

import app.sync.errors.AppError;
import app.billing.state.loading.model.LoadingInfo;
import app.photos.media.element.model.PhotoElement;
import com.cysavio.secureapp.ui.util.moxy.ReplaceByTagStrategy;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;
import moxy.viewstate.strategy.StateStrategyType;

public interface VideoView extends MvpView {

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showRenameFileDialog(PhotoElement file);

    @StateStrategyType(value = ReplaceByTagStrategy.class, tag = "video_state")
    void showVideoFileInfo(PhotoElement file);

    /**
     * SkipStrategy keeps no record, so a confirmation requested while no view is attached is lost
     * rather than shown later.
     */
    @StateStrategyType(value = SkipStrategy.class)
    void confirmDeletePhoto(PhotoElement file);

    /**
     * Grouped under the prepare_state tag with showPrepareProgress and hidePrepareProgress, so all
     * three are handled by ReplaceByTagStrategy under one key.
     */
    @StateStrategyType(value = ReplaceByTagStrategy.class, tag = "prepare_state")
    void preparePlayback(LoadingInfo state);

    @StateStrategyType(value = ReplaceByTagStrategy.class, tag = "video_state")
    void showVideoLoaded();

    @StateStrategyType(value = ReplaceByTagStrategy.class, tag = "video_state")
    void hideVideoLoading();

    @StateStrategyType(value = OneExecutionStateStrategy.class)
    void showShareFileDialog(String path);

    @StateStrategyType(value = OneExecutionStateStrategy.class)
    void showErrorMessage(AppError error);

    @StateStrategyType(value = ReplaceByTagStrategy.class, tag = "video_state")
    void hideVideoPlayer();

    /**
     * Unlike the other video_state calls this uses AddToEndSingleStrategy, so the tag is given but
     * that strategy, not ReplaceByTagStrategy, decides which queued commands it displaces.
     */
    @StateStrategyType(value = AddToEndSingleStrategy.class, tag = "video_state")
    void showVideoUnavailable();

    @StateStrategyType(value = OneExecutionStateStrategy.class)
    void goBack();

    @StateStrategyType(value = OneExecutionStateStrategy.class)
    void showMoveFileScreen(PhotoElement file);

    @StateStrategyType(value = ReplaceByTagStrategy.class, tag = "delete_state")
    void showDeleteProgress();

    @StateStrategyType(value = ReplaceByTagStrategy.class, tag = "delete_state")
    void hideDeleteProgress();

    @StateStrategyType(value = ReplaceByTagStrategy.class, tag = "prepare_state")
    void hidePrepareProgress();

    @StateStrategyType(value = ReplaceByTagStrategy.class, tag = "prepare_state")
    void showPrepareProgress();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showFilePropertiesScreen(PhotoElement file);

    @StateStrategyType(value = AddToEndSingleStrategy.class, tag = "video_state")
    void showVideoErrorMessage(AppError error);

    @StateStrategyType(value = OneExecutionStateStrategy.class)
    void openVideoPlayer(String filePath);

    @StateStrategyType(value = OneExecutionStateStrategy.class)
    void showHellLockDialog();

}
