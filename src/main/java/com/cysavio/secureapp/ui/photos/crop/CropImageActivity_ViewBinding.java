package com.cysavio.secureapp.ui.photos.crop;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import app.main.ViewIds;

import com.theartofdev.edmodo.cropper.CropImageView;

public final class CropImageActivity_ViewBinding implements Unbinder {
    /**
     * Fills each activity field from the view with the matching id under the given root. The
     * quoted text names the field, and the activity must declare fields with these names and
     * types.
     */
    public CropImageActivity_ViewBinding(CropImageActivity cropImageActivity, View view) {
        cropImageActivity.cropImageView = butterknife.b.a_2.c(view, ViewIds.cropImageView, "field 'cropImageView'", CropImageView.class);
        cropImageActivity.btnSave = butterknife.b.a_2.b(view, ViewIds.btnSave, "field 'btnSave'");
        cropImageActivity.toolbar = butterknife.b.a_2.c(view, ViewIds.toolbar, "field 'toolbar'", Toolbar.class);
        cropImageActivity.btnRotateLeft = butterknife.b.a_2.b(view, ViewIds.btnRotateLeft, "field 'btnRotateLeft'");
        cropImageActivity.btnRotateRight = butterknife.b.a_2.b(view, ViewIds.btnRotateRight, "field 'btnRotateRight'");
        cropImageActivity.btnCancel = butterknife.b.a_2.b(view, ViewIds.btnCancel, "field 'btnCancel'");
        cropImageActivity.btnUndo = butterknife.b.a_2.b(view, ViewIds.btnUndo, "field 'btnUndo'");
        cropImageActivity.btnRestore = butterknife.b.a_2.b(view, ViewIds.btnRestore, "field 'btnRestore'");
    }
}
