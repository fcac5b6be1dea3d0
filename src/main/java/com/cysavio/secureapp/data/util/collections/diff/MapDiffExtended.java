/*
 * Walks the old map, then the new one, and routes each entry to callbacks by the skip sets that
 * hold its key. An old entry in removeSkip goes only to onSkipRemove. Every other old entry goes
 * to onRemoved, then to onDeleted if its key is gone from the new map, or to onNotKept if the key
 * remains but is not in keep.
 */
package com.cysavio.secureapp.data.util.collections.diff;

import app.util.callback.BiCallback;
import app.util.callback.BiFunction;
import app.util.callback.Callback;

import java.util.Map;
import java.util.Set;

public class MapDiffExtended {

    public static <K, T> void compare(
            Map<K, T> oldEntries,
            Map<K, T> newEntries,
            Set<K> addSkip,
            Set<K> removeSkip,
            Set<K> keep,
            Set<K> changeSkip,
            BiFunction<T, T, Boolean> equals,
            Callback<T> onSkipRemove,
            Callback<T> onSkipAdd,
            Callback<T> onDeleted,
            Callback<T> onNotKept,
            BiCallback<K, T> onRemoved,
            BiCallback<K, T> onKept
    ) {
        for (Map.Entry<K, T> oldEntry : oldEntries.entrySet()) {

            K key = oldEntry.getKey();
            T oldEntity = oldEntry.getValue();

            if (removeSkip.contains(key)) {
                onSkipRemove.accept(oldEntity);
                continue;
            }

            onRemoved.accept(key, oldEntity);

            // containsKey is used here, so a key still present with a null value is not treated as
            // gone.
            if (!newEntries.containsKey(key)) {
                onDeleted.accept(oldEntity);
                continue;
            }

            if (!keep.contains(key)) {
                onNotKept.accept(oldEntity);
            }
        }

        for (Map.Entry<K, T> entry : newEntries.entrySet()) {
            K key = entry.getKey();
            T newEntity = entry.getValue();
            T oldEntity = oldEntries.get(key);

            // get is used here, so an old key mapped to null counts as new in this loop.
            boolean newEntry = oldEntity == null;

            if (newEntry) {
                // A new key in addSkip stops here and never reaches onKept; any other new key goes
                // to onNotKept and then on to onKept.
                if (addSkip.contains(key)) {
                    onSkipAdd.accept(newEntity);
                    continue;
                } else {
                    onNotKept.accept(newEntity);
                }
            } else {
                // Example: a key that is in keep and not in changeSkip reaches onDeleted, then
                // reaches onKept too if equals finds no change.
                if (!changeSkip.contains(key) && keep.contains(key)) {
                    onDeleted.accept(newEntity);
                }
            }

            boolean changed = !newEntry && !equals.apply(oldEntity, newEntity);

            if (changed) {
                continue;
            }

            onKept.accept(key, newEntity);
        }
    }
}
