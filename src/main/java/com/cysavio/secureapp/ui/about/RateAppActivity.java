/*
 * Asks the user for a star rating and, once one is given, records a RATE_APP notification update
 * and opens the app's store listing. The rate button starts disabled, and the rating listener
 * enables it only while the rating is above zero. Back and not-now simply finish the activity.
 */
package com.cysavio.secureapp.ui.about;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.main.AppConfig;
import app.main.LayoutIds;
import app.main.StringIds;
import app.main.ViewIds;
import app.di.factory.AppLocator;
import c.f.b.w.c.notify.Notification2;
import app.ui.AndroidUtils;
import app.activity.ActivityHelper;

import com.cysavio.secureapp.ui.common.lock.SecureActivity;

public class RateAppActivity extends SecureActivity {

    @BindView(ViewIds.btnBack)
    ImageView btnBack;
    @BindView(ViewIds.tvTitle)
    TextView tvTitle;
    @BindView(ViewIds.btnNotNow)
    View btnNotNow;
    @BindView(ViewIds.btnRateApp)
    View btnRateApp;
    @BindView(ViewIds.ratingBar)
    RatingBar ratingBar;
    @BindView(ViewIds.groupRate)
    View groupRate;
    @BindView(ViewIds.groupThanks)
    View groupThanks;
    @BindView(ViewIds.ivThanks)
    ImageView ivThanks;

    /**
     * The update ignores the current pending value and replaces it with a new RATE_APP
     * Notification2 stamped with the current local time.
     */
    private void recordRateAppEvent() {
        AppLocator.getRequestGate().updatePending(Notification2.NotificationType.RATE_APP,
                current -> new Notification2(Notification2.NotificationType.RATE_APP, false, 0, 0, 0, 0,
                        org.threeten.bp.LocalDateTime.now()));
    }

    private void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        btnRateApp.setEnabled(rating > 0);
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onNotNowClick(View view) {
        finish();
    }

    private void onRateAppClick(View view) {
        rateApp();
    }

    private void rateApp() {
        // Checked again here, so the rate action needs a positive rating even if the button state
        // and the bar disagree.
        if (ratingBar.getRating() > 0) {
            // Disabled first so that repeated taps cannot record the event or open the store a
            // second time.
            btnRateApp.setEnabled(false);
            // Recorded before the package lookup, so it stays recorded even if the lookup fails.
            // In that case the method returns with the screen still open and the button disabled.
            recordRateAppEvent();

            PackageInfo packageInfo;
            try {
                packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                return;
            }
            AndroidUtils.openPlayStoreListing(this, packageInfo.packageName);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activityRateApp);
        ButterKnife.bind(this);
        tvTitle.setText(getString(StringIds.rateAppTitle, AndroidUtils.getStringFromAttr(this, AppConfig.appName)));
        btnRateApp.setEnabled(false);
        // The listener keeps the rate button in step with the rating. The statement after it tints
        // layer 0 of the rating bar's layered drawable, the unfilled star background, with the
        // theme's secondary text colour; the cast requires a LayerDrawable.
        ratingBar.setOnRatingBarChangeListener(this::onRatingChanged);
        ((LayerDrawable) ratingBar.getProgressDrawable()).getDrawable(0)
                .setColorFilter(AndroidUtils.getColorFromAttr(this, android.R.attr.textColorSecondary), PorterDuff.Mode.SRC_ATOP);
        btnBack.setOnClickListener(this::onBackClick);
        btnNotNow.setOnClickListener(this::onNotNowClick);
        btnRateApp.setOnClickListener(this::onRateAppClick);
        ActivityHelper.prepareWindow(this);
    }
}
