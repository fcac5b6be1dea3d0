/*
 * Supplies dropdown suggestions for a text field by filtering a fixed list. performFiltering
 * builds the matching subset from the private copy, and publishResults swaps that subset into the
 * adapter's visible contents.
 */
package com.cysavio.secureapp.ui.card.common;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Suggestions for an AutoCompleteTextView: the strings that contain the typed text, ignoring case,
 * in their given order. The typed text itself is not offered.
 */
public class AutoCompleteStringAdapter extends ArrayAdapter<String> {

    /**
     * Private copy of the full list. The filter reads only this copy, because each result replaces
     * the adapter's own contents.
     */
    private final List<String> allItems;

    private final Filter filter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<String> matches = new ArrayList<>();
            // A null constraint becomes an empty query, which every item contains, so all
            // non-empty items are offered. Example: for items Visa, Mastercard and VISA Electron,
            // typing " visa " trims to visa; Visa is dropped as an exact match and VISA Electron
            // stays.
            String query = constraint == null ? "" : constraint.toString().trim().toLowerCase(Locale.getDefault());
            for (String item : allItems) {
                String lower = item.toLowerCase(Locale.getDefault());
                if (lower.contains(query) && !lower.equals(query)) {
                    matches.add(item);
                }
            }
            FilterResults results = new FilterResults();
            results.values = matches;
            results.count = matches.size();
            return results;
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void publishResults(CharSequence constraint, FilterResults results) {
            clear();
            if (results.values != null) {
                addAll((List<String>) results.values);
            }
            notifyDataSetChanged();
        }
    };

    public AutoCompleteStringAdapter(Context context, List<String> items) {
        super(context, android.R.layout.simple_dropdown_item_1line, new ArrayList<>(items));
        this.allItems = new ArrayList<>(items);
    }

    @Override
    public Filter getFilter() {
        return filter;
    }
}
