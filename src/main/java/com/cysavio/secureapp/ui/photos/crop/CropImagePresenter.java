/*
 * Drives the crop screen's rotate, undo and reset actions through the Moxy view state, enabling
 * the undo button only after a rotate call.
 */
package com.cysavio.secureapp.ui.photos.crop;

import moxy.InjectViewState;
import moxy.MvpPresenter;

@InjectViewState
public final class CropImagePresenter extends MvpPresenter<CropImageView2> {
    /**
     * Holds the last angle passed to rotate, which rotateBack negates, so 90 becomes -90.
     */
    private int rotation;

    public final void resetCropState() {
        getViewState().reset();
        getViewState().showUndoButtonEnabled(false);
    }

    public final void rotate(int rotation) {
        this.rotation = rotation;
        getViewState().rotate(rotation);
        getViewState().showUndoButtonEnabled(true);
    }

    // Undoes the last rotation.
    public final void rotateBack() {
        getViewState().rotate(-rotation);
        getViewState().showUndoButtonEnabled(false);
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        getViewState().showUndoButtonEnabled(false);
    }
}
