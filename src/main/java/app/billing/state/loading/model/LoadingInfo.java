/*
 * Value object holding processed and total counts as longs, with equality, hashing and text all
 * built from both fields.
 */
package app.billing.state.loading.model;

public final class LoadingInfo {
    private final long processed;
    private final long total;

    public LoadingInfo(long processed, long total) {
        this.processed = processed;
        this.total = total;
    }

    @Override
    public boolean equals(Object obj) {
        // Same reference is equal at once; otherwise both fields of another LoadingInfo must
        // match.
        if (this != obj) {
            if (obj instanceof LoadingInfo) {
                LoadingInfo loadingInfo = (LoadingInfo) obj;
                if (this.processed == loadingInfo.processed && this.total == loadingInfo.total) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final long getProcessed() {
        return this.processed;
    }

    public final long getTotal() {
        return this.total;
    }

    @Override
    public int hashCode() {
        long processed = this.processed;
        long total = this.total;
        // Each long folds into an int by XOR of its high and low halves, then 31 * h(processed) +
        // h(total); processed 3, total 10 gives 93 + 10 = 103.
        return (((int) (processed ^ (processed >>> 32))) * 31) + ((int) (total ^ (total >>> 32)));
    }

    @Override
    public String toString() {
        return "LoadingInfo(processed=" + this.processed + ", total=" + this.total + ")";
    }
}
