/*
 * Sends the full text of an EditText to a listener on every change, trimming surrounding
 * whitespace unless told not to. The static helpers create the watcher and register it in one
 * call.
 */
package com.cysavio.secureapp.ui.util.views.text;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class TrimmingTextWatcher implements TextWatcher {

    public interface TextListener {

        void onText(String s);
    }

    private TextListener listener;
    private final boolean trimWhitespace;

    /**
     * Trims by default.
     */
    public TrimmingTextWatcher(TextListener listener) {
        this(listener, true);
    }

    public static void addTextListener(EditText editText, TextListener listener) {
        editText.addTextChangedListener(new TrimmingTextWatcher(listener));
    }

    public static void addTrimmingTextListener(EditText editText, TextListener listener, boolean trimWhitespace) {
        editText.addTextChangedListener(new TrimmingTextWatcher(listener, trimWhitespace));
    }

    public TrimmingTextWatcher(TextListener listener, boolean trimWhitespace) {
        this.listener = listener;
        this.trimWhitespace = trimWhitespace;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // A null listener turns every change into a no-op. Otherwise the whole text is sent, not
        // just the changed range, so typing "a " after "x" reports "xa" when trimming.
        if (listener != null) {
            String text = s.toString();
            if (trimWhitespace) {
                text = text.trim();
            }
            listener.onText(text);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
