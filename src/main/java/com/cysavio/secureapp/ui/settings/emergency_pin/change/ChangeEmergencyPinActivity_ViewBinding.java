/*
 * Finds the change screen's views in the given root view and writes them into the activity fields
 * of the same name. The helpers throw when an id is absent or a typed view has another type,
 * naming the field in the message.
 */
package com.cysavio.secureapp.ui.settings.emergency_pin.change;

import android.view.View;
import android.widget.TextSwitcher;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.main.ViewIds;

import com.cysavio.secureapp.ui.util.views.custom.PinInputView;

public class ChangeEmergencyPinActivity_ViewBinding implements Unbinder {
    public ChangeEmergencyPinActivity_ViewBinding(ChangeEmergencyPinActivity target, View source) {
        target.toolbar = Utils.findRequiredViewAsType(source, ViewIds.toolbar, "field 'toolbar'", Toolbar.class);
        target.tsTitle = Utils.findRequiredViewAsType(source, ViewIds.tsTitle, "field 'tsTitle'", TextSwitcher.class);
        target.pinInputView = Utils.findRequiredViewAsType(source, ViewIds.pinInputView, "field 'pinInputView'", PinInputView.class);
        // A plain View is enough for this button, so no type is checked.
        target.btnPinLength = Utils.findRequiredView(source, ViewIds.btnPinLength, "field 'btnPinLength'");
    }

    @Override
    public void unbind() {
        // Bound views are left in place.
    }
}
