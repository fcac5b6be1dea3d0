/*
 * Shows one custom field as a name label and an editable value with autocomplete, plus a menu
 * button whose action item reports the field to a callback. bind loads a field, sets the input
 * type and attaches a watcher that writes edits back into that field object. setSuggestions then
 * picks the suggestion list for the field's type. Holders are reused across fields, so bind
 * detaches the old watcher and resets the input type each time.
 */
package com.cysavio.secureapp.ui.common.custom_field.view.editable_field;

import android.content.Context;
import android.os.Build;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.main.LayoutIds;
import app.core.main.MenuIds;
import app.main.ViewIds;
import c.f.b.w.c.cardfield.CardFieldKind;
import c.f.b.w.c.vault.field.CustomField;
import c.f.b.w.c.vault.field.CustomFieldType;
import app.ui.AndroidUtils;
import app.ui.ResultCallback;
import com.cysavio.secureapp.ui.card.common.CardTextUtils;
import com.cysavio.secureapp.ui.util.views.text.TrimmingTextWatcher;

import java.util.List;
import java.util.Map;

public class EditableFieldViewHolder extends RecyclerView.ViewHolder {

    @BindView(ViewIds.fieldName)
    TextView tvFieldName;

    @BindView(ViewIds.fieldValue)
    AutoCompleteTextView atvFieldValue;

    @BindView(ViewIds.menuButton)
    View ivMenu;

    private CustomField field;

    private TrimmingTextWatcher textWatcher;

    private ResultCallback<CustomField> listener;

    /**
     * Input type taken from the layout, kept so that a row reused after showing a phone field gets
     * it back.
     */
    private final int defaultInputType;

    EditableFieldViewHolder(LayoutInflater inflater, ViewGroup parent, ResultCallback<CustomField> listener) {
        super(inflater.inflate(LayoutIds.itemEditableField, parent, false));
        ButterKnife.bind(this, itemView);
        defaultInputType = atvFieldValue.getInputType();
        ivMenu.setOnClickListener(v -> showPopupMenu(v));
        this.listener = listener;
    }

    private Context getContext() {
        return atvFieldValue.getContext();
    }

    /**
     * Only the action item forwards the field, but every item, known or not, is reported as
     * handled by returning true.
     */
    private boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case ViewIds.menuActionItem:
                listener.onResult(field);
                break;
        }
        return true;
    }

    private void showPopupMenu(View moreButton) {
        PopupMenu popup;
        // The constructor that takes a gravity exists from API 19 and aligns the menu to the
        // button's end edge; older versions use the default placement.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            popup = new PopupMenu(getContext(), moreButton, Gravity.END);
        } else {
            popup = new PopupMenu(getContext(), moreButton);
        }
        popup.inflate(MenuIds.fieldMenu);
        popup.setOnMenuItemClickListener(item -> onMenuItemClick(item));
        popup.show();
    }

    public void bind(CustomField field) {
        // Detaching first keeps the previous field's watcher from receiving this field's text when
        // setText runs below.
        atvFieldValue.removeTextChangedListener(textWatcher);
        this.field = field;
        tvFieldName.setText(field.getName());
        atvFieldValue.setText(field.getValue());

        if (field.getType() == CustomFieldType.PHONE) {
            // TYPE_NULL adds no bits, so phone fields get the plain phone input class.
            AndroidUtils.setInputTypeDelayed(atvFieldValue, InputType.TYPE_NULL | InputType.TYPE_CLASS_PHONE);
        } else {
            AndroidUtils.setInputTypeDelayed(atvFieldValue, defaultInputType);
        }

        // The method reference is bound to this field object, so edits update only the field bound
        // most recently.
        textWatcher = new TrimmingTextWatcher(field::setValue);
        atvFieldValue.addTextChangedListener(textWatcher);
    }

    public void setSuggestions(Map<CardFieldKind, List<String>> suggestions) {
        if (suggestions != null) {
            CardFieldKind suggestKind = null;
            // Requires bind to have run, since field is read here; types other than these four
            // leave suggestKind null and clear the suggestions.
            switch (field.getType()) {
                case TEXT:
                    suggestKind = CardFieldKind.CUSTOM_FIELD_TEXT;
                    break;
                case URL:
                    suggestKind = CardFieldKind.CUSTOM_FIELD_URL;
                    break;
                case EMAIL:
                    suggestKind = CardFieldKind.CUSTOM_FIELD_EMAIL;
                    break;
                case PHONE:
                    suggestKind = CardFieldKind.CUSTOM_FIELD_PHONE;
                    break;
            }

            if (suggestKind != null) {
                // The list may be null when the map has no entry for this kind.
                CardTextUtils.bindAutoComplete(atvFieldValue, suggestions.get(suggestKind));
                return;
            }
        }

        CardTextUtils.bindAutoComplete(atvFieldValue, null);
    }

    public void focusValue() {
        atvFieldValue.requestFocus();
    }
}
