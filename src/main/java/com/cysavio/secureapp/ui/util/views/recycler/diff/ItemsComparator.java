package com.cysavio.secureapp.ui.util.views.recycler.diff;

/**
 * Tells whether two list items stand for the same entry (DiffUtil's areItemsTheSame).
 */
public interface ItemsComparator<T> {

    boolean areSame(T first, T second);
}
