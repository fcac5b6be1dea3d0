/*
 * Binds the PIN entry fragment's views with Butter Knife. The constructor looks up each view by id
 * in the inflated layout and stores it on the fragment's fields. unbind sets those fields to null
 * again, so the fragment keeps no views once its layout is gone. Construction must come after
 * inflation, because every lookup is required and fails if an id is missing or has the wrong type.
 */
package com.cysavio.secureapp.ui.common.lock.pinpad;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextSwitcher;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.main.ViewIds;

import com.cysavio.secureapp.ui.util.views.custom.PinInputView;

public final class InputPinFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; it becomes null after unbind, which makes any later unbind call return
   * at once.
   */
  private InputPinFragment target;

  public InputPinFragment_ViewBinding(InputPinFragment target, View source) {
    this.target = target;
    // Each message string names the fragment field and goes into the exception Butter Knife throws
    // when that view is missing.
    target.ivFingerprint = Utils.findRequiredViewAsType(source, ViewIds.iv_fingerprint, "field 'ivFingerprint'", ImageView.class);
    target.tvTitleSwitcher = Utils.findRequiredViewAsType(source, ViewIds.tv_title_switcher, "field 'tvTitleSwitcher'", TextSwitcher.class);
    // The ten digit buttons are bound as plain View, so the layout may use any view type for them.
    target.btn0 = Utils.findRequiredView(source, ViewIds.btn_0, "field 'btn0'");
    target.btn1 = Utils.findRequiredView(source, ViewIds.btn_1, "field 'btn1'");
    target.btn2 = Utils.findRequiredView(source, ViewIds.btn_2, "field 'btn2'");
    target.btn3 = Utils.findRequiredView(source, ViewIds.btn_3, "field 'btn3'");
    target.btn4 = Utils.findRequiredView(source, ViewIds.btn_4, "field 'btn4'");
    target.btn5 = Utils.findRequiredView(source, ViewIds.btn_5, "field 'btn5'");
    target.btn6 = Utils.findRequiredView(source, ViewIds.btn_6, "field 'btn6'");
    target.btn7 = Utils.findRequiredView(source, ViewIds.btn_7, "field 'btn7'");
    target.btn8 = Utils.findRequiredView(source, ViewIds.btn_8, "field 'btn8'");
    target.btn9 = Utils.findRequiredView(source, ViewIds.btn_9, "field 'btn9'");
    target.pinInputView = Utils.findRequiredViewAsType(source, ViewIds.pin_input_view, "field 'pinInputView'", PinInputView.class);
    target.btnBackspace = Utils.findRequiredViewAsType(source, ViewIds.btn_backspace, "field 'btnBackspace'", ImageView.class);
    target.btnForgotPin = Utils.findRequiredView(source, ViewIds.btn_forgot_pin, "field 'btnForgotPin'");
    target.tvFingerprintError = Utils.findRequiredViewAsType(source, ViewIds.tv_fingerprint_error, "field 'tvFingerprintError'", TextView.class);
    target.pbResetPin = Utils.findRequiredViewAsType(source, ViewIds.pb_reset_pin, "field 'pbResetPin'", ProgressBar.class);
    target.tvFailedAttemptsCount = Utils.findRequiredViewAsType(source, ViewIds.tv_failed_attempts_count, "field 'tvFailedAttemptsCount'", TextView.class);
  }

  @Override
  public void unbind() {
    // Bound views are cleared from the target.
    InputPinFragment target = this.target;
    if (target == null) return;
    // The binding drops its own reference before clearing fields, so the target cannot be reached
    // through it afterwards.
    this.target = null;

    target.ivFingerprint = null;
    target.tvTitleSwitcher = null;
    target.btn0 = null;
    target.btn1 = null;
    target.btn2 = null;
    target.btn3 = null;
    target.btn4 = null;
    target.btn5 = null;
    target.btn6 = null;
    target.btn7 = null;
    target.btn8 = null;
    target.btn9 = null;
    target.pinInputView = null;
    target.btnBackspace = null;
    target.btnForgotPin = null;
    target.tvFingerprintError = null;
    target.pbResetPin = null;
    target.tvFailedAttemptsCount = null;
  }
}
