/*
 * Declares the three calls the properties screen accepts, each with a Moxy strategy: the shown
 * properties stay queued with only the latest kept, while an error or going back runs once.
 */
package com.cysavio.secureapp.ui.photos.properties;

import app.sync.errors.AppError;
import app.photos.media.element.model.PhotoElement;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

public interface FilePropertiesView extends MvpView {
    @StateStrategyType(AddToEndSingleStrategy.class)
    void showFileProperties(PhotoElement photoElement);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showError(AppError error);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void goBack();
}
