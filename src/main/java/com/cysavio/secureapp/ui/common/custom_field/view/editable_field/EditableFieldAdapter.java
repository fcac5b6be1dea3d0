/*
 * Adapts a list of custom fields to editable rows and keeps the autocomplete suggestions on those
 * rows current. Bound holders are tracked in a set, so setSuggestions can push a new map to rows
 * already on screen, while onBindViewHolder applies the latest map to each row as it is bound.
 */
package com.cysavio.secureapp.ui.common.custom_field.view.editable_field;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import c.f.b.w.c.cardfield.CardFieldKind;
import c.f.b.w.c.vault.field.CustomField;
import app.ui.ResultCallback;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class EditableFieldAdapter extends RecyclerView.Adapter<EditableFieldViewHolder> {

    private final List<CustomField> fields;

    /**
     * Holders that are bound and not yet recycled; a HashSet, so rebinding the same holder adds no
     * duplicate.
     */
    private final Set<EditableFieldViewHolder> holders = new HashSet<>();

    private Map<CardFieldKind, List<String>> suggestions;

    private ResultCallback<CustomField> listener;

    public EditableFieldAdapter(List<CustomField> fields) {
        this.fields = fields;
    }

    @Override
    public void onViewRecycled(EditableFieldViewHolder holder) {
        super.onViewRecycled(holder);
        holders.remove(holder);
    }

    public void setOnFieldChangedListener(ResultCallback<CustomField> listener) {
        this.listener = listener;
    }

    /**
     * The map is stored so that rows bound later also receive it; passing null clears
     * autocompletion on every tracked row.
     */
    public void setSuggestions(Map<CardFieldKind, List<String>> suggestions) {
        this.suggestions = suggestions;
        for (EditableFieldViewHolder holder : holders) {
            holder.setSuggestions(suggestions);
        }
    }

    @Override
    public int getItemCount() {
        return fields.size();
    }

    @Override
    public void onBindViewHolder(EditableFieldViewHolder holder, int position) {
        holders.add(holder);
        // bind must come before setSuggestions, because setSuggestions reads the bound field's
        // type to choose its list.
        holder.bind(fields.get(position));
        holder.setSuggestions(suggestions);
    }

    @Override
    public EditableFieldViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new EditableFieldViewHolder(inflater, parent, listener);
    }
}
