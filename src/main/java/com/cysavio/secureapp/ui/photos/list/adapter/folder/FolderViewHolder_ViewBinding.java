/*
 * Fills FolderViewHolder's five view fields from the item view when ButterKnife.bind runs. Each
 * lookup throws if its id is missing or, for the typed ones, if the view has another class.
 */
package com.cysavio.secureapp.ui.photos.list.adapter.folder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.main.ViewIds;

public final class FolderViewHolder_ViewBinding implements Unbinder {
    public FolderViewHolder_ViewBinding(FolderViewHolder target, View source) {
        target.tvName = Utils.findRequiredViewAsType(source, ViewIds.tvName, "field 'tvName'", TextView.class);
        target.tvChildrenCount = Utils.findRequiredViewAsType(source, ViewIds.tvChildrenCount, "field 'tvChildrenCount'", TextView.class);
        target.ivFolderIcon = Utils.findRequiredViewAsType(source, ViewIds.ivFolderIcon, "field 'ivFolderIcon'", ImageView.class);
        target.ivMoreButton = Utils.findRequiredViewAsType(source, ViewIds.ivMoreButton, "field 'ivMoreButton'", ImageView.class);
        // containerItem uses findRequiredView because the field is declared as a plain View, so no
        // cast is checked.
        target.containerItem = Utils.findRequiredView(source, ViewIds.containerItem, "field 'containerItem'");
    }

    @Override
    public void unbind() {
    }
}
