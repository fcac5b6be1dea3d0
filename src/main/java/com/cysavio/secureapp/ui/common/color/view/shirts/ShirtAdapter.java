/*
 * Lists shirts in a RecyclerView with an extra add row at the top, using view type 1 for the add
 * row and 2 for a shirt row. The selection is a shirt name, and each shirt row whose name equals
 * it shows a frame. Bound holders stay in a set until recycled, so setSelectedId can refresh
 * frames on the visible rows without rebinding. Both listeners are handed to holders when the
 * holders are created, so their setters must run before the first layout.
 */
package com.cysavio.secureapp.ui.common.color.view.shirts;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.model.info.Shirt;
import app.ui.ResultCallback;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ShirtAdapter extends RecyclerView.Adapter {

    /**
     * A copy of the given list with null at index 0, so its size is the shirt count plus one and
     * each shirt sits one position later.
     */
    private final List<Shirt> shirts = new ArrayList<>();
    private ResultCallback<String> shirtClickListener;
    private Runnable addClickListener;
    private String selectedId;

    private final Set<RecyclerView.ViewHolder> boundHolders = new HashSet<>();

    public ShirtAdapter(List<Shirt> shirts) {
        // The leading null entry is shown as the add item
        this.shirts.add(null);
        this.shirts.addAll(shirts);
    }

    public void setShirtClickListener(ResultCallback<String> clickListener) {
        this.shirtClickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return shirts.size();
    }

    @Override
    public int getItemViewType(int position) {
        // For two shirts, position 0 is null and gives type 1, and positions 1 and 2 give type 2.
        Shirt shirt = shirts.get(position);
        if (shirt == null) {
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        boundHolders.add(holder);

        if (holder instanceof ShirtViewHolder) {
            ShirtViewHolder shirtViewHolder = (ShirtViewHolder) holder;

            Shirt shirt = shirts.get(position);
            shirtViewHolder.bind(shirt);
            // Matches by name; while selectedId is still null, equals returns false and no frame
            // shows.
            shirtViewHolder.setFrameVisible(shirt.getName().equals(selectedId));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case 1:
                return new AddItemViewHolder(inflater, parent, addClickListener);
            case 2:
                return new ShirtViewHolder(inflater, parent, shirtClickListener);
            default:
                throw new IllegalArgumentException("Unknown viewType: " + viewType);
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        boundHolders.remove(holder);
    }

    public void setAddClickListener(Runnable clickListener) {
        this.addClickListener = clickListener;
    }

    public void setSelectedId(String selectedId) {
        this.selectedId = selectedId;
        for (RecyclerView.ViewHolder holder : boundHolders) {
            if (holder instanceof ShirtViewHolder) {
                ShirtViewHolder shirtViewHolder = (ShirtViewHolder) holder;
                shirtViewHolder.setFrameVisible(shirtViewHolder.getShirt().getName().equals(this.selectedId));
            }
        }
    }
}
