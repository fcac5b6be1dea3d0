/*
 * Immutable value that pairs a currency code with its display name; both are required to be
 * non-null at construction. Equality and hashing use both fields, so the same code with a
 * different name is a different Currency.
 */
package app.catalog;

import kotlin.jvm.internal.Intrinsics;

public final class Currency {
    private final String code;
    private final String name;

    public Currency(String code, String name) {
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(name, "name");
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return this.code;
    }

    public String getName() {
        return this.name;
    }

    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof Currency) {
                Currency other = (Currency) o;
                if (Intrinsics.areEqual(this.code, other.code) && Intrinsics.areEqual(this.name, other.name)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        String str = this.code;
        // Combines the fields as 31 × code hash + name hash. For example, code hash 1 and name
        // hash 2 give 33.
        int result = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.name;
        return result + (str2 != null ? str2.hashCode() : 0);
    }

    public String toString() {
        return "Currency(code=" + this.code + ", name=" + this.name + ")";
    }
}
