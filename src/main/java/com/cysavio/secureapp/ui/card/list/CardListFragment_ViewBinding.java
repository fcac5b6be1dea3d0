/*
 * Binds CardListFragment's six layout views by id when created and, on unbind, sets them to null
 * so the fragment stops referencing that view hierarchy.
 */
package com.cysavio.secureapp.ui.card.list;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.main.ViewIds;

public class CardListFragment_ViewBinding implements Unbinder {
    /**
     * Kept only so unbind can reach the fragment; null after the first unbind.
     */
    private CardListFragment target;

    public CardListFragment_ViewBinding(CardListFragment target, View source) {
        this.target = target;
        // findRequiredView fails, naming the quoted field, when an id is missing from the source
        // view.
        target.addCardView = Utils.findRequiredView(source, ViewIds.addCardView, "field 'addCardView'");
        target.recyclerView = Utils.findRequiredViewAsType(source, ViewIds.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.emptyViewContainer = Utils.findRequiredView(source, ViewIds.emptyViewContainer, "field 'emptyViewContainer'");
        target.tvEmpty = Utils.findRequiredViewAsType(source, ViewIds.tvEmpty, "field 'tvEmpty'", TextView.class);
        target.tvAdd = Utils.findRequiredViewAsType(source, ViewIds.tvAdd, "field 'tvAdd'", TextView.class);
        target.titleShadow = Utils.findRequiredView(source, ViewIds.titleShadow, "field 'titleShadow'");
    }

    @Override
    public void unbind() {
        // Release the bound views.
        CardListFragment target = this.target;
        // A second unbind finds no target and does nothing.
        if (target == null) return;
        this.target = null;
        target.addCardView = null;
        target.recyclerView = null;
        target.emptyViewContainer = null;
        target.tvEmpty = null;
        target.tvAdd = null;
        target.titleShadow = null;
    }
}
