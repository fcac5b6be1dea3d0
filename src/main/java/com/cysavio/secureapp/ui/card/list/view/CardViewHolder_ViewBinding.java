/*
 * Looks up the two swipe layouts by id in the inflated row and assigns them to the holder's
 * fields. findRequiredViewAsType throws if a view is missing or has another type, and unbind
 * clears nothing.
 */
package com.cysavio.secureapp.ui.card.list.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.main.ViewIds;

import com.cysavio.secureapp.ui.util.views.swipe_layout.CustomSwipeLayout;

public class CardViewHolder_ViewBinding implements Unbinder {

    public CardViewHolder_ViewBinding(CardViewHolder target, View source) {
        target.swipeLayoutBack = Utils.findRequiredViewAsType(source, ViewIds.swipeLayoutBack, "field 'swipeLayoutBack'", CustomSwipeLayout.class);
        target.swipeLayoutFront = Utils.findRequiredViewAsType(source, ViewIds.swipeLayoutFront, "field 'swipeLayoutFront'", CustomSwipeLayout.class);
    }

    @Override
    public void unbind() {
    }

}
