package com.cysavio.securephoto.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.cysavio.secureapp.ui.common.toolbar.AdvancedToolbar;
import com.cysavio.securephoto.R;

/**
 * Binds MainScreenActivity fields to views found under source. Each call pairs one layout id with
 * one field, so renaming an id or a field means changing the matching line here.
 */
public class MainScreenActivity_ViewBinding implements Unbinder {
    public MainScreenActivity_ViewBinding(MainScreenActivity target, View source) {
        // The quoted text holds the field name as it stands; keep it equal to the assigned field
        // when renaming.
        target.rvNavMenu = Utils.findRequiredViewAsType(source, R.id.rv_navigation_menu, "field 'rvNavMenu'", RecyclerView.class);
        target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", AdvancedToolbar.class);
        target.clMain = Utils.findRequiredViewAsType(source, R.id.cl_main, "field 'clMain'", CoordinatorLayout.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.ivPremiumBackground1 = Utils.findRequiredViewAsType(source, R.id.iv_premium_btn_background_1, "field 'ivPremiumBackground1'", ImageView.class);
        target.ivPremiumBackground2 = Utils.findRequiredViewAsType(source, R.id.iv_premium_btn_background_2, "field 'ivPremiumBackground2'", ImageView.class);
        target.tvFreeVersion = Utils.findRequiredViewAsType(source, R.id.tvFreeVersion, "field 'tvFreeVersion'", TextView.class);
        target.tvPremiumBtn = Utils.findRequiredViewAsType(source, R.id.tv_premium_btn, "field 'tvPremiumBtn'", TextView.class);
        target.tvUpgradeBtn = Utils.findRequiredViewAsType(source, R.id.tv_upgrade_btn, "field 'tvUpgradeBtn'", TextView.class);
        target.llPremiumNotification = Utils.findRequiredViewAsType(source, R.id.ll_premium_notification, "field 'llPremiumNotification'", LinearLayout.class);
        // Unlike the c calls, this passes no class argument. The two promote backgrounds and
        // viewPresentCountDown below follow the same form.
        target.flFabPromote = Utils.findRequiredView(source, R.id.flFabPromote, "field 'flFabPromote'");
        target.fabPromote = Utils.findRequiredViewAsType(source, R.id.fab_promote, "field 'fabPromote'", FloatingActionButton.class);
        target.fabPromoteBackground1 = Utils.findRequiredView(source, R.id.fab_promote_background_1, "field 'fabPromoteBackground1'");
        target.fabPromoteBackground2 = Utils.findRequiredView(source, R.id.fab_promote_background_2, "field 'fabPromoteBackground2'");
        target.viewPresentCountDown = Utils.findRequiredView(source, R.id.viewPresentCountDown, "field 'viewPresentCountDown'");
        target.tvPresentCountDown = Utils.findRequiredViewAsType(source, R.id.tvPresentCountDown, "field 'tvPresentCountDown'", TextView.class);
    }
}
