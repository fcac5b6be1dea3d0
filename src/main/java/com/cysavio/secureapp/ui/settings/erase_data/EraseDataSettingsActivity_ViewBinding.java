/*
 * Looks up the toolbar, the switch and the clickable area in the given view and stores them in the
 * activity's fields. Each required lookup throws if its id is absent, naming the field in the
 * message; unbind does nothing, so the fields keep their views.
 */
package com.cysavio.secureapp.ui.settings.erase_data;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.main.ViewIds;

public class EraseDataSettingsActivity_ViewBinding implements Unbinder {

    public EraseDataSettingsActivity_ViewBinding(EraseDataSettingsActivity target, View view) {
        target.toolbar = Utils.findRequiredViewAsType(view, ViewIds.toolbar, "field 'toolbar'", Toolbar.class);
        target.swEraseData = Utils.findRequiredViewAsType(view, ViewIds.sw_erase_data, "field 'swEraseData'", SwitchCompat.class);
        target.eraseDataClickableArea = Utils.findRequiredView(view, ViewIds.erase_data_clickable_area, "field 'eraseDataClickableArea'");
    }

    @Override
    public void unbind() {
        // Bound views are left in place.
    }
}
