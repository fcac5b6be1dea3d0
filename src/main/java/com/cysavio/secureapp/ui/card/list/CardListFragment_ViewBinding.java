package com.cysavio.secureapp.ui.card.list;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.b.a_2;

import app.main.ViewIds;

public class CardListFragment_ViewBinding implements Unbinder {
    public CardListFragment_ViewBinding(CardListFragment target, View source) {
        target.addCardView = a_2.b(source, ViewIds.addCardView, "field 'addCardView'");
        target.recyclerView = a_2.c(source, ViewIds.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.emptyViewContainer = a_2.b(source, ViewIds.emptyViewContainer, "field 'emptyViewContainer'");
        target.tvEmpty = a_2.c(source, ViewIds.tvEmpty, "field 'tvEmpty'", TextView.class);
        target.tvAdd = a_2.c(source, ViewIds.tvAdd, "field 'tvAdd'", TextView.class);
        target.titleShadow = a_2.b(source, ViewIds.titleShadow, "field 'titleShadow'");
    }
}
