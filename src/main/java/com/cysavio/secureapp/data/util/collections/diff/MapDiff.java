/*
 * Compares an old and a new map by key and reports through two callbacks. Every old entry whose
 * key is not in removeSkip goes to onRemove, whether or not the key is still in the new map. Each
 * new entry then goes to onKept, unless it is new and its key is in addSkip, or it existed before
 * and equals reports a change.
 */
package com.cysavio.secureapp.data.util.collections.diff;

import app.util.callback.BiCallback;
import app.util.callback.BiFunction;

import java.util.Map;
import java.util.Set;

public class MapDiff {

    public static <K, T> void compare(Map<K, T> oldEntries, Map<K, T> newEntries, Set<K> addSkip, Set<K> removeSkip, BiFunction<T, T, Boolean> equals, BiCallback<K, T> onRemove, BiCallback<K, T> onKept) {
        for (Map.Entry<K, T> oldEntry : oldEntries.entrySet()) {

            K key = oldEntry.getKey();
            T oldEntity = oldEntry.getValue();

            if (!removeSkip.contains(key)) {
                onRemove.accept(key, oldEntity);
            }
        }

        for (Map.Entry<K, T> entry : newEntries.entrySet()) {
            K key = entry.getKey();
            T newEntity = entry.getValue();
            // An old key mapped to null counts as new here.
            T oldEntity = oldEntries.get(key);

            boolean newEntry = oldEntity == null;

            boolean deleted = newEntry && addSkip.contains(key);

            // equals is called only for keys whose old value is non-null.
            boolean changed = !newEntry && !equals.apply(oldEntity, newEntity);

            if (!deleted && !changed) {
                onKept.accept(key, newEntity);
            }
        }
    }
}
