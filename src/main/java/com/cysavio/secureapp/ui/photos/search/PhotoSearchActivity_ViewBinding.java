/*
 * Fills the activity's toolbar, recycler list and empty-state container fields from the root view
 * when this binding is constructed.
 */
package com.cysavio.secureapp.ui.photos.search;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.main.ViewIds;

import com.cysavio.secureapp.ui.common.toolbar.AdvancedToolbar;

public final class PhotoSearchActivity_ViewBinding implements Unbinder {

  public PhotoSearchActivity_ViewBinding(PhotoSearchActivity photoSearchActivity, View view) {

    // Each lookup throws if its id is missing from the view tree; the quoted field name labels
    // that error.
    photoSearchActivity.toolbar = Utils.findRequiredViewAsType(view, ViewIds.toolbar, "field 'toolbar'", AdvancedToolbar.class);
    photoSearchActivity.recyclerView = Utils.findRequiredViewAsType(view, ViewIds.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // Untyped lookup, so any View class is accepted here.
    photoSearchActivity.emptyViewContainer = Utils.findRequiredView(view, ViewIds.emptyViewContainer, "field 'emptyViewContainer'");
  }

  @Override
  public void unbind() {
  }
}
