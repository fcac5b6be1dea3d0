/*
 * Binds one shirt row. It keeps the shirt it shows and asks ShirtPatternUtils for a resource id
 * from the shirt name, which it gives to the item view. On a tap it reports the shirt name to the
 * click listener.
 */
package com.cysavio.secureapp.ui.common.color.view.shirts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.main.LayoutIds;
import app.main.ViewIds;
import app.model.info.Shirt;
import app.ui.ResultCallback;
import app.ui.util.ShirtPatternUtils;

import com.cysavio.secureapp.ui.util.views.custom.ShirtItemView;

class ShirtViewHolder extends RecyclerView.ViewHolder {

    @BindView(ViewIds.shirt_item_view) ShirtItemView shirtView;

    /**
     * Set by bind and replaced on each rebind; its name is both the tap result and the key the
     * adapter compares with the selected id.
     */
    private Shirt shirt;

    ShirtViewHolder(LayoutInflater inflater, ViewGroup parent, ResultCallback<String> clickListener) {
        super(inflater.inflate(LayoutIds.item_shirt, parent, false));

        ButterKnife.bind(this, itemView);

        itemView.setOnClickListener(view -> onItemClicked(clickListener, view));
    }

    private void onItemClicked(ResultCallback clickListener, View view) {
        clickListener.onResult(shirt.getName());
    }

    void bind(Shirt shirt) {
        this.shirt = shirt;
        shirtView.setShirt(ShirtPatternUtils.getShirtResId(itemView.getContext(), shirt.getName()));
    }

    Shirt getShirt() {
        return shirt;
    }

    void setFrameVisible(boolean visible) {
        shirtView.setIsFrameVisible(visible);
    }
}
