/*
 * Fills each @BindView field of PurchaseActivity with the view of the matching id from source,
 * which ButterKnife.bind(this) supplies as the window's decor view. Plain views use
 * findRequiredView, while TextView and CoordinatorLayout fields use findRequiredViewAsType, which
 * also casts. A missing id or a wrong view type throws during binding, with the field name in the
 * message, so a layout change surfaces in onCreate instead of as a null field later.
 */
package com.cysavio.securephoto.ui.purchase;

import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cysavio.securephoto.R;

public class PurchaseActivity_ViewBinding implements Unbinder {
    public PurchaseActivity_ViewBinding(PurchaseActivity target, View source) {
        target.btnClose = Utils.findRequiredView(source, R.id.btn_close, "field 'btnClose'");
        target.btnMonthSubscribe = Utils.findRequiredView(source, R.id.card_month, "field 'btnMonthSubscribe'");
        target.btn6MonthSubscribe = Utils.findRequiredView(source, R.id.card_6_months, "field 'btn6MonthSubscribe'");
        target.btnLifetimeSubscribe = Utils.findRequiredView(source, R.id.card_lifetime, "field 'btnLifetimeSubscribe'");
        target.tvMonthlyPrice = Utils.findRequiredViewAsType(source, R.id.tv_monthly_price, "field 'tvMonthlyPrice'", TextView.class);
        target.tv6MonthPrice = Utils.findRequiredViewAsType(source, R.id.tv_6_month_price, "field 'tv6MonthPrice'", TextView.class);
        target.tvPeriod6Month = Utils.findRequiredViewAsType(source, R.id.tv_period_6_month, "field 'tvPeriod6Month'", TextView.class);
        target.tvLifetimePrice = Utils.findRequiredViewAsType(source, R.id.tv_lifetime_price, "field 'tvLifetimePrice'", TextView.class);
        target.tvTermsOfUse = Utils.findRequiredViewAsType(source, R.id.tv_terms_of_use, "field 'tvTermsOfUse'", TextView.class);
        target.tvPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.tv_privacy_policy, "field 'tvPrivacyPolicy'", TextView.class);
        target.clLayoutSubscription = Utils.findRequiredViewAsType(source, R.id.cl_subscription, "field 'clLayoutSubscription'", CoordinatorLayout.class);
        // Bound as plain views; the sliding methods only change their translationX.
        target.priceContainer1 = Utils.findRequiredView(source, R.id.price_container_1, "field 'priceContainer1'");
        target.priceContainer2 = Utils.findRequiredView(source, R.id.price_container_2, "field 'priceContainer2'");
        // Typed as TextView because showCountDown sets its text.
        target.tvBackCountDown = Utils.findRequiredViewAsType(source, R.id.tv_back_countdown, "field 'tvBackCountDown'", TextView.class);
        // Bound as a plain view since it only needs a click listener.
        target.btnSwitchLabel = Utils.findRequiredView(source, R.id.btn_switch_label, "field 'btnSwitchLabel'");
        target.tvTrial = Utils.findRequiredViewAsType(source, R.id.tv_trial, "field 'tvTrial'", TextView.class);
        target.tvTrial0 = Utils.findRequiredViewAsType(source, R.id.tv_trial_0, "field 'tvTrial0'", TextView.class);
        target.btnTrialSubscribe = Utils.findRequiredViewAsType(source, R.id.btn_trial_subscribe, "field 'btnTrialSubscribe'", TextView.class);
        target.btnYearSubscribe2 = Utils.findRequiredViewAsType(source, R.id.btn_year_subscribe_2, "field 'btnYearSubscribe2'", TextView.class);
        // The last required lookup; if any lookup above throws, binding stops and onCreate fails.
        target.btnSkipContinue = Utils.findRequiredViewAsType(source, R.id.btn_skip_continue, "field 'btnSkipContinue'", TextView.class);
    }

    /**
     * Empty, so the activity keeps its view references after unbind.
     */
    @Override
    public void unbind() {
    }
}
