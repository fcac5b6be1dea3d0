/*
 * Mutable holder of a PIN length, with a default of 4 built through the nested Companion.
 * defaultSettings returns a new instance on each call, so changing one default does not affect
 * another.
 */
package app.settings.remote2;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SecuritySettings {
    public static final Companion Companion = new Companion(null);
    private int pinLength;

    public SecuritySettings(int pinLength) {
        this.pinLength = pinLength;
    }

    public final int getPinLength() {
        return this.pinLength;
    }

    /**
     * No range check; since equals and hashCode read pinLength, changing it while the object sits
     * in a hash-based set or map breaks lookups.
     */
    public final void setPinLength(int pinLength) {
        this.pinLength = pinLength;
    }

    public final static SecuritySettings defaultSettings() {
        return Companion.createDefault();
    }

    @Override
    public boolean equals(final Object o) {
        if (this != o) {
            if (o instanceof SecuritySettings) {
                SecuritySettings other = (SecuritySettings)o;
                if (this.pinLength == other.pinLength) {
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
        return this.pinLength;
    }

    @Override
    public String toString() {
        return "SecuritySettings(pinLength=" + this.pinLength + ")";
    }

    public static final class Companion {
        private Companion() {
        }

        public final SecuritySettings createDefault() {
            return new SecuritySettings(4);
        }

        /**
         * Public constructor that lets the static Companion field reach the private one; the
         * marker argument is ignored.
         */
        public Companion(final DefaultConstructorMarker marker) {
            this();
        }
    }
}
