/*
 * Holds two lookup tables that turn a SyncStatus ordinal into a case number from 1 to 5, and each
 * table numbers the statuses in its own order.
 */
package app.sync;

import app.billing.state.loading.model.SyncStatus;

/** Switch lookup tables indexed by {@link SyncStatus} ordinal. */
public final class SyncStateSwitchMap {
  public static final int[] $EnumSwitchMapping$0 = new int[SyncStatus.values().length];
  public static final int[] $EnumSwitchMapping$1;

  static {
    SyncStatus upload = SyncStatus.UPLOAD;
    // The first table orders the statuses UPLOAD 1, REMOTE_DELETE 2, DOWNLOAD 3, LOCAL_DELETE 4,
    // IDLE 5.
    $EnumSwitchMapping$0[upload.ordinal()] = 1;
    SyncStatus remoteDelete = SyncStatus.REMOTE_DELETE;
    $EnumSwitchMapping$0[remoteDelete.ordinal()] = 2;
    SyncStatus download = SyncStatus.DOWNLOAD;
    $EnumSwitchMapping$0[download.ordinal()] = 3;
    SyncStatus localDelete = SyncStatus.LOCAL_DELETE;
    $EnumSwitchMapping$0[localDelete.ordinal()] = 4;
    SyncStatus idle = SyncStatus.IDLE;
    $EnumSwitchMapping$0[idle.ordinal()] = 5;
    // The second table orders them UPLOAD 1, LOCAL_DELETE 2, REMOTE_DELETE 3, DOWNLOAD 4, IDLE 5.
    // Any status not listed keeps the int array default of 0 in both tables.
    $EnumSwitchMapping$1 = new int[SyncStatus.values().length];
    $EnumSwitchMapping$1[upload.ordinal()] = 1;
    $EnumSwitchMapping$1[localDelete.ordinal()] = 2;
    $EnumSwitchMapping$1[remoteDelete.ordinal()] = 3;
    $EnumSwitchMapping$1[download.ordinal()] = 4;
    $EnumSwitchMapping$1[idle.ordinal()] = 5;
  }
}
