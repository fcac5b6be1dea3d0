/*
 * Binds the move screen's views into MoveFileActivity fields with ButterKnife, looking each up by
 * id under the given root view. unbind releases nothing, so the fields keep their views.
 */
package com.cysavio.secureapp.ui.photos.move;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.main.ViewIds;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class MoveFileActivity_ViewBinding implements Unbinder {
    public MoveFileActivity_ViewBinding(MoveFileActivity moveFileActivity, View view) {
        // Each typed lookup throws when the id is absent or the view has a different class, naming
        // the field in the message.
        moveFileActivity.tvEmpty = (TextView) Utils.findRequiredViewAsType(view, ViewIds.tvEmpty, "field 'tvEmpty'", TextView.class);
        moveFileActivity.tvAdd = (TextView) Utils.findRequiredViewAsType(view, ViewIds.tvAdd, "field 'tvAdd'", TextView.class);
        // addCardView and emptyViewContainer are kept as plain Views, so only their presence is
        // checked.
        moveFileActivity.addCardView = Utils.findRequiredView(view, ViewIds.addCardView, "field 'addCardView'");
        moveFileActivity.recyclerView = (RecyclerView) Utils.findRequiredViewAsType(view, ViewIds.recyclerView, "field 'recyclerView'", RecyclerView.class);
        moveFileActivity.emptyViewContainer = Utils.findRequiredView(view, ViewIds.emptyViewContainer, "field 'emptyViewContainer'");
        moveFileActivity.toolbar = (Toolbar) Utils.findRequiredViewAsType(view, ViewIds.toolbar, "field 'toolbar'", Toolbar.class);
        moveFileActivity.fab = (FloatingActionButton) Utils.findRequiredViewAsType(view, ViewIds.fab, "field 'fab'", FloatingActionButton.class);
    }

    @Override
    public void unbind() {
        // No references are held, so there is nothing to release.
    }
}
