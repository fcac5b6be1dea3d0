/*
 * Assigns the holder's shirt view field by a required lookup of the shirt item view id in the row,
 * so a row layout without that view fails at bind time; unbind does nothing.
 */
package com.cysavio.secureapp.ui.common.color.view.shirts;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.main.ViewIds;

import com.cysavio.secureapp.ui.util.views.custom.ShirtItemView;

public class ShirtViewHolder_ViewBinding implements Unbinder {
    public ShirtViewHolder_ViewBinding(ShirtViewHolder target, View view) {
        target.shirtView = Utils.findRequiredViewAsType(view, ViewIds.shirt_item_view, "field 'shirtView'", ShirtItemView.class);
    }

    @Override
    public void unbind() {
    }
}
