/*
 * One row of the app list: it binds the name and check views, keeps the AppInfo last bound, and
 * forwards a row click to the listener with that item. On each bind the adapter calls bindAppInfo,
 * setCheckVisible and setContentEnabled.
 */
package com.cysavio.secureapp.ui.settings.face_down_lock.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.main.LayoutIds;
import app.main.ViewIds;
import app.model.info.AppInfo;

import com.cysavio.secureapp.ui.util.views.DebouncedClicks;
import com.cysavio.secureapp.ui.util.views.recycler.BaseViewHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AppInfoViewHolder extends BaseViewHolder {

    @BindView(ViewIds.tvAppName) public TextView tvAppName;
    @BindView(ViewIds.ivCheck) public ImageView ivCheck;

    private AppInfo appInfo;

    public AppInfoViewHolder(
            @NonNull ViewGroup parent,
            @NonNull Function1<? super AppInfo, Unit> clickListener
    ) {
        super(parent, LayoutIds.itemAppInfo);
        // Fills tvAppName and ivCheck from itemView; this has to happen before bindAppInfo or
        // either setter touches those fields.
        ButterKnife.bind(this, itemView);
        // The handler reads getAppInfo at click time, so a click reports the item last bound, or
        // null if nothing has been bound yet.
        DebouncedClicks.setDefaultDebouncedClickListener(itemView, new ClickHandler(clickListener)::invoke);
    }

    public final void bindAppInfo(@NonNull AppInfo appInfo
    ) {
        this.appInfo = appInfo;
        tvAppName.setText(appInfo.getAppName());
    }

    public final AppInfo getAppInfo() {
        return appInfo;
    }

    public final void setContentEnabled(boolean enabled) {
        itemView.setEnabled(enabled);
        tvAppName.setEnabled(enabled);
        ivCheck.setEnabled(enabled);
    }

    public final void setCheckVisible(boolean shouldShow) {
        // INVISIBLE rather than GONE keeps the icon's space, so the row layout does not shift when
        // the selection moves to another row.
        ivCheck.setVisibility(shouldShow ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * A Kotlin Function0 with arity 0, which is the super(0) argument; invoke runs handleClick and
     * returns Unit.INSTANCE, as Kotlin callers expect.
     */
    private final class ClickHandler extends Lambda<Unit> implements Function0<Unit> {
        @NonNull
        private final Function1<? super AppInfo, Unit> clickListener;

        public ClickHandler(@NonNull Function1<? super AppInfo, Unit> clickListener) {
            super(0);
            this.clickListener = clickListener;
        }

        @Override
        public Unit invoke(){
            handleClick();
            return Unit.INSTANCE;
        }

        private void handleClick() {
            clickListener.invoke(getAppInfo());
        }
    }
}
