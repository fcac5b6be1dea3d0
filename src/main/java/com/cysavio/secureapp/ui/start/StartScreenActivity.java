/*
 * Start screen that shows loading, erase progress or an error as its presenter directs, then
 * leaves for the main screen or the promotion screen. Moxy obtains the presenter through
 * providePresenter, which defers to the subclass's createPresenter. onCreate must inflate the
 * layout before ButterKnife binds tvMessage and pbInitialization, because the show methods write
 * to those views. A restart in erase mode is requested with the intent from createEraseDataIntent
 * and read back by isEraseDataRequested.
 */
package com.cysavio.secureapp.ui.start;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.di.factory.AppLocator;
import app.main.LayoutIds;
import app.main.StringIds;
import app.main.ViewIds;
import app.sync.errors.AppError;
import app.view.MinDurationRunner;

import com.cysavio.secureapp.ui.start.promote.PromoteScreenActivity;

import moxy.MvpAppCompatActivity;
import moxy.presenter.InjectPresenter;
import moxy.presenter.ProvidePresenter;

public abstract class StartScreenActivity extends MvpAppCompatActivity implements StartScreenView {

    @InjectPresenter
    StartScreenPresenter presenter;

    @BindView(ViewIds.pbInitialization)
    ProgressBar pbInitialization;
    @BindView(ViewIds.tvMessage)
    TextView tvMessage;

    /**
     * Navigation to the main screen goes through this runner, built with 250, instead of running
     * at once.
     */
    private final MinDurationRunner navigationThrottle = new MinDurationRunner(250);

    private void navigateToMain() {
        final Class<?> activityClass = AppLocator.getMainPreferences().getMainActivityClass();
        Intent intent = new Intent(this, activityClass);
        startActivity(intent);
        // Finishing right after starting the next screen removes the start screen from the back
        // stack.
        finish();
    }

    public static Intent createEraseDataIntent(Context context) {
        final Class<?> activityClass = AppLocator.getMainPreferences().getStartActivityClass();
        Intent intent = new Intent(context, activityClass);
        intent.putExtra("erase_data_arg", true);
        return intent;
    }

    @Override
    public void showLoading() {
        tvMessage.setText(StringIds.loading);
        pbInitialization.setVisibility(View.VISIBLE);
    }

    @Override
    public void showPromoteScreen() {
        startActivity(new Intent(this, PromoteScreenActivity.class));
        finish();
    }

    @Override
    public void showEraseProgress() {
        tvMessage.setText(StringIds.eraseProgress);
        pbInitialization.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError(AppError error) {
        tvMessage.setText(error.getMessage());
        // The bar is made INVISIBLE rather than GONE, so it keeps its layout space.
        pbInitialization.setVisibility(View.INVISIBLE);
    }

    protected boolean isEraseDataRequested() {
        // This reads the same "erase_data_arg" key that createEraseDataIntent sets. An intent
        // without the extra reads as false.
        return getIntent().getBooleanExtra("erase_data_arg", false);
    }

    @ProvidePresenter
    StartScreenPresenter providePresenter() {
        return createPresenter();
    }

    protected abstract StartScreenPresenter createPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.startScreen);
        ButterKnife.bind(this);
    }

    @Override
    public void showMainScreen() {
        navigationThrottle.runAfterMinimum(this::navigateToMain);
    }
}
