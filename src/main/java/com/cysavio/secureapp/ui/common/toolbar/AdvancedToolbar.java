/*
 * Adds a search field to an AppCompat toolbar and holds one piece of state, whether search mode is
 * on, in a BehaviorSubject. initialize builds the field once. setSearchModeEnabled swaps the title
 * for the field, focuses the field or hides the keyboard, emits the new state and refreshes the
 * navigation icon. The field's watcher and editor action call whichever listeners are set at that
 * moment. isSearchModeEnabled reads the subject's current value, so the flag and the observable
 * cannot disagree.
 */
package com.cysavio.secureapp.ui.common.toolbar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;

import app.ui.AndroidUtils;
import app.util.callback.Callback;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import kotlin.jvm.functions.Function0;

/**
 * Toolbar with a search mode: while it is on, a search field replaces the title, its text goes to
 * the text listener as it changes and to the confirm listener on the keyboard's search action.
 * Leaving search mode clears the field.
 */
public class AdvancedToolbar extends Toolbar {

    /**
     * The default of false keeps getValue non-null, so isSearchModeEnabled can unbox it safely.
     * New subscribers get the current state at once.
     */
    private final BehaviorSubject<Boolean> searchMode = BehaviorSubject.createDefault(Boolean.FALSE);
    /**
     * Stays null until initialize runs; getSearchText and setSearchModeEnabled check for this.
     */
    private EditText searchField;
    private Callback<String> textChangeListener;
    private Callback<String> searchTextConfirmListener;
    private Drawable navigationIcon;
    private Function0<Boolean> arrowShown;
    /**
     * Saved when search mode starts, while the title is set to null, and put back when search mode
     * ends.
     */
    private CharSequence titleBeforeSearch;

    public AdvancedToolbar(Context context) {
        super(context);
    }

    public AdvancedToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdvancedToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Adds the hidden search field. Call once, before search mode is used.
     */
    public void initialize() {
        // Makes repeated calls no-ops, so a second field is never added to the toolbar.
        if (searchField != null) {
            return;
        }
        searchField = new EditText(getContext());
        searchField.setSingleLine(true);
        searchField.setInputType(InputType.TYPE_CLASS_TEXT);
        searchField.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchField.setBackground(null);
        searchField.setVisibility(View.GONE);
        searchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Fires on every edit, including the setText("") made when search mode is left, so the
            // text listener then receives "".
            @Override
            public void afterTextChanged(Editable s) {
                if (textChangeListener != null) {
                    textChangeListener.accept(s.toString());
                }
            }
        });
        // Only the search action is consumed; returning false for other actions leaves them to the
        // default handling.
        searchField.setOnEditorActionListener((view, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (searchTextConfirmListener != null) {
                    // Passes the whole current text, which may be empty.
                    searchTextConfirmListener.accept(getSearchText());
                }
                AndroidUtils.hideKeyboard(view);
                return true;
            }
            return false;
        });
        addView(searchField, new Toolbar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));
    }

    public void setupWithActivity(AppCompatActivity activity) {
        activity.setSupportActionBar(this);
    }

    /**
     * A drawer arrow icon turns into an arrow while search mode is on, or whenever arrowShown
     * answers true.
     */
    public void setupNavigationIcon(Drawable icon, Function0<Boolean> arrowShown) {
        this.navigationIcon = icon;
        this.arrowShown = arrowShown;
        setNavigationIcon(icon);
        // Applies the arrow state to the new icon right away instead of waiting for the next
        // change of search mode.
        updateNavigationIcon();
    }

    public Observable<Boolean> getSearchModeObservable() {
        return searchMode;
    }

    public boolean isSearchModeEnabled() {
        // Never null, thanks to the subject's default value.
        return searchMode.getValue();
    }

    /**
     * True while search mode is on and the field holds a query.
     */
    public boolean isSearchActive() {
        // Search mode on with "" gives false; search mode on with "cat" gives true; search mode
        // off gives false.
        return isSearchModeEnabled() && !TextUtils.isEmpty(getSearchText());
    }

    public void setSearchModeEnabled(boolean enabled) {
        // The early return keeps a second enable from overwriting titleBeforeSearch with the null
        // title set by the first one.
        if (enabled == isSearchModeEnabled()) {
            return;
        }
        if (enabled) {
            titleBeforeSearch = getTitle();
            setTitle(null);
        } else {
            setTitle(titleBeforeSearch);
        }
        if (searchField != null) {
            if (!enabled) {
                // Clearing happens before the field is hidden and triggers the text listener with
                // "".
                searchField.setText("");
            }
            searchField.setVisibility(enabled ? View.VISIBLE : View.GONE);
            if (enabled) {
                searchField.requestFocus();
            } else {
                AndroidUtils.hideKeyboard(searchField);
            }
        }
        // Emitted after the views change, so subscribers see the field already shown or hidden.
        searchMode.onNext(enabled);
        updateNavigationIcon();
    }

    public void setTextChangeListener(Callback<String> textChangeListener) {
        this.textChangeListener = textChangeListener;
    }

    public void setSearchTextConfirmListener(Callback<String> searchTextConfirmListener) {
        this.searchTextConfirmListener = searchTextConfirmListener;
    }

    private String getSearchText() {
        return searchField != null ? searchField.getText().toString() : "";
    }

    private void updateNavigationIcon() {
        if (navigationIcon instanceof DrawerArrowDrawable) {
            // Search mode off with arrowShown null gives progress 0; search mode on always gives
            // 1, whatever arrowShown returns.
            boolean arrow = isSearchModeEnabled() || (arrowShown != null && arrowShown.invoke());
            ((DrawerArrowDrawable) navigationIcon).setProgress(arrow ? 1f : 0f);
        }
    }
}
