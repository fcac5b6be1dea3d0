/*
 * Maps SyncAction ordinals to switch case numbers: UPLOAD to 1, DOWNLOAD to 2; other actions stay
 * 0.
 */
package app.billing.state.loading;

import app.billing.state.loading.model.SyncAction;

public final class LoadingTypeMappings {
    public static final int[] $EnumSwitchMapping$0 = new int[SyncAction.values().length];

    static {
        $EnumSwitchMapping$0[SyncAction.UPLOAD.ordinal()] = 1;
        $EnumSwitchMapping$0[SyncAction.DOWNLOAD.ordinal()] = 2;
    }
}
