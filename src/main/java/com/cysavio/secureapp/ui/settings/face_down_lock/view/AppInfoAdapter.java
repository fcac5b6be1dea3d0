/*
 * Shows a list of AppInfo rows, each with a name and a check mark, and lets the caller mark one
 * selected app and enable or disable every row. Besides the usual bind path, the adapter keeps the
 * set of holders that are currently bound. That set lets setSelectedApp and setAllEnabled restyle
 * rows already on screen without a rebind, while the stored selectedApp and enabled values style
 * rows bound later.
 */
package com.cysavio.secureapp.ui.settings.face_down_lock.view;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.model.info.AppInfo;

import java.util.HashSet;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AppInfoAdapter extends RecyclerView.Adapter<AppInfoViewHolder> {

    private final List<AppInfo> apps;
    private final Function1<? super AppInfo, Unit> itemClickListener;
    /**
     * Holders are added on bind and removed on recycle; because this is a set, a holder rebound to
     * a new position is held only once.
     */
    private final HashSet<AppInfoViewHolder> boundHolders;
    private AppInfo selectedApp;

    private boolean enabled = true;

    public AppInfoAdapter(
            @NonNull List<AppInfo> apps,
            @NonNull Function1<? super AppInfo, Unit> itemClickListener
    ) {
        super();
        this.apps = apps;
        this.itemClickListener = itemClickListener;
        this.boundHolders = new HashSet<>();
    }

    @Override
    public final AppInfoViewHolder onCreateViewHolder(ViewGroup parent, int viewType
    ) {
        return new AppInfoViewHolder(parent, itemClickListener);
    }

    @Override
    public final void onBindViewHolder(AppInfoViewHolder holder, int position) {
        // The holder is recorded before styling so that later calls to setAllEnabled or
        // setSelectedApp reach this row too.
        boundHolders.add(holder);
        AppInfo appInfo = apps.get(position);
        holder.bindAppInfo(appInfo);
        // Objects.equals accepts a null selection, which leaves every row with a non-null item
        // unchecked.
        holder.setCheckVisible(Objects.equals(appInfo, selectedApp));
        holder.setContentEnabled(enabled);
    }

    @Override
    public void onViewRecycled(AppInfoViewHolder holder) {
        super.onViewRecycled(holder);
        boundHolders.remove(holder);
    }

    @Override
    public final int getItemCount() {
        return apps.size();
    }

    public final void setAllEnabled(boolean enabled) {
        this.enabled = enabled;
        for (AppInfoViewHolder holder : boundHolders) {
            holder.setContentEnabled(enabled);
        }
    }

    public final void setSelectedApp(@Nullable AppInfo appInfo) {
        this.selectedApp = appInfo;
        for (AppInfoViewHolder holder : boundHolders) {
            holder.setCheckVisible(Objects.equals(holder.getAppInfo(), appInfo));
        }
    }
}
