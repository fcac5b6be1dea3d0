/*
 * Fills the eight view fields of SelectColorActivity from the inflated layout by id. Every lookup
 * is required, so a missing id throws. The five typed lookups also check the view's class, while
 * btnColorTable, btnColorPalette and ivChipIcon accept any View. unbind leaves the fields set.
 */
package com.cysavio.secureapp.ui.common.color;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.main.ViewIds;

import com.cysavio.secureapp.ui.util.views.BackgroundFrameLayout;
import com.cysavio.secureapp.ui.util.views.custom.ColorPickerView;

public class SelectColorActivity_ViewBinding implements Unbinder {

    public SelectColorActivity_ViewBinding(SelectColorActivity target, View source) {
        target.rvShirts = Utils.findRequiredViewAsType(source, ViewIds.RV_SHIRTS, "field 'rvShirts'", RecyclerView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, ViewIds.TOOLBAR, "field 'toolbar'", Toolbar.class);
        target.colorPickerView = Utils.findRequiredViewAsType(source, ViewIds.COLOR_PICKER_VIEW, "field 'colorPickerView'", ColorPickerView.class);
        // Plain View fields only need the view to be present, so these lookups use
        // findRequiredView without a class.
        target.btnColorTable = Utils.findRequiredView(source, ViewIds.BTN_COLOR_TABLE, "field 'btnColorTable'");
        target.btnColorPalette = Utils.findRequiredView(source, ViewIds.BTN_COLOR_PALETTE, "field 'btnColorPalette'");
        target.rvColorTable = Utils.findRequiredViewAsType(source, ViewIds.RV_COLOR_TABLE, "field 'rvColorTable'", RecyclerView.class);
        target.bflPreview = Utils.findRequiredViewAsType(source, ViewIds.BFL_PREVIEW, "field 'bflPreview'", BackgroundFrameLayout.class);
        target.ivChipIcon = Utils.findRequiredView(source, ViewIds.IV_CHIP_ICON, "field 'ivChipIcon'");
    }

    @Override
    public void unbind() {
    }

}
