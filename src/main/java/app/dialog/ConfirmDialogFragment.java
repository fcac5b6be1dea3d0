/*
 * Shows a themed confirmation alert with positive, negative and neutral buttons, and routes each
 * choice to a Runnable set by the caller. The neutral button and a cancel both go through
 * runCancelAction. A cancel here is a back press or a touch outside the dialog. Each handler reads
 * its field when the button is pressed, so a setter call takes effect for any later click, and an
 * action left null is skipped.
 */
package app.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.ContextThemeWrapper;

import androidx.fragment.app.DialogFragment;

import app.main.AppStyles;
import app.main.StringIds;

public class ConfirmDialogFragment extends DialogFragment {

  private Runnable cancelAction;
  private Runnable positiveAction;
  private Runnable negativeAction;

  private void onPositiveClicked(DialogInterface dialogInterface, int i) {
    if (positiveAction != null) positiveAction.run();
  }

  private void onNegativeClicked(DialogInterface dialogInterface, int i) {
    if (negativeAction != null) negativeAction.run();
  }

  private void onNeutralClicked(DialogInterface dialogInterface, int i) {
    runCancelAction();
  }

  /**
   * Runs the cancel action after the base class has done its own cancel handling.
   */
  @Override
  public void onCancel(DialogInterface dialog) {
    super.onCancel(dialog);
    runCancelAction();
  }

  private void onCancelled(DialogInterface dialog) {
    runCancelAction();
  }

  /**
   * This method is shared by the neutral button and both cancel paths, so a single cancel action
   * serves all of them.
   */
  private void runCancelAction() {
    if (cancelAction != null) cancelAction.run();
  }

  public void setPositiveAction(Runnable positiveAction) {
    this.positiveAction = positiveAction;
  }

  public void setNegativeAction(Runnable negativeAction) {
    this.negativeAction = negativeAction;
  }

  public void setCancelAction(Runnable cancelAction) {
    this.cancelAction = cancelAction;
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    // Wrapping the context in the dialog theme styles this alert only, without changing the host's
    // theme.
    AlertDialog.Builder builder =
        new AlertDialog.Builder(
            new ContextThemeWrapper(getContext(), AppStyles.dialogTheme));
    // Each button lambda defers to a private handler, so it reads the current action field at
    // click time. The neutral button uses the platform's own cancel label.
    Dialog dialog =
        builder
            .setTitle(StringIds.confirmTitle)
            .setMessage(StringIds.confirmMessage)
            .setPositiveButton(
                StringIds.confirmPositive,
                (dialogInterface, i) -> onPositiveClicked(dialogInterface, i))
            .setNegativeButton(
                StringIds.confirmNegative,
                (DialogInterface dialogInterface, int i) -> onNegativeClicked(dialogInterface, i))
            .setNeutralButton(
                android.R.string.cancel,
                (DialogInterface dialogInterface, int i) -> onNeutralClicked(dialogInterface, i))
            .setOnCancelListener((dialogInterface) -> onCancelled(dialogInterface))
            .create();
    return dialog;
  }
}
