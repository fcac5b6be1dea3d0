/*
 * Fills the two digit-count button fields of SelectPinLengthDialog2 from an inflated view.
 * findRequiredView throws when an id is not found, so a layout without either button fails at bind
 * time.
 */
package com.cysavio.secureapp.ui.settings.pin.change.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.main.ViewIds;

public class SelectPinLengthDialog2_ViewBinding implements Unbinder {
    public SelectPinLengthDialog2_ViewBinding(SelectPinLengthDialog2 selectPinLengthDialog2, View view) {
        selectPinLengthDialog2.btnFourDigits = Utils.findRequiredView(view, ViewIds.btnFourDigits, "field 'btnFourDigits'");
        selectPinLengthDialog2.btnSixDigits = Utils.findRequiredView(view, ViewIds.btnSixDigits, "field 'btnSixDigits'");
    }

    @Override
    public void unbind() {
        // Bound views are left in place.
    }
}
