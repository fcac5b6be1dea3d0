/*
 * Screen on which a new emergency PIN is typed twice. The PinInputView hands each completed entry
 * to the presenter, which answers through the view methods here. They switch the title between
 * enter and confirm, show errors, toggle a loading state and finally close with RESULT_OK. The
 * result is RESULT_CANCELED from onCreate on, so leaving any other way reports a cancel.
 */
package com.cysavio.secureapp.ui.settings.emergency_pin.change;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.main.ColorIds;
import app.main.LayoutIds;
import app.main.StringIds;
import app.main.ViewIds;
import app.di.factory.AppLocator;
import app.ui.util.DialogUtils;
import app.ui.AndroidUtils;

import com.cysavio.secureapp.ui.common.lock.SecureActivity;
import com.cysavio.secureapp.ui.util.views.custom.PinInputView;

import moxy.presenter.InjectPresenter;
import moxy.presenter.ProvidePresenter;

public class ChangeEmergencyPinActivity extends SecureActivity implements EmergencyPinChangeView {

    @BindView(ViewIds.toolbar)
    Toolbar toolbar;

    @BindView(ViewIds.tsTitle)
    TextSwitcher tsTitle;

    @BindView(ViewIds.pinInputView)
    PinInputView pinInputView;

    @BindView(ViewIds.btnPinLength)
    View btnPinLength;

    private TextView primaryTitleView;
    private TextView secondaryTitleView;

    @InjectPresenter
    ChangeEmergencyPinPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.changeEmergencyPin);
        ButterKnife.bind(this);

        setResult(RESULT_CANCELED);

        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }

        // onReset puts the confirm title back; onComplete passes the finished entry to the
        // presenter, which decides whether it is the first PIN or its confirmation.
        pinInputView.setListener(new PinInputView.PinInputListener() {
            @Override
            public void onReset() {
                tsTitle.setText(getString(StringIds.confirmPinTitle));
            }

            @Override
            public void onComplete(String pin) {
                presenter.onPinEntered(pin);
            }
        });
        pinInputView.clearText();
        pinInputView.requestFocus();

        // A TextSwitcher alternates between exactly two children, so both titles are built with
        // the same size, gravity and color to switch without a visible style jump.
        primaryTitleView = new TextView(this);
        primaryTitleView.setTextSize(16);
        primaryTitleView.setGravity(Gravity.CENTER);
        primaryTitleView.setTextColor(ContextCompat.getColor(this, ColorIds.titleColor));

        secondaryTitleView = new TextView(this);
        secondaryTitleView.setTextSize(16);
        secondaryTitleView.setGravity(Gravity.CENTER);
        secondaryTitleView.setTextColor(ContextCompat.getColor(this, ColorIds.titleColor));

        tsTitle.addView(primaryTitleView);
        tsTitle.addView(secondaryTitleView);

        // INVISIBLE keeps the button's space in the layout while hiding it.
        btnPinLength.setVisibility(View.INVISIBLE);
    }

    @ProvidePresenter
    ChangeEmergencyPinPresenter providePresenter() {
        return AppLocator.getNotificationSettings().changeEmergencyPinPresenter();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The keyboard is hidden first so it does not stay open after the screen goes back.
        pinInputView.hideKeyboard();

        onBackPressed();
        return true;
    }

    @Override
    public void showPinsNotMatchError() {
        pinInputView.showError();
        pinInputView.postDelayed(pinInputView::clearError, 1000);

        // Only the primary child gets the error color, and nothing here resets it.
        primaryTitleView.setTextColor(ContextCompat.getColor(this, ColorIds.errorColor));
        tsTitle.setText(getString(StringIds.pinsNotMatch));
    }

    @Override
    public void showPinLength(int maxLength) {
        pinInputView.setMaxLength(maxLength);
    }

    @Override
    public void showPinInput() {
        // setCurrentText changes the title without animation; the keyboard is shown 300 ms later.
        tsTitle.setCurrentText(getString(StringIds.enterPinTitle));
        pinInputView.postDelayed(pinInputView::showKeyboard, 300);
    }

    @Override
    public void showPinConfirmInput() {
        // setCurrentText then setText puts the confirm title on both children, so the animated
        // swap shows the same text.
        tsTitle.setCurrentText(getString(StringIds.confirmPinTitle));
        tsTitle.setText(getString(StringIds.confirmPinTitle));
        pinInputView.clearText();
    }

    @Override
    public void showEmergencyPinMatchesMainPinError() {
        // The first PIN was never stored on this path, so the user starts again from the first
        // entry.
        pinInputView.clearText();

        // show illegal pin error;
        DialogUtils.showNoticeDialog(this);
    }

    @Override
    public void setupToolbarTitle(boolean enabled) {
        // true, sent when the presenter loaded a stored value, selects the change title; false
        // selects the setup title.
        toolbar.setTitle(enabled ? StringIds.changePinTitle : StringIds.setupPinTitle);
    }

    @Override
    public void showPinSetProgress(boolean enabled) {
        tsTitle.setVisibility(enabled ? View.INVISIBLE : View.VISIBLE);
        if (enabled) {
            pinInputView.startLoading();
        } else {
            pinInputView.finishLoading();
        }
    }

    @Override
    public void closeScreen() {
        AndroidUtils.hideKeyboard(pinInputView);

        // This is the only place RESULT_OK is set.
        setResult(RESULT_OK);
        finish();
    }
}
