/*
 * Top-level remote configuration: a version number, a creation Date, a limited-time-offer flag,
 * and the purchase-screen and special-offer-screen settings. The constructor requires the Date and
 * both screen objects to be non-null; the version int is taken as is. Equality and hashing
 * delegate to the nested settings classes, so two RemoteSettings match only if every nested field
 * matches too.
 */
package app.settings.remote2;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public final class RemoteSettings {
    private final int version;
    /**
     * Held and returned as the same Date object; equals and hashCode read it, so callers should
     * not modify it after construction.
     */
    private final Date creationTime;
    private final boolean limitedTimeOfferEnabled;
    private final RemotePurchaseScreenSettings remotePurchaseScreenSettings;
    private final RemoteSpecialOfferScreenSettings remoteSpecialOfferScreenSettings;

    public RemoteSettings(int version, Date creationTime, boolean limitedTimeOfferEnabled, RemotePurchaseScreenSettings remotePurchaseScreenSettings, RemoteSpecialOfferScreenSettings remoteSpecialOfferScreenSettings) {
        Intrinsics.checkNotNullParameter(creationTime, "creationTime");
        Intrinsics.checkNotNullParameter(remotePurchaseScreenSettings, "remotePurchaseScreenSettings");
        Intrinsics.checkNotNullParameter(remoteSpecialOfferScreenSettings, "remoteSpecialOfferScreenSettings");
        this.version = version;
        this.creationTime = creationTime;
        this.limitedTimeOfferEnabled = limitedTimeOfferEnabled;
        this.remotePurchaseScreenSettings = remotePurchaseScreenSettings;
        this.remoteSpecialOfferScreenSettings = remoteSpecialOfferScreenSettings;
    }

    public final Date getCreationTime() {
        return this.creationTime;
    }

    public final boolean getLimitedTimeOfferEnabled() {
        return this.limitedTimeOfferEnabled;
    }

    public final RemotePurchaseScreenSettings getRemotePurchaseScreenSettings() {
        return this.remotePurchaseScreenSettings;
    }

    public final RemoteSpecialOfferScreenSettings getRemoteSpecialOfferScreenSettings() {
        return this.remoteSpecialOfferScreenSettings;
    }

    public final int getVersion() {
        return this.version;
    }

    @Override
    public boolean equals(final Object o) {
        if (this != o) {
            if (o instanceof RemoteSettings) {
                RemoteSettings other = (RemoteSettings)o;
                // The version int is compared first as the cheapest check; Date.equals then
                // compares millisecond time values, and the nested objects are compared by their
                // own equals.
                if (this.version == other.version && Intrinsics.areEqual(this.creationTime, other.creationTime) && this.limitedTimeOfferEnabled == other.limitedTimeOfferEnabled && Intrinsics.areEqual(this.remotePurchaseScreenSettings, other.remotePurchaseScreenSettings) && Intrinsics.areEqual(this.remoteSpecialOfferScreenSettings, other.remoteSpecialOfferScreenSettings)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        Date date = this.creationTime;
        int specialOfferHash = 0;
        int creationTimeHash;
        if (date != null) {
            creationTimeHash = date.hashCode();
        } else {
            creationTimeHash = 0;
        }

        boolean enabled = this.limitedTimeOfferEnabled;
        int enabledHash = 0;
        // The flag folds in as 1 or 0, not as Boolean.hashCode's 1231 or 1237.
        if (enabled) {
            enabledHash = 1;
        }

        RemotePurchaseScreenSettings purchaseSettings = this.remotePurchaseScreenSettings;
        int purchaseHash;
        if (purchaseSettings != null) {
            purchaseHash = purchaseSettings.hashCode();
        } else {
            purchaseHash = 0;
        }

        RemoteSpecialOfferScreenSettings specialOfferSettings = this.remoteSpecialOfferScreenSettings;
        if (specialOfferSettings != null) {
            specialOfferHash = specialOfferSettings.hashCode();
        }

        // Version seeds the hash, then each field is folded in as h*31 + next. With version 2 and
        // every other part 0 the result is 2*31^4 = 1847042. Because the nested hashes include
        // enum identity hashes, the total varies between JVM runs.
        return (((this.version * 31 + creationTimeHash) * 31 + enabledHash) * 31 + purchaseHash) * 31 + specialOfferHash;
    }

    @Override
    public String toString() {
        // Prints the nested settings through their own toString, so the output nests both screen
        // descriptions.
        return "RemoteSettings(version=" + this.version + ", creationTime=" + this.creationTime + ", limitedTimeOfferEnabled=" + this.limitedTimeOfferEnabled + ", remotePurchaseScreenSettings=" + this.remotePurchaseScreenSettings + ", remoteSpecialOfferScreenSettings=" + this.remoteSpecialOfferScreenSettings + ")";
    }
}
