/*
 * Declares the commands the crop screen's view accepts. Reset and rotate share the tag "state", so
 * Moxy keeps only the latest of the two for replay.
 */
package com.cysavio.secureapp.ui.photos.crop;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.StateStrategyType;

public interface CropImageView2 extends MvpView {
    @StateStrategyType(tag = "state", value = AddToEndSingleTagStrategy.class)
    void reset();

    @StateStrategyType(tag = "state", value = AddToEndSingleTagStrategy.class)
    void rotate(int degrees);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showUndoButtonEnabled(boolean enabled);
}
