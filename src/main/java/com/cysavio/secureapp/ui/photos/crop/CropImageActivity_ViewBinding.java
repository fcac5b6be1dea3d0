/*
 * Binds the crop screen's widgets. The constructor looks up each view by its id under the given
 * root view and stores it straight into the matching field of the activity. The activity's fields
 * are therefore set only after it passes its inflated layout root here.
 */
package com.cysavio.secureapp.ui.photos.crop;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import app.main.ViewIds;

import com.theartofdev.edmodo.cropper.CropImageView;

public final class CropImageActivity_ViewBinding implements Unbinder {
    public CropImageActivity_ViewBinding(CropImageActivity cropImageActivity, View view) {
        // A missing id makes the lookup throw, and the quoted field text only names the field in
        // that error. The AsType variant also casts the found view to the given class.
        cropImageActivity.cropImageView = butterknife.internal.Utils.findRequiredViewAsType(view, ViewIds.cropImageView, "field 'cropImageView'", CropImageView.class);
        cropImageActivity.btnSave = butterknife.internal.Utils.findRequiredView(view, ViewIds.btnSave, "field 'btnSave'");
        cropImageActivity.toolbar = butterknife.internal.Utils.findRequiredViewAsType(view, ViewIds.toolbar, "field 'toolbar'", Toolbar.class);
        cropImageActivity.btnRotateLeft = butterknife.internal.Utils.findRequiredView(view, ViewIds.btnRotateLeft, "field 'btnRotateLeft'");
        cropImageActivity.btnRotateRight = butterknife.internal.Utils.findRequiredView(view, ViewIds.btnRotateRight, "field 'btnRotateRight'");
        cropImageActivity.btnCancel = butterknife.internal.Utils.findRequiredView(view, ViewIds.btnCancel, "field 'btnCancel'");
        cropImageActivity.btnUndo = butterknife.internal.Utils.findRequiredView(view, ViewIds.btnUndo, "field 'btnUndo'");
        cropImageActivity.btnRestore = butterknife.internal.Utils.findRequiredView(view, ViewIds.btnRestore, "field 'btnRestore'");
    }

    @Override
    public void unbind() {
        // The activity keeps its view fields; nothing is held here.
    }
}
