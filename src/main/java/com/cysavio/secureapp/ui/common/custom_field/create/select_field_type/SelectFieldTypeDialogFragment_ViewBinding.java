/*
 * ButterKnife binding for the type picker sheet: it finds the recycler view in the inflated layout
 * and assigns it to the fragment's package-private field.
 */
package com.cysavio.secureapp.ui.common.custom_field.create.select_field_type;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.main.ViewIds;

public class SelectFieldTypeDialogFragment_ViewBinding implements Unbinder {

    public SelectFieldTypeDialogFragment_ViewBinding(SelectFieldTypeDialogFragment target, View source) {
        target.recyclerView = Utils
                .findRequiredViewAsType(source, ViewIds.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
    }
}
