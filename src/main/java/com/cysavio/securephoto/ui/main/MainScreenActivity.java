/*
 * Main screen activity. It hosts the photo list fragment under a swipe-to-refresh layout, a
 * navigation drawer, premium and promo banners, and snackbars for sync progress, errors and
 * offers. It implements MainScreenView, so the Moxy-injected MainScreenPresenter drives it through
 * the show/hide methods. User actions such as pull-to-refresh, drawer taps and snackbar buttons
 * call back into the presenter. onCreate binds views, links the toolbar's search mode to drawer
 * locking, and adds the fragment only on first creation. Three SpecialSnackbar fields track the
 * sync, offer and error messages currently on screen.
 */
package com.cysavio.securephoto.ui.main;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.di.factory.AppLocator;
import app.sync.errors.AppError;
import app.sync.errors.ui.ErrorDialogHandler;
import app.sync.errors.ui.ErrorHandler;
import app.theme.NightModeManager;
import app.ui.AndroidUtils;
import app.ui.util.CameraPermissionKt;
import app.ui.util.ShirtPatternUtils;
import app.ui.util.TextFormatter;
import app.launch.ThrottledLauncher;
import app.dialog2.Dismissible;
import app.util.CollectionUtils;
import c.f.b.w.c.notify.Notification2;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.cysavio.secureapp.ui.about.AboutActivity;
import com.cysavio.secureapp.ui.about.RateAppActivity;
import com.cysavio.secureapp.ui.common.lock.SecureActivity;
import com.cysavio.secureapp.ui.common.main.NavMenuItemAdapter;
import com.cysavio.secureapp.ui.common.main.NavMenuItemViewHolder;
import com.cysavio.secureapp.ui.common.main.SettingsItemViewModel;
import com.cysavio.secureapp.ui.common.toolbar.AdvancedToolbar;
import com.cysavio.secureapp.ui.photos.list.PhotoListHostFragment;
import com.cysavio.secureapp.ui.promote.PromoScreenActivity2;
import com.cysavio.secureapp.ui.settings.burglar_photo.BurglarPhotoSettingsActivity;
import com.cysavio.secureapp.ui.settings.general.SettingsActivity;
import com.cysavio.secureapp.ui.sync.setup.SetupSyncActivity;
import com.cysavio.secureapp.ui.util.views.DebouncedClicks;
import com.cysavio.securephoto.NavigationItems;
import com.cysavio.securephoto.R;
import com.cysavio.securephoto.di.AppComponents;
import com.cysavio.securephoto.ui.main.view.SpecialSnackbar;
import com.cysavio.securephoto.ui.purchase.PurchaseActivity;

import java.util.Locale;

import io.reactivex.disposables.CompositeDisposable;

import kotlin.Unit;

import moxy.presenter.InjectPresenter;
import moxy.presenter.ProvidePresenter;

public class MainScreenActivity extends SecureActivity implements MainScreenView {


    /**
     * Read once when the activity is constructed. A locale change reaches isSpecialLanguage only
     * after the activity is recreated.
     */
    private final String language = Locale.getDefault().getLanguage();

