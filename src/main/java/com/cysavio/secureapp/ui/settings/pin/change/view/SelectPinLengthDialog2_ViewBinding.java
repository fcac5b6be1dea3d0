package com.cysavio.secureapp.ui.settings.pin.change.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.b.a_2;

import app.main.ViewIds;

public class SelectPinLengthDialog2_ViewBinding implements Unbinder {
    /**
     * Assigns both button fields from the given view by their ids; the quoted strings name each
     * field.
     */
    public SelectPinLengthDialog2_ViewBinding(SelectPinLengthDialog2 selectPinLengthDialog2, View view) {
        selectPinLengthDialog2.btnFourDigits = a_2.b(view, ViewIds.btnFourDigits, "field 'btnFourDigits'");
        selectPinLengthDialog2.btnSixDigits = a_2.b(view, ViewIds.btnSixDigits, "field 'btnSixDigits'");
    }
}
