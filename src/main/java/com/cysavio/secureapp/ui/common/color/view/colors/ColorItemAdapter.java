/*
 * Shows a fixed list of colors as swatches in a RecyclerView and frames each swatch whose color
 * equals the selected one. Holders are tracked in a set from bind until recycle, so
 * setSelectedColor can redraw frames on the visible rows without rebinding them. A tap reports the
 * holder's color through the click listener.
 */
package com.cysavio.secureapp.ui.common.color.view.colors;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.ResultCallback;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ColorItemAdapter extends RecyclerView.Adapter<ColorItemViewHolder> {

    private final List<Integer> colors;

    private ResultCallback<Integer> clickListener;
    private int selectedColor;

    /**
     * Holders that are bound and not yet recycled; setSelectedColor updates frames only on these.
     */
    private final Set<ColorItemViewHolder> boundHolders = new HashSet<>();

    public ColorItemAdapter(List<Integer> colors) {
        this.colors = colors;
    }

    @Override
    public void onViewRecycled(ColorItemViewHolder holder) {
        super.onViewRecycled(holder);
        boundHolders.remove(holder);
    }

    public void setClickListener(ResultCallback<Integer> clickListener) {
        this.clickListener = clickListener;
    }

    public void setSelectedColor(int color) {
        this.selectedColor = color;

        for (ColorItemViewHolder holder : boundHolders) {
            holder.setFrameVisible(holder.getColor() == selectedColor);
        }
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }

    @Override
    public void onBindViewHolder(ColorItemViewHolder holder, int position) {
        // A set, so binding the same holder again adds no duplicate.
        boundHolders.add(holder);

        int color = colors.get(position);
        holder.setColor(color);
        holder.setFrameVisible(color == selectedColor);
    }

    @Override
    public ColorItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The listener is captured when the holder is created, so setClickListener must run before
        // the list first lays out for taps to reach it.
        return new ColorItemViewHolder(inflater, parent, clickListener);
    }
}
