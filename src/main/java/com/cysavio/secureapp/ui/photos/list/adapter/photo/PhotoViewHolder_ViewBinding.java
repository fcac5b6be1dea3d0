/*
 * Binds a photo list item's views into the PhotoViewHolder fields with ButterKnife. The
 * constructor looks each view up by id under the given root view and assigns it. unbind does
 * nothing, so the fields keep their views afterward.
 */
package com.cysavio.secureapp.ui.photos.list.adapter.photo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.main.ViewIds;

public final class PhotoViewHolder_ViewBinding implements Unbinder {
    public PhotoViewHolder_ViewBinding(PhotoViewHolder photoViewHolder, View view) {
        // Each findRequiredViewAsType call throws if the id is missing under view or the found
        // view is not of the given class; the quoted field name goes into that error message.
        photoViewHolder.ivPhoto = (ImageView) Utils.findRequiredViewAsType(view, ViewIds.ivPhoto, "field 'ivPhoto'", ImageView.class);
        photoViewHolder.ivPhotoPlaceholder = (ImageView) Utils.findRequiredViewAsType(view, ViewIds.ivPhotoPlaceholder, "field 'ivPhotoPlaceholder'", ImageView.class);
        photoViewHolder.ivMore = (ImageView) Utils.findRequiredViewAsType(view, ViewIds.ivMore, "field 'ivMore'", ImageView.class);
        photoViewHolder.tvState = (TextView) Utils.findRequiredViewAsType(view, ViewIds.tvState, "field 'tvState'", TextView.class);
        photoViewHolder.ivState = (ImageView) Utils.findRequiredViewAsType(view, ViewIds.ivState, "field 'ivState'", ImageView.class);
        // stateContainer, checkView and disableView are stored as plain Views, so only their
        // presence is checked, not their class.
        photoViewHolder.stateContainer = Utils.findRequiredView(view, ViewIds.stateContainer, "field 'stateContainer'");
        photoViewHolder.checkView = Utils.findRequiredView(view, ViewIds.checkView, "field 'checkView'");
        photoViewHolder.clContainer = (ConstraintLayout) Utils.findRequiredViewAsType(view, ViewIds.clContainer, "field 'clContainer'", ConstraintLayout.class);
        photoViewHolder.ivVideoIcon = (ImageView) Utils.findRequiredViewAsType(view, ViewIds.ivVideoIcon, "field 'ivVideoIcon'", ImageView.class);
        photoViewHolder.disableView = Utils.findRequiredView(view, ViewIds.disableView, "field 'disableView'");
    }

    @Override
    public void unbind() {
        // No references are held, so there is nothing to release.
    }
}
