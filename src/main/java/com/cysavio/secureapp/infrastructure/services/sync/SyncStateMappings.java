/*
 * Two lookup tables, each with one slot per SyncStatus ordinal. Both mark UPLOAD with 1 and
 * DOWNLOAD with 2, and every other status keeps the array default of 0.
 */
package com.cysavio.secureapp.infrastructure.services.sync;

import app.billing.state.loading.model.SyncStatus;

// Switch tables indexed by SyncStatus ordinal
public final class SyncStateMappings {
    /**
     * Sized from values(), so every ordinal indexes within range.
     */
    public static final int[] $EnumSwitchMapping$0 = new int[SyncStatus.values().length];
    public static final int[] $EnumSwitchMapping$1;

    static {
        SyncStatus upload = SyncStatus.UPLOAD;
        $EnumSwitchMapping$0[upload.ordinal()] = 1;
        SyncStatus download = SyncStatus.DOWNLOAD;
        $EnumSwitchMapping$0[download.ordinal()] = 2;
        $EnumSwitchMapping$1 = new int[SyncStatus.values().length];
        $EnumSwitchMapping$1[upload.ordinal()] = 1;
        $EnumSwitchMapping$1[download.ordinal()] = 2;
    }
}
