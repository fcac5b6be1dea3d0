/*
 * Shows a notice that the PIN was reset, as a cancelable dialog over a dialog-style layout.
 * Dismissing or cancelling it finishes the activity, and the result is always RESULT_OK.
 */
package com.cysavio.secureapp.ui.common.lock.pinpad;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import app.main.LayoutIds;
import app.main.StringIds;

import com.cysavio.secureapp.ui.common.lock.SecureActivity;

public class ResetPinDialogActivity extends SecureActivity {

  public static Intent createIntent(Context context) {
    return new Intent(context, ResetPinDialogActivity.class);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(LayoutIds.activity_dialog);
    // The result is set before the user chooses anything, so callers get RESULT_OK however the
    // dialog closes.
    setResult(RESULT_OK);
    // The dialog is built only on first creation, not when the activity is recreated from saved
    // state.
    if (savedInstanceState == null) {
      AlertDialog.Builder alert = new AlertDialog.Builder(this);
      alert.setTitle(StringIds.notice);
      alert.setMessage(StringIds.you_reset_pin);
      alert.setCancelable(true);
      alert.setPositiveButton(StringIds.dismiss, this::onDismissClicked);
      alert.show().setOnCancelListener(this::onCancelled);
    }
  }

  private void onDismissClicked(DialogInterface dialogInterface, int i) {
    onBackPressed();
  }

  private void onCancelled(DialogInterface dialogInterface) {
    onBackPressed();
  }

  /**
   * Back finishes the activity directly, the same path the dialog's button and cancel use.
   */
  @Override
  public void onBackPressed() {
    finish();
  }
}
