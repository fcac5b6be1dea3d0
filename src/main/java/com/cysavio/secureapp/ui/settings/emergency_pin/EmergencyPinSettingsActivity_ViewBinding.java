/*
 * Finds each view the settings activity uses in the given root view and writes it into the
 * activity field of the same name. The findRequiredView helpers throw when an id is absent, or,
 * for the typed form, when the view has another type; the quoted field name goes into that
 * message.
 */
package com.cysavio.secureapp.ui.settings.emergency_pin;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.main.ViewIds;

public class EmergencyPinSettingsActivity_ViewBinding implements Unbinder {
    public EmergencyPinSettingsActivity_ViewBinding(EmergencyPinSettingsActivity target, View source) {
        target.toolbar = Utils.findRequiredViewAsType(source, ViewIds.toolbar, "field 'toolbar'", Toolbar.class);
        target.progressBar = Utils.findRequiredViewAsType(source, ViewIds.progressBar, "field 'progressBar'", ProgressBar.class);
        // Only a plain View is needed here, so no type is checked.
        target.enablePinClickableArea = Utils.findRequiredView(source, ViewIds.enablePinClickableArea, "field 'enablePinClickableArea'");
        target.swPinCode = Utils.findRequiredViewAsType(source, ViewIds.swPinCode, "field 'swPinCode'", SwitchCompat.class);
        target.tvChangePin = Utils.findRequiredViewAsType(source, ViewIds.tvChangePin, "field 'tvChangePin'", TextView.class);
    }

    @Override
    public void unbind() {
        // Bound views are left in place.
    }
}
