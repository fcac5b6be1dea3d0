/*
 * A bottom-sheet dialog that lets the user pick a 4- or 6-digit PIN length and reports the choice
 * through a Callback set with setOnLengthSelectedListener. setupDialog inflates the layout, opens
 * the sheet fully, binds the buttons and attaches their click handlers. Each button funnels into
 * submitPinLength, which notifies the listener and dismisses the sheet.
 */
package com.cysavio.secureapp.ui.settings.pin.change.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.main.AppConfig;
import app.main.LayoutIds;
import app.main.ViewIds;
import app.ui.util.DialogUtils;
import app.ui.AndroidUtils;
import app.util.callback.Callback;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.cysavio.secureapp.ui.util.views.DebouncedClicks;

public class SelectPinLengthDialog2 extends BottomSheetDialogFragment {
    @BindView(ViewIds.btnFourDigits)
    View btnFourDigits;
    @BindView(ViewIds.btnSixDigits)
    View btnSixDigits;
    private Callback<Integer> lengthListener;

    private void onFourDigitsClicked() {
        submitPinLength(4);
    }

    private void onSixDigitsClicked() {
        submitPinLength(6);
    }

    /**
     * The listener is optional. The dialog is dismissed even when no listener is set, so the
     * choice is then dropped.
     */
    private void submitPinLength(int i) {
        if (this.lengthListener != null) {
            this.lengthListener.accept(i);
        }
        dismiss();
    }

    /**
     * Returns this so the call can be chained after construction.
     */
    public SelectPinLengthDialog2 setOnLengthSelectedListener(Callback<Integer> callback) {
        this.lengthListener = callback;
        return this;
    }

    @Override
    public void onResume() {
        super.onResume();
        DialogUtils.setBottomSheetWidth(this);
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void setupDialog(Dialog dialog, int i) {
        super.setupDialog(dialog, i);
        View inflate = View.inflate(getContext(), LayoutIds.dialogSelectPinLength, null);
        dialog.setContentView(inflate);
        // A measure spec built from (0, 0) has mode UNSPECIFIED, so the measured height is the
        // content's own height, which the peek height uses below.
        inflate.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
        // The sheet container may be missing, so the height and expansion are only set when it is
        // found.
        FrameLayout frameLayout = (FrameLayout) getDialog().findViewById(ViewIds.bottomSheet);
        if (frameLayout != null) {
            // expand the sheet to the full height of the measured content
            BottomSheetBehavior behavior = BottomSheetBehavior.from(frameLayout);
            behavior.setPeekHeight(inflate.getMeasuredHeight());
            // State 3 is BottomSheetBehavior.STATE_EXPANDED.
            behavior.setState(3);
        }
        // Must run before the click setup below, since the two button fields are null until bound.
        ButterKnife.bind(this, inflate);
        DebouncedClicks.setDefaultDebouncedClickListener(this.btnFourDigits, () -> onFourDigitsClicked());
        DebouncedClicks.setDefaultDebouncedClickListener(this.btnSixDigits, () -> onSixDigitsClicked());
        AndroidUtils.setDialogBackground(dialog, AppConfig.dialogBackground);
    }
}
