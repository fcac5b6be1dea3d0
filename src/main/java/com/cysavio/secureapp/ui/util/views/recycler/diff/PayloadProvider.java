package com.cysavio.secureapp.ui.util.views.recycler.diff;

import java.util.List;

/**
 * Lists what changed between two versions of one item; an empty list means nothing changed.
 */
public interface PayloadProvider<T> {

    List<Object> getPayload(T oldItem, T newItem);
}
