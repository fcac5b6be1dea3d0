/*
 * Paywall screen that lists monthly, six-month, yearly-with-trial and lifetime subscriptions and
 * launches the billing flow for the one tapped. PurchasePresenter drives it through the
 * PurchaseView methods: price callbacks fill the cards and only then attach their debounced click
 * handlers, while showProductInfo styles the trial texts from remote settings. Two price
 * containers slide sideways between pages, and a countdown hides the close button and blocks Back.
 * Billing results arriving in onActivityResult go to purchaseRouter, and a completed purchase ends
 * in finishWithSuccess.
 */
package com.cysavio.securephoto.ui.purchase;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.settings.remote2.TextStyle;
import app.ui.util.TextFormatter;

import app.billing.api.PurchaseFlow;
import app.billing.result.BillingItem;
import app.data.NamedValue;
import app.settings.remote2.RemotePurchaseScreenSettings;
import app.settings.remote2.RemoteSettings;
import app.ui.AndroidUtils;
import app.activity.ActivityHelper;

import com.cysavio.secureapp.ui.common.lock.SecureActivity;
import com.cysavio.secureapp.ui.util.views.DebouncedClicks;
import com.cysavio.securephoto.R;
import com.cysavio.securephoto.PhotoConstants;
import com.cysavio.securephoto.di.AppComponents;

import moxy.presenter.InjectPresenter;
import moxy.presenter.ProvidePresenter;

public class PurchaseActivity extends SecureActivity implements PurchaseView {

    @BindView(R.id.card_6_months)
    View btn6MonthSubscribe;
    @BindView(R.id.btn_close)
    View btnClose;
    @BindView(R.id.card_lifetime)
    View btnLifetimeSubscribe;
    @BindView(R.id.card_month)
    View btnMonthSubscribe;
    @BindView(R.id.btn_skip_continue)
    TextView btnSkipContinue;
    @BindView(R.id.btn_switch_label)
    View btnSwitchLabel;
    @BindView(R.id.btn_trial_subscribe)
    TextView btnTrialSubscribe;
    @BindView(R.id.btn_year_subscribe_2)
    TextView btnYearSubscribe2;
    @BindView(R.id.cl_subscription)
    CoordinatorLayout clLayoutSubscription;
    /**
     * False until the first slide call; that first call positions the containers without animation
     * and sets it, and later calls animate.
     */
    private boolean pricesSwapped;
    @InjectPresenter
    PurchasePresenter presenter;
    @BindView(R.id.price_container_1)
    View priceContainer1;
    @BindView(R.id.price_container_2)
    View priceContainer2;
    /**
     * Billing flow taken from the app component in onCreate; launchPurchase and onActivityResult
     * both need it.
     */
    private PurchaseFlow purchaseRouter;
    @BindView(R.id.tv_6_month_price)
    TextView tv6MonthPrice;
    @BindView(R.id.tv_back_countdown)
    TextView tvBackCountDown;
    @BindView(R.id.tv_lifetime_price)
    TextView tvLifetimePrice;
    @BindView(R.id.tv_monthly_price)
    TextView tvMonthlyPrice;
    @BindView(R.id.tv_period_6_month)
    TextView tvPeriod6Month;
    @BindView(R.id.tv_privacy_policy)
    TextView tvPrivacyPolicy;
    @BindView(R.id.tv_terms_of_use)
    TextView tvTermsOfUse;
    @BindView(R.id.tv_trial)
    TextView tvTrial;
    @BindView(R.id.tv_trial_0)
    TextView tvTrial0;
    /**
     * Remote styling for the trial labels, null until showProductInfo; while it is null,
     * updateTrialText shows the trial text unstyled.
     */
    private RemotePurchaseScreenSettings trialInfo;
    /**
     * Already formatted through subs_year and null until showYearlyPrice; updateTrialText does
     * nothing while it is null.
     */
    private String yearPrice;
    /**
     * Set by showCountDown and cleared by hideCountDown; while it is true, Back is ignored.
     */
    private boolean countDownRunning = false;

    /**
     * Called from both showYearlyPrice and showProductInfo, so the trial text ends up complete
     * whichever of the two arrives last.
     */
    private void updateTrialText() {
        if (yearPrice == null) {
            return;
        }

        final String trialBaseText = getString(R.string.subs_price2, yearPrice);
        if (trialInfo == null) {
            tvTrial.setText(trialBaseText);
            return;
        }

        // Highlights the yearly price inside the trial text.
        final SpannableStringBuilder sb = new SpannableStringBuilder(trialBaseText);
        // The span range comes from finding yearPrice inside the formatted subs_price2 text, so
        // that string must contain it verbatim for setSpan to get a valid range.
        final int startIndex = trialBaseText.indexOf(yearPrice);
        final int endIndex = startIndex + yearPrice.length();

        // The size is cast to int, so 18.7 becomes 18, and the true flag reads it as dip.
        sb.setSpan(
                new AbsoluteSizeSpan((int) trialInfo.getPriceTrialLabelTextSize(), true),
                startIndex,
                endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );

        // Any style other than BOLD renders the price at normal weight.
        sb.setSpan(
                new StyleSpan(trialInfo.getPriceTrialLabelTextStyle() == TextStyle.BOLD ? Typeface.BOLD : Typeface.NORMAL),
                startIndex,
                endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );

        tvTrial.setText(sb);
    }

