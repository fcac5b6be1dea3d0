/*
 * Holds one property row: the base class builds it from the item_property layout, and ButterKnife
 * fills the name and value text views that bind then sets.
 */
package com.cysavio.secureapp.ui.photos.properties.list;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.main.LayoutIds;
import app.main.ViewIds;

import com.cysavio.secureapp.ui.photos.properties.models.FileProperty;
import com.cysavio.secureapp.ui.util.views.recycler.BaseViewHolder;

public final class PropertyViewHolder extends BaseViewHolder {
  @BindView(ViewIds.tvValue) public TextView tvValue;

  @BindView(ViewIds.tvName) public TextView tvName;

  public PropertyViewHolder(ViewGroup parent) {
    super(parent, LayoutIds.item_property);
    // Binding has to follow the super call, because itemView exists only after that call.
    ButterKnife.bind(this, this.itemView);
  }

  public final void bind(FileProperty property) {
    this.tvName.setText(property.getName());
    this.tvValue.setText(property.getValue());
  }
}
