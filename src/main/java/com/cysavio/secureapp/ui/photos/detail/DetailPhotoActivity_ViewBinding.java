/*
 * Looks up the photo detail screen's views inside the given root view and assigns them to the
 * activity's fields: the zoomable photo view, the delete button, the container and the toolbar.
 * Every lookup is required, so a layout that lacks any of these ids fails while binding.
 */
package com.cysavio.secureapp.ui.photos.detail;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.github.chrisbanes.photoview.PhotoView;
import com.cysavio.secureapp.R;

public final class DetailPhotoActivity_ViewBinding implements Unbinder {
	public DetailPhotoActivity_ViewBinding(final DetailPhotoActivity detailPhotoActivity, View view) {
		detailPhotoActivity.ivPhoto = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.ivPhoto, "field 'ivPhoto'", PhotoView.class);
		detailPhotoActivity.btnDelete = butterknife.internal.Utils.findRequiredView(view, R.id.btnDelete, "field 'btnDelete'");
		detailPhotoActivity.clContainer = butterknife.internal.Utils.findRequiredView(view, R.id.clContainer, "field 'clContainer'");
		detailPhotoActivity.toolbar = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
	}


	public void unbind() {
	}
}
