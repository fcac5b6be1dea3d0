/*
 * Asks for a custom field's name in a dialog, prefilled with the title of the field type passed in
 * its arguments. newInstance stores the type in the argument bundle and getFieldType reads it
 * back, so the fragment must be created through newInstance. Confirm builds a CustomField from the
 * trimmed name and that type and gives it to the type callback. Cancel gives an empty string to
 * the name callback. Both buttons dismiss the dialog.
 */
package com.cysavio.secureapp.ui.common.custom_field.create.enter_field_name;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.main.AppStyles;
import app.main.LayoutIds;
import app.main.StringIds;
import app.main.ViewIds;
import c.f.b.w.c.vault.field.CustomField;
import app.util.callback.Callback;
import app.crypt.store.CustomFieldTypeItem;

public class EnterFieldNameDialogFragment extends DialogFragment {

    @BindView(ViewIds.et_field_name) EditText etFieldName;

    private Callback<String> nameCallback;
    private Callback<CustomField> typeCallback;

    private CustomFieldTypeItem getFieldType() {
        // Reads back the type that newInstance saved under the same key.
        return (CustomFieldTypeItem) getArguments().getSerializable("custom_field_type");
    }

    private void onPositiveClick(DialogInterface dialog, int which) {
        onConfirmed();
    }

    private void onNegativeClick(DialogInterface dialog, int which) {
        onCancelled();
    }

    public static EnterFieldNameDialogFragment newInstance(CustomFieldTypeItem type) {
        Bundle args = new Bundle();
        args.putSerializable("custom_field_type", type);
        EnterFieldNameDialogFragment fragment = new EnterFieldNameDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void onCancelled() {
        if (nameCallback != null) {
            // Cancel reports an empty string rather than whatever text was typed.
            nameCallback.accept("");
        }

        dismiss();
    }

    private void onConfirmed() {
        String name = etFieldName.getText().toString().trim();
        // The name is trimmed first, so "  Pin " becomes "Pin". A name made only of spaces trims
        // to empty and is not reported, but the dialog still closes.
        if (!name.isEmpty() && typeCallback != null) {
            CustomField field = new CustomField(name, getFieldType().getType());
            typeCallback.accept(field);
        }

        dismiss();
    }

    public void setNameCallback(Callback<String> callback) {
        this.nameCallback = callback;
    }

    public void setTypeCallback(Callback<CustomField> callback) {
        this.typeCallback = callback;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ContextThemeWrapper wrapper = new ContextThemeWrapper(getContext(), AppStyles.dialog_theme);
        View content = View.inflate(wrapper, LayoutIds.dialog_enter_field_name, null);

        // Binding has to come before the next line, which uses the bound field.
        ButterKnife.bind(this, content);

        etFieldName.setText(getFieldType().getTitleRes());
        etFieldName.requestFocus();

        AlertDialog dialog = new AlertDialog.Builder(wrapper)
                .setPositiveButton(StringIds.confirm, (dialogInterface, which) -> onPositiveClick(dialogInterface, which))
                .setNegativeButton(StringIds.cancel, (dialogInterface, which) -> onNegativeClick(dialogInterface, which))
                .setView(content)
                .create();
        // Together with the focus request above, this asks for the soft keyboard to show as the
        // dialog opens.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        dialog.show();

        return dialog;
    }
}
