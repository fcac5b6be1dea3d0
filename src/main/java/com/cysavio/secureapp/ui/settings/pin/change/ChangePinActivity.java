/*
 * Collects a new PIN in two entries and shows ChangePinPresenter's replies. The intent extra
 * pin_arg holds the old PIN, or null when a PIN is being set up; it picks the toolbar title and
 * goes to the presenter with each completed entry. A length dialog comes first, then the PIN
 * input, whose completions the presenter answers by switching the title to the repeat prompt,
 * flagging a mismatch, showing progress or closing. The activity result stays RESULT_CANCELED
 * unless closeScreen runs.
 */
package com.cysavio.secureapp.ui.settings.pin.change;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.Toast;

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
import app.sync.errors.AppError;
import app.ui.AndroidUtils;
import app.activity.ActivityHelper;

import com.cysavio.secureapp.ui.common.lock.SecureActivity;
import com.cysavio.secureapp.ui.settings.pin.change.view.SelectPinLengthDialog2;
import com.cysavio.secureapp.ui.util.views.custom.PinInputView;
import com.cysavio.secureapp.ui.util.views.DebouncedClicks;

import moxy.presenter.InjectPresenter;
import moxy.presenter.ProvidePresenter;

public class ChangePinActivity extends SecureActivity implements PinChangeView {

    @InjectPresenter
    ChangePinPresenter presenter;

    @BindView(ViewIds.toolbar)
    Toolbar toolbar;

    @BindView(ViewIds.tsTitle)
    TextSwitcher tsTitle;

    @BindView(ViewIds.pinInputView)
    PinInputView pinInputView;

    @BindView(ViewIds.btnPinLength)
    View btnPinLength;

    /**
     * These are the two children tsTitle alternates between; color changes touch only
     * firstTitleView.
     */
    private TextView firstTitleView;
    private TextView secondTitleView;

    /**
     * Null when the screen was opened through createIntent(context), which stores a null extra.
     */
    private String getPinArg() {
        return getIntent().getStringExtra("pin_arg");
    }

    @ProvidePresenter
    ChangePinPresenter createPresenter(){
        return AppLocator.getNotificationSettings().changePinPresenter();
    }


    // #Lifecycle

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_change_pin);
        ButterKnife.bind(this);
        // This is the default result, so leaving by back or up reports a cancel; only closeScreen
        // overrides it.
        setResult(RESULT_CANCELED);

        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        toolbar.setTitle(getPinArg() == null ? StringIds.title_setup_pin : StringIds.title_change_pin);

        pinInputView.setListener(new PinInputView.PinInputListener() {
            @Override
            public void onReset() {
                // Puts the title back to its normal color and brings back the repeat prompt.
                firstTitleView.setTextColor(ContextCompat.getColor(ChangePinActivity.this, ColorIds.title_text));
                tsTitle.setText(getString(StringIds.repeat_pin));
            }

            @Override
            public void onComplete(String newPin) {
                // Passes the old PIN with every entry; only the presenter decides whether this is
                // the first or the confirming entry.
                presenter.onPinEntered(getPinArg(), newPin);
            }
        });

        pinInputView.clearText();
        pinInputView.requestFocus();

        firstTitleView = new TextView(this);
        firstTitleView.setTextSize(16);
        firstTitleView.setGravity(Gravity.CENTER);
        firstTitleView.setTextColor(ContextCompat.getColor(this, ColorIds.title_text));

        secondTitleView = new TextView(this);
        secondTitleView.setTextSize(16);
        secondTitleView.setGravity(Gravity.CENTER);
        secondTitleView.setTextColor(ContextCompat.getColor(this, ColorIds.title_text));

        // A TextSwitcher accepts at most two children and animates between them when setText is
        // called.
        tsTitle.addView(firstTitleView);
        tsTitle.addView(secondTitleView);

        DebouncedClicks.setDefaultDebouncedClickListener(btnPinLength, presenter::onChangePinLengthRequested);

        ActivityHelper.prepareWindow(this);

        // After recreation the fragment manager restores the dialog but not its listener, so the
        // listener is set again here; the tag matches the one used in showSelectPinRangeDialog.
        SelectPinLengthDialog2 dialog = (SelectPinLengthDialog2)getSupportFragmentManager().findFragmentByTag("select_pin_length_tag");
        if(dialog != null) dialog.setOnLengthSelectedListener(presenter::onPinLengthSelected);
    }

    // #UserActions

    @Override
    public boolean onSupportNavigateUp() {
        // Hides the keyboard first so it does not stay open over the previous screen.
        pinInputView.hideKeyboard();
        onBackPressed();
        return true;
    }

    // #ViewEvents

    @Override
    public void showPinLength(int length) {
        // A different length is applied through setMaxLength; for the same length only the typed
        // digits are cleared, so choosing 4 when the field already allows 4 just empties it.
        if(length != pinInputView.getMaxLength())
            pinInputView.setMaxLength(length);
        else
            pinInputView.clearText();
    }

    @Override
    public void showPinInputState() {

        firstTitleView.setTextColor(ContextCompat.getColor(this, ColorIds.title_text));
        tsTitle.setCurrentText(getString(StringIds.enter_pin));
        // The keyboard is requested 300 ms later rather than at once.
        pinInputView.postDelayed(pinInputView::showKeyboard, 300);
    }

    @Override
    public void hidePinInputState() {
        firstTitleView.setTextColor(ContextCompat.getColor(this, ColorIds.title_text));
        // setCurrentText sets the prompt without animation, and the following setText animates it
        // into the other child, so both children end up showing the repeat prompt.
        tsTitle.setCurrentText(getString(StringIds.repeat_pin));

        // INVISIBLE keeps the length button's space, so the layout does not jump once the length
        // is fixed.
        btnPinLength.setVisibility(View.INVISIBLE);
        tsTitle.setText(getString(StringIds.repeat_pin));
        pinInputView.clearText();
    }

    @Override
    public void showSelectPinRangeDialog() {
        SelectPinLengthDialog2 dialog = new SelectPinLengthDialog2();
        dialog.setOnLengthSelectedListener(presenter::onPinLengthSelected);
        dialog.show(getSupportFragmentManager(), "select_pin_length_tag");
    }

    @Override
    public void resetPinInputState() {
        pinInputView.hideKeyboard();
    }

    @Override
    public void showPinsNotMatchError() {
        pinInputView.showError();
        // The error mark clears after 1000 ms; the red title stays until onReset or another prompt
        // method sets the normal color again.
        pinInputView.postDelayed(pinInputView::clearError, 1000);

        firstTitleView.setTextColor(ContextCompat.getColor(this, ColorIds.error_text));
        tsTitle.setText(getString(StringIds.pins_do_not_match));
    }

    @Override
    public void showPinSetProgress(boolean active) {
        // The title is hidden while the input view shows its loading state.
        tsTitle.setVisibility(active ? View.INVISIBLE : View.VISIBLE);
        if(active){
            pinInputView.startLoading();
        }
        else {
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

    @Override
    public void showPinChangingError(AppError error) {
        Toast.makeText(this, error.getMessage(), Toast.LENGTH_LONG).show();
    }

    public static Intent createIntent(Context context){
        return createIntent(context, null);
    }

    /**
     * A null oldPin still writes the extra; getStringExtra then returns null, which puts the
     * screen in setup mode.
     */
    public static Intent createIntent(Context context, String oldPin){
        Intent intent = new Intent(context, ChangePinActivity.class);
        intent.putExtra("pin_arg", oldPin);
        return intent;
    }

}
