/*
 * Holds one color swatch row: it inflates the item layout, binds the swatch view, remembers the
 * last color bound and reports that color to the click listener when the row is tapped.
 */
package com.cysavio.secureapp.ui.common.color.view.colors;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.main.LayoutIds;
import app.main.ViewIds;
import app.ui.ResultCallback;

import com.cysavio.secureapp.ui.util.views.custom.ColorItemView;

public class ColorItemViewHolder extends RecyclerView.ViewHolder {

    @BindView(ViewIds.color_item_view) ColorItemView shirtView;

    /**
     * Last color given by setColor; it is read on a tap and by the adapter to decide whether to
     * show the frame.
     */
    private int color;

    ColorItemViewHolder(LayoutInflater inflater, ViewGroup parent, ResultCallback<Integer> clickListener) {
        super(inflater.inflate(LayoutIds.item_color, parent, false));

        ButterKnife.bind(this, itemView);

        itemView.setOnClickListener(view -> onItemClicked(clickListener, view));
    }

    private void onItemClicked(ResultCallback clickListener, View view) {
        clickListener.onResult(color);
    }

    void setColor(int color) {
        this.color = color;
        shirtView.setColor(color);
    }

    int getColor() {
        return color;
    }

    void setFrameVisible(boolean visible) {
        shirtView.setFrameVisible(visible);
    }
}
