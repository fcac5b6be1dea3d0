package com.cysavio.secureapp.infrastructure.services.sync;

import com.cysavio.secureapp.domain.business.sync.files.models.FilesSyncRunState;

// Switch tables indexed by FilesSyncRunState ordinal
public final class SyncStateMappings {
    /**
     * UPLOAD maps to 1 and DOWNLOAD to 2. Every other state stays 0, which falls to the default
     * case. Sizing from values() keeps every ordinal in range.
     */
    public static final int[] $EnumSwitchMapping$0 = new int[FilesSyncRunState.values().length];
    public static final int[] $EnumSwitchMapping$1;

    static {
        FilesSyncRunState upload = FilesSyncRunState.UPLOAD;
        $EnumSwitchMapping$0[upload.ordinal()] = 1;
        FilesSyncRunState download = FilesSyncRunState.DOWNLOAD;
        $EnumSwitchMapping$0[download.ordinal()] = 2;
        // Holds the same values as the first table, for a second switch.
        $EnumSwitchMapping$1 = new int[FilesSyncRunState.values().length];
        $EnumSwitchMapping$1[upload.ordinal()] = 1;
        $EnumSwitchMapping$1[download.ordinal()] = 2;
    }
}
