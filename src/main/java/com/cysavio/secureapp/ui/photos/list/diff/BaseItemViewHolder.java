package com.cysavio.secureapp.ui.photos.list.diff;

import android.view.ViewGroup;

import com.cysavio.secureapp.ui.util.views.recycler.BaseViewHolder;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseItemViewHolder extends BaseViewHolder {
    public BaseItemViewHolder(ViewGroup parent, int layoutRes) {
        super(parent, layoutRes);
        Intrinsics.checkNotNullParameter(parent, "parent");
    }

    /**
     * Subclasses redraw the item for its checked flag, animated or at once.
     */
    public abstract void bindState(boolean checked, boolean animate);

    /**
     * -1 is the "no position" value, the same as RecyclerView.NO_POSITION.
     */
    protected final int getNoPosition() {
        return -1;
    }
}