    private void onCloseClicked(View v) {
        // The presenter decides whether this slides back to the first price page or closes the
        // screen.
        presenter.handleBack();
    }

    private void onTermsClicked(View v) {
        // The link is a string resource named by a theme attribute, so each theme can point to its
        // own page.
        AndroidUtils.openLink(this, getString(AndroidUtils.getAttrResourceId(this, R.attr.termsOfUseLink)));
    }

    private void onPrivacyClicked(View v) {
        AndroidUtils.openLink(this, getString(AndroidUtils.getAttrResourceId(this, R.attr.privacyPolicyLink)));
    }

    private void onSkipClicked(View v) {
        // Closes without setting a result, unlike finishWithSuccess.
        finish();
    }

    private void purchaseSixMonths() {
        launchPurchase(PhotoConstants.sixMonthSubscription);
    }

    private void purchaseLifetime() {
        launchPurchase(PhotoConstants.lifetimeSubscription);
    }

    private void purchaseMonthly() {
        launchPurchase(PhotoConstants.monthlySubscription);
    }

    private void purchaseYearly() {
        launchPurchase(PhotoConstants.yearlySubscription);
    }

    /**
     * Uses the same billing item as purchaseYearly.
     */
    private void purchaseYearlyTrial() {
        launchPurchase(PhotoConstants.yearlySubscription);
    }

    private void launchPurchase(BillingItem billingItem) {
        purchaseRouter.launchPurchaseFlow(this, billingItem);
    }

    /**
     * Moxy calls this through the generated binder's providePresenter to build the presenter from
     * the app component.
     */
    @ProvidePresenter
    PurchasePresenter createPurchasePresenter() {
        return AppComponents.getAppComponent().purchasePresenter();
    }

    @Override
    public void showProductInfo(RemoteSettings settings) {
        // Kept for updateTrialText, which reads the price label size and style from it.
        trialInfo = settings.getRemotePurchaseScreenSettings();

        // Sizes are applied in sp, so they follow the user's font scale.
        tvTrial0.setTextSize(TypedValue.COMPLEX_UNIT_SP, trialInfo.getTrialLabel1TextSize());
        TextFormatter.applyTextStyle(tvTrial0, trialInfo.getTrialLabel1TextStyle());

        tvTrial.setTextSize(TypedValue.COMPLEX_UNIT_SP, trialInfo.getTrialLabel2TextSize());
        TextFormatter.applyTextStyle(tvTrial, trialInfo.getTrialLabel2TextStyle());

        TextFormatter.applyTextStyle(btnTrialSubscribe, trialInfo.getPurchaseButtonTextStyle());
        btnTrialSubscribe.setTextSize(TypedValue.COMPLEX_UNIT_SP, trialInfo.getPurchaseButtonTextSize());
        // The button text comes from a string resource whose name is held in the remote settings.
        TextFormatter.setTextByResourceName(btnTrialSubscribe, trialInfo.getPurchaseButtonTextKey());

        updateTrialText();
    }

    @Override
    public void showCountDown(long millisLeft) {
        btnClose.setVisibility(View.INVISIBLE);
        tvBackCountDown.setVisibility(View.VISIBLE);
        countDownRunning = true;
        // Shows whole seconds by integer division; the presenter adds a second beforehand, so 950
        // ms left arrives as 1950 and shows 1.
        tvBackCountDown.setText(String.valueOf(millisLeft / 1000));
    }

