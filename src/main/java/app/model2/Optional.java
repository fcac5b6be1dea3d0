/*
 * Holds one value that may be null, with equality, hashing and text form all based on that value,
 * so an empty holder and a filled one share one type.
 */
package app.model2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Optional<M> {
    private final M value;

    public final M getValue() {
        return this.value;
    }

    public Optional(M value) {
        this.value = value;
    }

    /**
     * Bit 1 of mask discards the given value: with mask 1 the field becomes null whatever was
     * passed, while other masks keep it.
     */
    public Optional(Object value, int mask, DefaultConstructorMarker marker) {
        this((M) ((mask & 1) != 0 ? null : value));
    }

    public Optional() {
        this((M)null, 1, (DefaultConstructorMarker)null);
    }

    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof Optional) {
                Optional other = (Optional)o;
                // Values are compared through Intrinsics.areEqual, so two empty Optionals are equal.
                return Intrinsics.areEqual(this.value, other.value);
            }

            return false;
        }

        return true;
    }

    public int hashCode() {
        Object current = this.value;
        // Empty holders hash to 0, which keeps equal empty holders hashing alike.
        return current != null ? current.hashCode() : 0;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("Optional(value=");
        builder.append(this.value);
        builder.append(")");
        return builder.toString();
    }
}
