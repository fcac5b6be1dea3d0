/*
 * Provides SyncSettings whose enabled flag is fixed when the object is built. Both batch sizes are
 * Integer.MAX_VALUE, so batching sets no practical count limit.
 */
package app.settings.limits;

import cloud.rendalia.SyncSettings;

public final class UnlimitedLimits implements SyncSettings {
    private final boolean unlimited;

    public UnlimitedLimits(boolean enabled) {
        this.unlimited = enabled;
    }

    @Override
    public boolean isEnabled() {
        return this.unlimited;
    }

    @Override
    public int getBatchSize() {
        return Integer.MAX_VALUE;
    }

    @Override
    public int getDownloadBatchSize() {
        return Integer.MAX_VALUE;
    }
}
