/*
 * Finds the value and name text views in the row's root view and assigns them to the holder,
 * failing with an error that names the field if an id is missing or the view is not a TextView.
 */
package com.cysavio.secureapp.ui.photos.properties.list;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.main.ViewIds;

public final class PropertyViewHolder_ViewBinding implements Unbinder {
  public PropertyViewHolder_ViewBinding(PropertyViewHolder target, View source) {
    target.tvValue = Utils.findRequiredViewAsType(source, ViewIds.tvValue, "field 'tvValue'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, ViewIds.tvName, "field 'tvName'", TextView.class);
  }

  @Override
  public void unbind() {
    // The holder keeps its view fields; nothing is held here.
  }
}
