/*
 * Feeds a RecyclerView with burglar records. BaseAdapter holds the items, and onCreateViewHolder
 * builds holders that share the adapter's two click listeners. onBindViewHolder passes the record
 * at the bound position to that holder's bind.
 */
package com.cysavio.secureapp.ui.settings.burglar_photo.item;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import security.burglar.BurglarInfo;

import com.cysavio.secureapp.ui.util.views.recycler.adapter.AdapterDiffConfig;
import com.cysavio.secureapp.ui.util.views.recycler.adapter.base.BaseAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class BurglarInfoAdapter extends BaseAdapter<BurglarInfo, BurglarInfoViewHolder> {
    private final Function2<BurglarInfo, View, Unit> itemClickListener;
    private final Function1<BurglarInfo, Unit> deleteClickListener;

    @Override
    public void onBindViewHolder(BurglarInfoViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // getItem comes from BaseAdapter; a null item throws here, with appInfo as the message
        // label.
        BurglarInfo item = (BurglarInfo)this.getItem(position);
        Intrinsics.checkNotNullExpressionValue(item, "appInfo");
        holder.bind(item);
    }

    @Override
    public BurglarInfoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // viewType is ignored, so every row uses the same holder type and the same listener
        // instances.
        return new BurglarInfoViewHolder(parent, this.itemClickListener, this.deleteClickListener);
    }

    public BurglarInfoAdapter(RecyclerView recyclerView, Function2<? super BurglarInfo, ? super View, Unit> itemClickListener, Function1<? super BurglarInfo, Unit> deleteClickListener) {
        super(recyclerView, new AdapterDiffConfig<>());
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(itemClickListener, "itemClickListener");
        Intrinsics.checkNotNullParameter(deleteClickListener, "deleteClickListener");
        // The unchecked casts drop the wildcard bounds; the holder only passes BurglarInfo and
        // View values into the listeners.
        this.itemClickListener = (Function2<BurglarInfo, View, Unit>)itemClickListener;
        this.deleteClickListener = (Function1<BurglarInfo, Unit>)deleteClickListener;
    }
}
