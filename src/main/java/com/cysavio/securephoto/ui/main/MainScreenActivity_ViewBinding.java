/*
 * Wires a MainScreenActivity to its layout. The constructor looks up each required view inside the
 * given root by resource ID and stores it in the matching field of the target, casting it to the
 * field's type where a class is passed. Every lookup is required, so a missing ID or a view of the
 * wrong class fails at construction with an exception that carries the quoted field description.
 * The layout IDs and the target's fields therefore have to change together.
 */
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

public class MainScreenActivity_ViewBinding implements Unbinder {
    /**
     * source must already hold the inflated layout. The fields are assigned directly, so on the
     * target they must be visible from this package and not private.
     */
    public MainScreenActivity_ViewBinding(MainScreenActivity target, View source) {
        target.rvNavMenu = Utils.findRequiredViewAsType(source, R.id.rv_nav_menu, "field 'rvNavMenu'", RecyclerView.class);
        target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer, "field 'drawer'", DrawerLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", AdvancedToolbar.class);
        target.clMain = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'clMain'", CoordinatorLayout.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.ivPremiumBackground1 = Utils.findRequiredViewAsType(source, R.id.iv_premium_background_1, "field 'ivPremiumBackground1'", ImageView.class);
        target.ivPremiumBackground2 = Utils.findRequiredViewAsType(source, R.id.iv_premium_background_2, "field 'ivPremiumBackground2'", ImageView.class);
        target.tvFreeVersion = Utils.findRequiredViewAsType(source, R.id.ll_panel_free_version, "field 'tvFreeVersion'", TextView.class);
        target.tvPremiumBtn = Utils.findRequiredViewAsType(source, R.id.tv_panel_premium_btn, "field 'tvPremiumBtn'", TextView.class);
        target.tvUpgradeBtn = Utils.findRequiredViewAsType(source, R.id.tv_premium_notification_btn, "field 'tvUpgradeBtn'", TextView.class);
        target.llPremiumNotification = Utils.findRequiredViewAsType(source, R.id.tv_premium_notification, "field 'llPremiumNotification'", LinearLayout.class);
        // These lookups keep the plain View type, so the target field may be any View and no cast
        // is checked.
        target.flFabPromote = Utils.findRequiredView(source, R.id.fl_fab_promote, "field 'flFabPromote'");
        target.fabPromote = Utils.findRequiredViewAsType(source, R.id.fab_promote, "field 'fabPromote'", FloatingActionButton.class);
        target.fabPromoteBackground1 = Utils.findRequiredView(source, R.id.view_fab_promote_background1, "field 'fabPromoteBackground1'");
        target.fabPromoteBackground2 = Utils.findRequiredView(source, R.id.view_fab_promote_background2, "field 'fabPromoteBackground2'");
        target.viewPresentCountDown = Utils.findRequiredView(source, R.id.view_present_count_down, "field 'viewPresentCountDown'");
        target.tvPresentCountDown = Utils.findRequiredViewAsType(source, R.id.tv_present_count_down, "field 'tvPresentCountDown'", TextView.class);
    }

    /**
     * The bound views are left on the target.
     */
    @Override
    public void unbind() {
    }
}
