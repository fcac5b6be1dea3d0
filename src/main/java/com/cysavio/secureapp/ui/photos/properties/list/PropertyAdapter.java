/*
 * Shows FileProperty items in a RecyclerView, one PropertyViewHolder per row, and lets the base
 * adapter diff updates using the FilePropertyDiffs rules.
 */
package com.cysavio.secureapp.ui.photos.properties.list;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cysavio.secureapp.ui.photos.properties.models.FileProperty;
import com.cysavio.secureapp.ui.util.views.recycler.adapter.AdapterDiffConfig;
import com.cysavio.secureapp.ui.util.views.recycler.adapter.base.BaseAdapter;

public final class PropertyAdapter extends BaseAdapter<FileProperty, PropertyViewHolder> {
  public PropertyAdapter(RecyclerView recyclerView) {
    // Item identity and the change payload are both decided by comparing getValue() results,
    // through the two adapters wrapping the shared function instances.
    super(recyclerView, new AdapterDiffConfig<>(new ItemsSameCallbackAdapter(AreSourcesTheSameFunction.INSTANCE), new ChangePayloadCallbackAdapter(GetChangePayloadFunction.INSTANCE)));
  }

  @Override
  public void onBindViewHolder(PropertyViewHolder holder, int position) {
    Object item = this.getItem(position);
    holder.bind((FileProperty)item);
  }

  @Override
  public PropertyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // viewType is ignored, so every row uses the same layout and holder.
    return new PropertyViewHolder(parent);
  }
}