    @BindView(R.id.rv_nav_menu)
    RecyclerView rvNavMenu;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.drawer)
    DrawerLayout drawer;
    @BindView(R.id.toolbar)
    AdvancedToolbar toolbar;

    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout clMain;

    /**
     * Promo button and the two views pulsed behind it in onCreate.
     */
    @BindView(R.id.fab_promote)
    FloatingActionButton fabPromote;
    @BindView(R.id.fl_fab_promote)
    View flFabPromote;
    @BindView(R.id.view_fab_promote_background1)
    View fabPromoteBackground1;
    @BindView(R.id.view_fab_promote_background2)
    View fabPromoteBackground2;

    @BindView(R.id.tv_premium_notification_btn)
    TextView tvUpgradeBtn;
    @BindView(R.id.tv_premium_notification)
    LinearLayout llPremiumNotification;

    @BindView(R.id.tv_panel_premium_btn)
    TextView tvPremiumBtn;
    @BindView(R.id.ll_panel_free_version)
    TextView tvFreeVersion;
    /**
     * These two images are animated by startPremiumAnimation while the free-version banner is
     * visible.
     */
    @BindView(R.id.iv_premium_background_1)
    ImageView ivPremiumBackground1;
    @BindView(R.id.iv_premium_background_2)
    ImageView ivPremiumBackground2;

    /**
     * Countdown overlay driven by showPromoteScreen2RemainingSeconds.
     */
    @BindView(R.id.view_present_count_down)
    View viewPresentCountDown;
    @BindView(R.id.tv_present_count_down)
    TextView tvPresentCountDown;

    /**
     * Assigned by the generated binder with an instance from providePresenter().
     */
    @InjectPresenter
    MainScreenPresenter presenter;

    /**
     * Holds the toolbar search-mode subscription; it is disposed in onDestroy.
     */
    private CompositeDisposable disposables2 = new CompositeDisposable();

    private NightModeManager nightModeManager;
    private ErrorHandler errorHandler;

    /**
     * Set by showErrorSnackbar. While it is shown, showOfferNotificationState shows no offer.
     */
    private SpecialSnackbar errorSnackbar;
    /**
     * The offer snackbar currently on screen; each new offer replaces it.
     */
    private SpecialSnackbar attentionSnackbar;
    /**
     * Created lazily on the first showSyncRunning call and set back to null once dismissed, so the
     * next sync builds a fresh one.
     */
    private SpecialSnackbar syncSnackbar;

    @SuppressLint("CheckResult")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
        // Must run before any @BindView field is used below.
        ButterKnife.bind(this);

        nightModeManager = AppComponents.getAppComponent().getNightModeManager();
        errorHandler = new ErrorDialogHandler(this);


        toolbar.initialize();
        toolbar.setupWithActivity(this);

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, R.string.open_drawer, R.string.close_drawer);
        DrawerArrowDrawable drawerToggle = createDrawerToggle();
        toggle.setDrawerArrowDrawable(drawerToggle);

        toolbar.setupNavigationIcon(drawerToggle, () -> false);

        // True locks the drawer closed and false unlocks it, so the drawer cannot open while
        // search is active.
        disposables2.add(toolbar.getSearchModeObservable()
                .subscribe(this::setDrawerLocked));

        ListAdapter<SettingsItemViewModel, NavMenuItemViewHolder> navAdapter =
                new NavMenuItemAdapter(id -> onNavItemSelected((int) id));
        navAdapter.submitList(NavigationItems.navItems);

        rvNavMenu.setLayoutManager(new LinearLayoutManager(this));
        rvNavMenu.setAdapter(navAdapter);

        swipeRefreshLayout.setColorSchemeColors(AndroidUtils.getColorFromAttr(this, R.attr.colorAccent));
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(AndroidUtils.getAttrResourceId(this, R.attr.secondaryBackground));
        swipeRefreshLayout.setProgressViewEndTarget(true, swipeRefreshLayout.getProgressViewEndOffset());
        // The method reference reads presenter now, so presenter must already be set here or this
        // line throws NullPointerException.
        swipeRefreshLayout.setOnRefreshListener(presenter::onSyncRetry);

        fabPromote.startAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_shake));
        // Pulses both promo background views on a 3000 ms cycle.
        ShirtPatternUtils.startPulseAnimation(3000, fabPromoteBackground1, fabPromoteBackground2, 1.5f, 1.5f, 1.4f, 1.4f);
        DebouncedClicks.setDefaultDebouncedClickListener(fabPromote, this::openPromoScreen);

        // On recreation, for example after recreate() in switchNightMode, the fragment manager
        // restores the existing fragment; replacing it again would discard its state.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.fl_fragment_container, new PhotoListHostFragment());
            transaction.commit();
        }

        AndroidUtils.setTaskDescription(this, R.string.x_app_name, R.mipmap.ic_photo_launcher, AndroidUtils.getColorFromAttr(this, R.attr.primaryBackground));

        // Both banners first check the device language and hide themselves for ar, zh and ja.
        showFreeVersionBanner();
        showPremiumNotification();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main_screen, menu);
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Clearing the dismiss action keeps the snackbar's removal during teardown from reporting
        // onOfferDismissed to the presenter.
        if (attentionSnackbar != null) {
            attentionSnackbar.setDismissAction(null);
        }
        disposables2.dispose();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home opens the drawer only when it is not locked closed and search is off; otherwise it
        // acts as back, which first leaves search mode.
        switch (item.getItemId()) {
            case android.R.id.home: {
                if (drawer.getDrawerLockMode(GravityCompat.START) != DrawerLayout.LOCK_MODE_LOCKED_CLOSED
                        && !toolbar.isSearchModeEnabled()) {
                    drawer.openDrawer(GravityCompat.START);
                } else {
                    onBackPressed();
                }
                break;
            }
        }

        // Every item, home included, still passes to super.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume so the drawer switch matches nightModeManager.
        updateDarkModeItem();
    }

    /**
     * Returns null where a kotlin Unit is expected. Ids not listed still close the drawer.
     */
    private Unit onNavItemSelected(int id) {
        switch (id) {
            case R.id.nav_dark_side:
                presenter.onPromoTapped();
                // The early return skips the delayed close, so the drawer stays open after the
                // dark-mode item is tapped.
                return null;
            case R.id.nav_settings:
                showSettingsScreen();
                break;
            case R.id.nav_about:
                openAbout();
                break;
            case R.id.nav_rate_app:
                presenter.onSettingsOpened();
                showRateAppScreen();
                break;
            case R.id.nav_sync:
                showSyncScreen();
                break;
        }

        // The close is posted to run 300 ms later through the drawer view's handler.
        drawer.postDelayed(this::closeDrawer, 300);

        return null;
    }

    private void openAbout() {
        ThrottledLauncher.startActivityThrottled(this, new Intent(MainScreenActivity.this, AboutActivity.class));
    }

    /**
     * The dismiss action is cleared before dismiss, so replacing an offer does not report it to
     * the presenter as dismissed.
     */
    private void dismissAttentionSnackbar() {
        if (attentionSnackbar != null
                && attentionSnackbar.isShown()) {
            attentionSnackbar.setDismissAction(null);
            attentionSnackbar.dismiss();
        }
    }

    /**
     * Runs two infinite pulses together: the first over duration and the second over half of it,
     * so 3000 gives 3000 ms and 1500 ms. Each image grows while fading from alpha 1 to 0.
     */
    private void startPremiumAnimation(int duration) {
        // The X target works out to 1.15, against 1.5 on the Y axis.
        ObjectAnimator animObjXScale1 = ObjectAnimator.ofFloat(ivPremiumBackground1, View.SCALE_X, 1, 1.25f-0.1f);
        animObjXScale1.setRepeatCount(ObjectAnimator.INFINITE);
        ObjectAnimator animObjYScale1 = ObjectAnimator.ofFloat(ivPremiumBackground1, View.SCALE_Y, 1, 1.5f);
        animObjYScale1.setRepeatCount(ObjectAnimator.INFINITE);
        ObjectAnimator animObjY1 = ObjectAnimator.ofFloat(ivPremiumBackground1, View.ALPHA, 1,0);
        animObjY1.setRepeatCount(ObjectAnimator.INFINITE);

        AnimatorSet animatorSetScale = new AnimatorSet();
        animatorSetScale.playTogether(animObjXScale1, animObjYScale1, animObjY1);
        animatorSetScale.setDuration(duration);

        ObjectAnimator animObjXScale2 = ObjectAnimator.ofFloat(ivPremiumBackground2, View.SCALE_X, 1, 1.1f);
        animObjXScale2.setRepeatCount(ObjectAnimator.INFINITE);
        ObjectAnimator animObjYScale2 = ObjectAnimator.ofFloat(ivPremiumBackground2, View.SCALE_Y, 1, 1.4f);
        animObjYScale2.setRepeatCount(ObjectAnimator.INFINITE);
        ObjectAnimator animObjY2 = ObjectAnimator.ofFloat(ivPremiumBackground2, View.ALPHA, 1, 0);
        animObjY2.setRepeatCount(ObjectAnimator.INFINITE);

        AnimatorSet animatorSetScale2 = new AnimatorSet();
        animatorSetScale2.playTogether(animObjXScale2, animObjYScale2, animObjY2);
        // Integer division, so an odd duration such as 3001 gives 1500 ms.
        animatorSetScale2.setDuration(duration/2);

        animatorSetScale.start();
        animatorSetScale2.start();
    }

    private void openPurchase() {
        startActivity(new Intent(MainScreenActivity.this, PurchaseActivity.class));
    }

    private void onDrawerPurchaseClicked() {
        // Logs the drawer-specific event, then opens purchase the same way as the upgrade button.
        AppLocator.getAuthRepository()
                .logEvent("purchase_button_from_drawer_clicked");
        openPurchase();
    }

    private void updateDarkModeItem() {
        // findFirst gives null when no nav item has the dark-mode id, and the update is then
        // skipped.
        SettingsItemViewModel darkModeItem = CollectionUtils
                .findFirst(NavigationItems.navItems, navItem -> navItem.getId() == R.id.nav_dark_side);

        if (darkModeItem != null) {
            // navItems is a shared static list, so this changes the same item object the adapter
            // was given.
            darkModeItem.getSwitchState().setValue(nightModeManager.isNightModeEnabled());
        }
    }

    private void openPromoScreen() {
        startActivity(new Intent(MainScreenActivity.this, PromoScreenActivity2.class));
    }

    private DrawerArrowDrawable createDrawerToggle() {
        DrawerArrowDrawable drawerArrow = new DrawerArrowDrawable(this);
        drawerArrow.setColor(AndroidUtils.getColorFromAttr(this, R.attr.colorAccent));
        return drawerArrow;
    }

    /**
     * Returns null for types that have no text here; showOfferNotificationState then shows
     * nothing.
     */
    private String getNotificationText(Notification2.NotificationType notificationType) {
        switch (notificationType) {
            case SUBSCRIBE_OFFER:
                return getString(R.string.subs_pay_notifi);
            case SET_PIN_CODE:
                return getString(R.string.common_list_of_elements_alert);
            case RATE_APP:
                return getString(R.string.notifi_service_rate, getString(R.string.x_app_name));
            case BURGLAR_PHOTO_CREATED:
                return getString(R.string.notifi_burglar_caught);
            default:
                return null;
        }
    }

    @Override
    public void onBackPressed() {
        // Back is consumed in order: first by an open drawer, then by search mode, then by a
        // Dismissible fragment, and only then by default handling.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
            return;
        }

        if (toolbar.isSearchModeEnabled()) {
            toolbar.setSearchModeEnabled(false);
            //hide keyboard
            View view = getWindow().getDecorView().findViewById(android.R.id.content);

            AndroidUtils.hideKeyboard(view);

            return;
        }

        Fragment fragment = getSupportFragmentManager()
                .findFragmentById(R.id.fl_fragment_container);

        if (fragment instanceof Dismissible) {
            // When canDismiss returns true, the fragment is treated as having handled back and the
            // activity stays.
            if (((Dismissible) fragment).canDismiss()) return;
        }

        super.onBackPressed();
    }

    /**
     * The throws clause lets this match RxJava's Consumer signature as a method reference.
     */
    private void setDrawerLocked(Boolean value) throws Exception {
        drawer.setDrawerLockMode(value
                ? DrawerLayout.LOCK_MODE_LOCKED_CLOSED
                : DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    private void closeDrawer() {
        drawer.closeDrawer(GravityCompat.START);
    }

    private void onNotificationActionClicked(Notification2.NotificationType notificationType, SpecialSnackbar snackbar) {
        // The presenter is told first, then the snackbar passed to the action is dismissed.
        presenter.onOfferAccepted(notificationType);
        snackbar.dismiss();
    }

    private void onNotificationDismissed(Notification2.NotificationType notificationType) {
        presenter.onOfferDismissed(notificationType);
    }

    /**
     * Exact match on the lowercase ISO code from Locale.getLanguage(), so "zh" covers every
     * Chinese locale.
     */
    private boolean isSpecialLanguage(String language) {
        return language.equals("ar")
                || language.equals("zh")
                || language.equals("ja");
    }



    @Override
    public void showSyncRunning(boolean running) {
        // A false call while nothing is shown still builds a snackbar, dismisses it at once and
        // clears the field.
        if (syncSnackbar == null) {
            syncSnackbar = SpecialSnackbar.make(clMain, Snackbar.LENGTH_INDEFINITE);
            syncSnackbar.setTitle(getString(R.string.synchronization_title));
            syncSnackbar.setMessage(getString(R.string.sync_in_progress));
        }

        if (running) {
            syncSnackbar.show();
        } else {
            syncSnackbar.dismiss();
            syncSnackbar = null;
        }
    }
    @Override
    public void showSyncScreen() {
        ThrottledLauncher.startActivityThrottled(this, new Intent(MainScreenActivity.this, SetupSyncActivity.class));
    }

    @Override
    public void showRateAppScreen() {
        ThrottledLauncher.startActivityThrottled(this, new Intent(MainScreenActivity.this, RateAppActivity.class));
    }


    @Override
    public void showSwipeLayoutRefreshing(boolean value) {
        swipeRefreshLayout.setRefreshing(value);
    }

    @Override
    public void showOfferNotificationState(Notification2.NotificationType notificationType) {
        //показать контекстное сообщение для какого-либо действия пользователя
        String message = getNotificationText(notificationType);
        if (message != null) {
            // The offer is dropped, not queued, while an error snackbar is visible.
            if (errorSnackbar == null
                    || !errorSnackbar.isShown()) {
                // Any previous offer is dismissed without notifying the presenter before the new
                // one is built.
                dismissAttentionSnackbar();
                attentionSnackbar = SpecialSnackbar.make(clMain, Snackbar.LENGTH_INDEFINITE);
                // Burglar photo alerts get the "attention" title, and every other type gets
                // "recommendation".
                attentionSnackbar.setTitle(getString(notificationType == Notification2.NotificationType.BURGLAR_PHOTO_CREATED
                        ? R.string.attention
                        : R.string.recommendation));
                attentionSnackbar.setMessage(message);
                attentionSnackbar.setAction(snackbar ->
                        onNotificationActionClicked(notificationType, snackbar));
                attentionSnackbar.setDismissAction(() -> onNotificationDismissed(notificationType));
                attentionSnackbar.show();
            }
        }
        //если offer будет показываеться часто то будет периодически моргать (убираться и показываться)
    }

    @Override
    public void hideOfferNotification() {
        // Setting the field to null makes dismissAttentionSnackbar and onDestroy skip this
        // snackbar afterwards.
        if (attentionSnackbar != null) {
            attentionSnackbar.dismiss();
            attentionSnackbar = null;
        }
    }

    @Override
    public void showPremiumNotification() {
        // The language check overrides the presenter: for ar, zh and ja the notification stays
        // hidden.
        if (isSpecialLanguage(language)) {
            hidePremiumNotification();
            return;
        }

        llPremiumNotification.setVisibility(View.VISIBLE);
        // The listener is set again on every call, replacing the earlier one.
        DebouncedClicks.setDefaultDebouncedClickListener(tvUpgradeBtn, this::openPurchase);
    }

    @Override
    public void hidePremiumNotification() {
        llPremiumNotification.setVisibility(View.GONE);
    }

    /**
     * Called from onCreate. It uses the same language rule as showPremiumNotification but hides
     * the drawer's premium button views.
     */
    public void showFreeVersionBanner() {
        if (isSpecialLanguage(language)) {
            hidePremiumButton();
            return;
        }

        tvFreeVersion.setVisibility(View.VISIBLE);
        tvPremiumBtn.setVisibility(View.VISIBLE);
        ivPremiumBackground1.setVisibility(View.VISIBLE);
        ivPremiumBackground2.setVisibility(View.VISIBLE);

        DebouncedClicks.setDefaultDebouncedClickListener(tvPremiumBtn, this::onDrawerPurchaseClicked);

        startPremiumAnimation(3000);
    }

    @Override
    public void hidePremiumButton() {
        tvFreeVersion.setVisibility(View.GONE);
        tvPremiumBtn.setVisibility(View.GONE);
        ivPremiumBackground1.setVisibility(View.GONE);
        ivPremiumBackground2.setVisibility(View.GONE);
    }

    @Override
    public void showErrorMessage(AppError appException) {
        // This is a plain snackbar and is not stored in errorSnackbar, so it does not hold back
        // offers.
        Snackbar.make(clMain, appException.getMessage(), Snackbar.LENGTH_LONG).show();
    }
    @Override
    public void showSyncErrorMessage(AppError appException) {
        // The handler gets two callbacks: one that shows the message as a snackbar and one that
        // restarts sync through the presenter.
        errorHandler.handle(appException,
                errorMessage -> showErrorSnackbar(appException, errorMessage),
                () -> {
                    presenter.startSync();
                });
    }

    private void showErrorSnackbar(AppError appException, String errorMessage) {
        SpecialSnackbar specialSnackbar = SpecialSnackbar.make(clMain, Snackbar.LENGTH_INDEFINITE);
        specialSnackbar.setTitle(getString(R.string.common_error));
        // The displayed text is appException.getMessage(). The snackbar is stored so offers wait
        // until it is gone.
        specialSnackbar.setMessage(appException.getMessage());
        errorSnackbar = specialSnackbar;
        specialSnackbar.show();
    }

    @Override
    public void hideSyncError() {
        // The field is not set to null here; offers check isShown(), so a dismissed snackbar no
        // longer blocks them.
        if (errorSnackbar != null) {
            errorSnackbar.dismiss();
        }
    }

    @Override
    public void showSettingsScreen() {
        ThrottledLauncher.startActivityThrottled(this, new Intent(MainScreenActivity.this, SettingsActivity.class));
    }

    @Override
    public void showBurglarSettingsScreen() {
        startActivity(new Intent(MainScreenActivity.this, BurglarPhotoSettingsActivity.class));
    }

    @Override
    public void switchNightMode() {
        // The theme is toggled and the switch updated, then recreate() rebuilds the activity, and
        // onCreate runs again with saved state.
        nightModeManager.toggleNightMode();
        updateDarkModeItem();
        // reset the light status/navigation bar flags before the activity is rebuilt with the new theme
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getWindow().getDecorView().setSystemUiVisibility(0);
        }
        recreate();
    }

    //PromoteScreen2
    @Override
    public void showPromoteScreen2State(boolean visible) {
        // INVISIBLE keeps the promo button's layout space when it is hidden.
        flFabPromote.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }
    @Override
    public void showPromoteScreen2RemainingSeconds(long seconds) {
        // While seconds > 0 the countdown shows and the button image is cleared with resource 0.
        // At 0 the packed-present icon returns. Seconds become milliseconds for the formatter, so
        // 90 is passed as 90000.
        viewPresentCountDown.setVisibility(seconds > 0 ? View.VISIBLE : View.INVISIBLE);
        fabPromote.setImageResource(seconds > 0 ? 0 : R.drawable.ic_present_packed);
        tvPresentCountDown.setText(TextFormatter.formatDuration(seconds*1000));
    }

    @Override
    public void showCameraPermissionDialog() {
        CameraPermissionKt.checkCameraPermission(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Refused with no rationale left ("don't ask again"): settings is the only way left.
        if (requestCode == 0 && grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED
                && !ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.CAMERA")) {
            CameraPermissionKt.showGoToSettingsDialog(this);
        }
    }

    @ProvidePresenter
    MainScreenPresenter providePresenter() {
        // Called by the generated binder when Moxy needs a presenter; the presenter comes from the
        // session component's getPresenter().
        return AppComponents.requireSession().getPresenter();
    }

    @Override
    public void showSwipeEnabled(boolean enabled) {
        // While a refresh is running the enabled state is left unchanged, and the request is
        // dropped, not applied later.
        if (!swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setEnabled(enabled);
        }
    }
}
