/*
 * A dialog that asks for one line of text and hands the result to callbacks the caller sets.
 * newInstanceWithExtras packs the title, button labels, hint, initial value, empty flag and extra
 * bundle into the fragment arguments. onCreateDialog reads them back, builds and shows the alert,
 * then wires the text field and the positive button. Both the positive button and the keyboard
 * action lead to submitText, which reports changed text and then dismisses. The callbacks are
 * plain fields set through the two setters, not stored in the arguments.
 */
package com.cysavio.secureapp.ui.common.dialog.input;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.main.AppStyles;
import app.main.LayoutIds;
import app.main.ViewIds;
import app.ui.AndroidUtils;
import app.ui.ViewVisibilityUtils;
import app.util.callback.BiCallback;
import app.util.callback.Callback;
import com.cysavio.secureapp.ui.util.views.text.TrimmingTextWatcher;

public class InputTextDialogFragment extends DialogFragment {

    private static final String TITLE_ARG = "title_arg";
    private static final String POSITIVE_BUTTON_ARG = "positive_button_arg";
    private static final String NEGATIVE_BUTTON_ARG = "negative_button_arg";
    private static final String EDIT_TEXT_HINT = "edit_text_hint";
    private static final String EDIT_TEXT_VALUE = "edit_text_value";
    private static final String CAN_BE_EMPTY_ARG = "can_be_empty_arg";
    private static final String EXTRA_DATA_ARG = "extra_data_arg";
    private Callback<String> textCallback;
    private BiCallback<String, Bundle> bundleCallback;
    /**
     * Assigned by ButterKnife.bind in onCreateDialog; null before that.
     */
    @BindView(ViewIds.EDIT_TEXT) EditText editText;

    private boolean isNotEmpty(String text) {
        return !TextUtils.isEmpty(text);
    }

    /**
     * The keyboard Done action submits when empty text is allowed or the trimmed text is
     * non-empty. It always returns true, so the action counts as handled either way.
     */
    private boolean handleEditorAction(boolean canBeEmpty, TextView textView, int actionId, KeyEvent event) {
        // actionId and event are not checked, so every editor action on the field comes through
        // here; the check trims, but submitText sends the untrimmed text.
        if (canBeEmpty || isNotEmpty(editText.getText().toString().trim())) {
            submitText();
        }

        return true;
    }

    private void onConfirmClick(View view) {
        submitText();
    }

    private void updateButtonState(Button button, String text) {
        // TextUtils.isEmpty counts null as empty, so a null text also disables the button.
        button.setEnabled(isNotEmpty(text));
    }

    public static InputTextDialogFragment newInstance(int title, int positive,
                                                      int negative, int hint,
                                                      String value, boolean canBeEmpty) {
        // Passes null extras, so a bundle callback then receives a null Bundle.
        return newInstanceWithExtras(title, positive, negative, hint, value, canBeEmpty, null);
    }

    public static InputTextDialogFragment newInstanceWithExtras(int title,
                                                                int positive,
                                                                int negative,
                                                                int hint,
                                                                String value,
                                                                boolean canBeEmpty,
                                                                Bundle extraData) {
        Bundle args = new Bundle();

        args.putInt(TITLE_ARG, title);
        args.putInt(POSITIVE_BUTTON_ARG, positive);
        args.putInt(NEGATIVE_BUTTON_ARG, negative);
        args.putInt(EDIT_TEXT_HINT, hint);
        args.putString(EDIT_TEXT_VALUE, value);
        args.putBoolean(CAN_BE_EMPTY_ARG, canBeEmpty);
        // value and extraData may be null; they are stored as given.
        args.putBundle(EXTRA_DATA_ARG, extraData);

        InputTextDialogFragment fragment = new InputTextDialogFragment();

        fragment.setArguments(args);

        return fragment;
    }

    // Callbacks are only notified when the text differs from the initial value.
    private void submitText() {
        String text = editText.getText().toString();

        // TextUtils.equals treats two nulls as equal, but the field text is never null: with
        // initial value "abc", submitting "abc" only dismisses, while "abc " is reported, and with
        // a null initial value even "" is reported.
        if (!TextUtils.equals(text, getArguments().getString(EDIT_TEXT_VALUE))) {
            // Each callback field is read once into a local so the null check and the call use the
            // same reference.
            Callback<String> textCallback = this.textCallback;
            if (textCallback != null) {
                textCallback.accept(text);
            }

            BiCallback<String, Bundle> bundleCallback = this.bundleCallback;
            if (bundleCallback != null) {
                bundleCallback.accept(text, getArguments().getBundle(EXTRA_DATA_ARG));
            }
        }

        // Runs whether or not the text changed, so confirming unchanged text just closes the
        // dialog.
        dismiss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), LayoutIds.INPUT_TEXT_DIALOG, null);

        // Must run before any use of editText, since it assigns that field from the inflated view.
        ButterKnife.bind(this, view);

        Bundle arguments = getArguments();
        ContextThemeWrapper context = new ContextThemeWrapper(getContext(), AppStyles.DIALOG_THEME);

        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(arguments.getInt(TITLE_ARG))
                .setPositiveButton(arguments.getInt(POSITIVE_BUTTON_ARG), null)
                .setNegativeButton(arguments.getInt(NEGATIVE_BUTTON_ARG), (dialog1, which) -> {})
                .setView(view)
                .create();

        AndroidUtils.setAdjustResize(dialog.getWindow());

        // Shown here because AlertDialog.getButton returns null until the dialog has been created,
        // and the positive button is needed below.
        dialog.show();

        // Captured by the editor listener and also decides below whether the button state is
        // tracked.
        boolean canBeEmpty = arguments.getBoolean(CAN_BE_EMPTY_ARG);

        editText.setHint(arguments.getInt(EDIT_TEXT_HINT));
        editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        editText.setRawInputType(InputType.TYPE_CLASS_TEXT);
        editText.setOnEditorActionListener((textView, actionId, event) ->
                handleEditorAction(canBeEmpty, textView, actionId, event));

        String value = arguments.getString(EDIT_TEXT_VALUE);

        ViewVisibilityUtils.setTextAndCursorToEnd(editText, value);
        editText.requestFocus();

        // The positive button gets its own listener so the dialog is not closed automatically.
        Button button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);

        button.setOnClickListener(this::onConfirmClick);

        // When empty text is allowed the button stays enabled and no text listener is added.
        if (!canBeEmpty) {
            // Example: a null or empty initial value starts the button disabled; typing text then
            // enables it via updateButtonState.
            button.setEnabled(isNotEmpty(value));

            TrimmingTextWatcher.addTextListener(editText, text -> updateButtonState(button, text));
        }

        return dialog;
    }

    /**
     * Both callbacks may be set, and then both fire on one submit, the text callback first.
     */
    public void setBundleCallback(BiCallback<String, Bundle> bundleCallback) {
        this.bundleCallback = bundleCallback;
    }

    public void setTextCallback(Callback<String> textCallback) {
        this.textCallback = textCallback;
    }
}