    @Override
    public void showYearPlanState(boolean yearlySubscriptionActive) {
        // INVISIBLE rather than GONE keeps the layout from shifting when the trial block and the
        // plain yearly button swap.
        if (yearlySubscriptionActive) {
            tvTrial.setVisibility(View.INVISIBLE);
            tvTrial0.setVisibility(View.INVISIBLE);
            btnTrialSubscribe.setVisibility(View.INVISIBLE);
            btnYearSubscribe2.setVisibility(View.VISIBLE);
        } else {
            tvTrial.setVisibility(View.VISIBLE);
            tvTrial0.setVisibility(View.VISIBLE);
            btnTrialSubscribe.setVisibility(View.VISIBLE);
            btnYearSubscribe2.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void showLifetimePrice(String price) {
        tvLifetimePrice.setText(price);
        // The card gets its purchase handler only once its price has arrived.
        DebouncedClicks.setDefaultDebouncedClickListener(btnLifetimeSubscribe, this::purchaseLifetime);
    }

    @Override
    public void showMonthlyPrice(NamedValue price) {
        tvMonthlyPrice.setText(price.getValue());
        DebouncedClicks.setDefaultDebouncedClickListener(btnMonthSubscribe, this::purchaseMonthly);
    }

    @Override
    public void slideToPrevious() {
        // Screen width in pixels is the distance each container travels.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        final float width = displayMetrics.widthPixels;

        // Moves container 1 off the left edge and brings container 2 to the center over 600 ms.
        if (pricesSwapped) {
            priceContainer1.animate()
                    .translationX(-width)
                    .setDuration(600)
                    .setInterpolator(new AccelerateDecelerateInterpolator())
                    .start();
            priceContainer2.animate()
                    .translationX(0)
                    .setDuration(600)
                    .setInterpolator(new AccelerateDecelerateInterpolator())
                    .start();
        } else {
            // First call: jumps straight to the second page without animation.
            pricesSwapped = true;
            priceContainer1.setTranslationX(-width);
            priceContainer2.setTranslationX(0);
        }
    }

    @Override
    public void slideToNext() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        final float width = displayMetrics.widthPixels;

        // Reverse of slideToPrevious: container 1 returns to the center and container 2 leaves to
        // the right.
        if (pricesSwapped) {
            priceContainer1.animate()
                    .translationX(0)
                    .setDuration(600)
                    .setInterpolator(new AccelerateDecelerateInterpolator())
                    .start();
            priceContainer2.animate()
                    .translationX(width)
                    .setDuration(600)
                    .setInterpolator(new AccelerateDecelerateInterpolator())
                    .start();
        } else {
            // The presenter calls slideToNext on first attach, so this branch normally lays out
            // the first page without animation.
            pricesSwapped = true;
            priceContainer1.setTranslationX(0);
            priceContainer2.setTranslationX(width);
        }
    }

    @Override
    public void finishWithSuccess() {
        // RESULT_OK tells the caller the screen ended either by a purchase or by the presenter's
        // back handling.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void hideCountDown() {
        countDownRunning = false;
        btnClose.setVisibility(View.VISIBLE);
        tvBackCountDown.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showSixMonthPrice(String price, String monthlyPrice) {
        tv6MonthPrice.setText(price);
        final String period = getString(R.string.subs_6month_body, monthlyPrice);
        tvPeriod6Month.setText(period);
        DebouncedClicks.setDefaultDebouncedClickListener(btn6MonthSubscribe, this::purchaseSixMonths);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The billing flow receives every result this activity gets, whatever the request code.
        purchaseRouter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back is swallowed while the countdown runs, matching the hidden close button.
        if (countDownRunning) {
            return;
        }
        presenter.handleBack();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase);
        // Must follow setContentView, since binding looks the views up in the inflated layout.
        ButterKnife.bind(this);

        purchaseRouter = AppComponents.getAppComponent().purchaseFlow();

        btnClose.setOnClickListener(v -> {
            onCloseClicked(v);
        });

        tvTermsOfUse.setPaintFlags(tvPrivacyPolicy.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tvTermsOfUse.setOnClickListener(v -> {
            onTermsClicked(v);
        });

        // The underline is added on top of the existing paint flags, so the other flags stay set.
        tvPrivacyPolicy.setPaintFlags(tvPrivacyPolicy.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tvPrivacyPolicy.setOnClickListener(v -> {
            onPrivacyClicked(v);
        });

        btnSkipContinue.setOnClickListener(v -> {
            onSkipClicked(v);
        });

        // The bound method reference reads presenter now, so the presenter must already be
        // injected when this line runs.
        DebouncedClicks.setDefaultDebouncedClickListener(btnSwitchLabel, presenter::switchPricePage);

        ActivityHelper.prepareWindow(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void showYearlyPrice(String yearlyPrice, String monthlyPrice) {
        // yearPrice holds the formatted yearly label, not the raw price, and updateTrialText
        // searches for this whole label.
        yearPrice = getString(R.string.subs_year, yearlyPrice);
        updateTrialText();

        // The button shows the purchase label and the yearly label on two lines.
        final String buttonText = getString(R.string.paid_subscription_button) + "\n" + yearPrice;
        btnYearSubscribe2.setText(buttonText);
        DebouncedClicks.setDefaultDebouncedClickListener(btnYearSubscribe2, this::purchaseYearly);
        // The trial button and the yearly button both launch the yearly subscription.
        DebouncedClicks.setDefaultDebouncedClickListener(btnTrialSubscribe, this::purchaseYearlyTrial);
    }
}
