/*
 * Holds a sync target's settings as mapped by Gson: the storage type, an optional last error and
 * optional string parameters. Value equality covers all three fields, and the nested enums carry
 * the JSON text each constant reads and writes.
 */
package com.cysavio.secureapp.data.model.sync;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SyncSettings {
    @SerializedName("type")
    private final SyncType type;
    /**
     * Unannotated, so Gson's field naming policy picks its JSON name; unlike type and params it is
     * not final.
     */
    private SyncError error;
    @SerializedName("params")
    private final Map<String, String> params;

    public SyncSettings(SyncType type, SyncError error, Map<String, String> params) {
        // Only type is required; error and params may be null.
        Intrinsics.checkNotNullParameter(type, "type");
        this.type = type;
        this.error = error;
        this.params = params;
    }

    public final SyncError getError() {
        return error;
    }

    public final Map<String, String> getParams() {
        return params;
    }

    public final SyncType getType() {
        return type;
    }

    // default-arguments constructor: bit 2 of mask drops error, bit 4 drops params
    public SyncSettings(SyncType type, SyncError error, Map map, int mask, DefaultConstructorMarker marker) {
        this(type, (mask & 2) != 0 ? null : error, (mask & 4) != 0 ? null : map);
    }

    /**
     * Returns the same map as getParams.
     */
    public final Map<String, String> getParameterMap() {
        return params;
    }

    public enum SyncError {
        /**
         * Each SerializedName value is the JSON text for its constant: renaming a constant keeps
         * the wire format, while changing a value stops older JSON holding the old text from
         * mapping to it.
         */
        @SerializedName(value = "storage_auth_error")
        STORAGE_AUTH_ERROR,
        @SerializedName(value = "password_required")
        PASSWORD_REQUIRED,
        @SerializedName(value = "subscription_not_paid")
        SUBSCRIPTION_NOT_PAID,
        @SerializedName(value = "ioexception")
        IOEXCEPTION,
        @SerializedName(value = "unknown")
        UNKNOWN
    }

    public enum SyncType {
        @SerializedName(value = "disabled")
        DISABLED,
        @SerializedName(value = "dropbox")
        DROPBOX,
        @SerializedName(value = "google_drive")
        GOOGLE_DRIVE;
    }

    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof SyncSettings) {
                SyncSettings other = (SyncSettings) o;
                // Intrinsics.areEqual treats two nulls as equal, so settings whose errors are both
                // null can still match.
                if (Intrinsics.areEqual(this.type, other.type) && Intrinsics.areEqual(this.error, other.error) && Intrinsics.areEqual(this.params, other.params)) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        SyncType type = this.type;
        // Null fields hash as 0; with error and params null, the result is type.hashCode() times
        // 31 times 31, that is times 961.
        int result = (type != null ? type.hashCode() : 0) * 31;
        SyncError error = this.error;
        result = (result + (error != null ? error.hashCode() : 0)) * 31;
        Map<String, String> params = this.params;
        return result + (params != null ? params.hashCode() : 0);
    }

    public final String toString() {
        return "SyncSettings(type=" + this.type + ", error=" + this.error + ", params=" + this.params + ")";
    }
}
