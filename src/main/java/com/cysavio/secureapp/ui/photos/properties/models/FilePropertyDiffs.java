/*
 * Diff rules for FileProperty lists: two items match when their values are equal, and the change
 * payload names the changed fields, which here can only be the value.
 */
package com.cysavio.secureapp.ui.photos.properties.models;

import java.util.LinkedList;
import java.util.List;

import com.cysavio.secureapp.domain.SyncEvents;

import kotlin.jvm.internal.Intrinsics;

public final class FilePropertyDiffs {
    public static final boolean areSourcesTheSame(FileProperty first, FileProperty second) {
        return Intrinsics.areEqual(first.getValue(), second.getValue());
    }

    public static final List<Object> getChangePayload(FileProperty first, FileProperty second) {
        LinkedList result = new LinkedList();
        // Intrinsics.areEqual is null-safe and treats two null values as equal, so they produce no
        // VALUE entry.
        if(!Intrinsics.areEqual(first.getValue(), second.getValue())) {
            result.add(SyncEvents.ChangeField.VALUE);
        }

        return (List)result;
    }
}
