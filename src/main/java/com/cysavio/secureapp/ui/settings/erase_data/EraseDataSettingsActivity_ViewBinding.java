package com.cysavio.secureapp.ui.settings.erase_data;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.b.a_2;

import app.main.ViewIds;

/**
 * Assigns the activity's toolbar, switch and clickable area by view id. Each quoted string names
 * the field that is set.
 */
public class EraseDataSettingsActivity_ViewBinding implements Unbinder {

    public EraseDataSettingsActivity_ViewBinding(EraseDataSettingsActivity target, View view) {
        target.toolbar = a_2.c(view, ViewIds.toolbar, "field 'toolbar'", Toolbar.class);
        target.swEraseData = a_2.c(view, ViewIds.sw_erase_data, "field 'swEraseData'", SwitchCompat.class);
        target.eraseDataClickableArea = a_2.b(view, ViewIds.erase_data_clickable_area, "field 'eraseDataClickableArea'");
    }
}
