/*
 * Fills the holder's swatch field by a required lookup of the color item view id in the row, so a
 * layout without that view fails at bind time; unbind does nothing.
 */
package com.cysavio.secureapp.ui.common.color.view.colors;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.main.ViewIds;

import com.cysavio.secureapp.ui.util.views.custom.ColorItemView;

public class ColorItemViewHolder_ViewBinding implements Unbinder {
    public ColorItemViewHolder_ViewBinding(ColorItemViewHolder target, View view) {
        target.shirtView = Utils.findRequiredViewAsType(view, ViewIds.color_item_view, "field 'shirtView'", ColorItemView.class);
    }

    @Override
    public void unbind() {
    }
}
