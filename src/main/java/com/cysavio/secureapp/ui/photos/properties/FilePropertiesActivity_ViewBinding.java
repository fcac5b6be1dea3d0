/*
 * Looks up the properties list, the container and the toolbar in the given root view and assigns
 * them to the activity's fields, so the activity can use them directly.
 */
package com.cysavio.secureapp.ui.photos.properties;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.main.ViewIds;

public final class FilePropertiesActivity_ViewBinding implements Unbinder {
    /**
     * Each lookup fails with an error naming the field if its id is absent, and the RecyclerView
     * and Toolbar lookups also check the view's type, so the layout must contain all three views.
     */
    public FilePropertiesActivity_ViewBinding(FilePropertiesActivity target, View source) {
        target.rvProperties = Utils.findRequiredViewAsType(source, ViewIds.rvProperties, "field 'rvProperties'", RecyclerView.class);
        target.clContainer = Utils.findRequiredView(source, ViewIds.clContainer, "field 'clContainer'");
        target.toolbar = Utils.findRequiredViewAsType(source, ViewIds.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        // The activity keeps its view fields; nothing is held here.
    }
}
