/*
 * Immutable value holding a PIN length, with equality, hash and text all built from that single
 * int, so two models with the same length compare equal.
 */
package app.data.model;

import com.google.gson.annotations.SerializedName;

public final class SecuritySettingsModel {

    /**
     * Gson reads and writes this field under the JSON key pin_length, so renaming the Java field
     * leaves the serialized format unchanged.
     */
    @SerializedName("pin_length")
    private final int pinLength;

    public SecuritySettingsModel(int pinLength) {
        this.pinLength = pinLength;
    }

    public final int getPinLength() {
        return this.pinLength;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            return obj instanceof SecuritySettingsModel && this.pinLength == ((SecuritySettingsModel)obj).pinLength;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return this.pinLength;
    }

    @Override
    public String toString() {
        return "SecuritySettingsModel(pinLength=" + this.pinLength + ")";
    }
}
