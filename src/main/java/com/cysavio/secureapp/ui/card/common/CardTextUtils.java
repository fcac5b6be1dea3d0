/*
 * Formats card text for display and input, and has no shared state. transliterate swaps ASCII
 * digits for fixed letters and upper-cases letters outside the Cyrillic block. parseExpiryDate
 * turns "MM/yy" text into the last instant of that month. bindAutoComplete attaches a suggestion
 * drop-down to a text field, or removes it when there are no suggestions.
 */
package com.cysavio.secureapp.ui.card.common;

import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;

import java.util.List;

import org.threeten.bp.LocalDateTime;
import org.threeten.bp.YearMonth;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.format.DateTimeParseException;

public class CardTextUtils {

    // Replaces ASCII digits with letters and upper-cases non-Cyrillic letters.
    public static String transliterate(String message) {
        if (message == null) {
            return null;
        }
        // Index is the digit's value: '1' becomes 'a', '9' becomes 'i' and '0' becomes 'j'. These
        // letters are not upper-cased, so "ivan 70" becomes "IVAN gj".
        char[] englishChars = {'j', 'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i'};

        char[] chars = new char[message.length()];
        for (int i = 0; i < message.length(); i++) {
            char ch = message.charAt(i);
            if (Character.isDigit(ch)) {
                // Subtracting 48, the code of '0', gives 0..9 only for ASCII digits. isDigit also
                // accepts other Unicode digits, whose offset falls outside that range, so they are
                // kept as they are.
                int position = (int) ch - 48;
                if (position >= 0 && position < 10) {
                    chars[i] = englishChars[position];
                    continue;
                }
                chars[i] = ch;
            } else if (Character.isLetter(ch) && !Character.UnicodeBlock.CYRILLIC.equals(Character.UnicodeBlock.of(ch))) {
                // Cyrillic letters and all non-letters fall through and are copied unchanged.
                chars[i] = Character.toUpperCase(ch);
                continue;
            }
            chars[i] = ch;
        }
        return new String(chars);
    }

    // Returns the last moment of the expiry month, or null if the text can't be parsed.
    public static LocalDateTime parseExpiryDate(String expiryDate) {
        if (expiryDate == null) {
            return null;
        }
        try {
            // Two-digit years resolve to 2000–2099. Text that does not match exactly, such as
            // "2/25" or "13/25", throws and yields null.
            YearMonth localDate = YearMonth.parse(expiryDate, DateTimeFormatter.ofPattern("MM/yy"));
            // lengthOfMonth picks the right last day for 30-day months and February, so "04/27"
            // gives the 30th at 23:59:59.999999999.
            return localDate.atDay(localDate.lengthOfMonth()).atTime(23, 59, 59, 999999999);
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    public static void bindAutoComplete(AutoCompleteTextView editText, List<String> autoComplete) {
        if (autoComplete != null && !autoComplete.isEmpty()) {
            AutoCompleteStringAdapter autoCompleteAdapter = new AutoCompleteStringAdapter(editText.getContext(), autoComplete);
            // A threshold of 1 starts filtering after a single typed character.
            editText.setThreshold(1);
            editText.setAdapter(autoCompleteAdapter);
            // After a suggestion is picked, the cursor moves to the end of the inserted text.
            editText.setOnItemClickListener((AdapterView.OnItemClickListener) (parent, view, position, id) -> editText.setSelection(editText.length()));
            editText.setOnClickListener(v -> {
                if (editText.isFocused() && !editText.isPopupShowing()) {
                    editText.showDropDown();
                }
            });
            // Filtering on the current text at bind time fills the adapter, so a drop-down opened
            // by a tap already has matching items.
            autoCompleteAdapter.getFilter().filter(editText.getText());
        } else {
            // With a null or empty list, the adapter is cleared and any open drop-down is closed,
            // so items from an earlier bind do not linger.
            editText.setAdapter(null);
            editText.dismissDropDown();
        }
    }

}
