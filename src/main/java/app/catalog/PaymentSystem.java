/*
 * Resolves payment-system logos in two ways: from the nullable icon ids held by each instance,
 * and, through Companion.findIconResId, from a drawable name of the form ic_ps_<system>, with
 * _inverted appended when requested. A missing id resolves to 0, the value Android uses for no
 * resource.
 */
package app.catalog;

import android.content.Context;

import app.core.main.domain.model.element.entry.VisibilityLabels;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

/**
 * A card payment system with optional name and icon ids and its IIN ranges. Equality covers all
 * four fields. As VisibilityLabels it gives the logo for a light card (the inverted icon) and for
 * a dark one (the plain icon).
 */
public final class PaymentSystem implements VisibilityLabels {

    public static final Companion Companion = new Companion(null);
    /**
     * The system of a number that matches no known range; it has no logo.
     */
    public static final PaymentSystem UNKNOWN;
    /**
     * May be null. UNKNOWN uses "unknown".
     */
    private final String name;
    /**
     * Null when there is no logo; getHideRes then returns 0.
     */
    private final Integer iconResId;
    private final Integer invertedIconResId;
    /**
     * Required non-null; it can be empty, as in UNKNOWN.
     */
    private final List<IinRange> iins;

    public PaymentSystem(String name, Integer iconResId, Integer invertedIconResId, List<IinRange> iins) {
        Intrinsics.checkNotNullParameter(iins, "iins");

        this.name = name;
        this.iconResId = iconResId;
        this.invertedIconResId = invertedIconResId;
        this.iins = iins;
    }

    public String getName() {
        return this.name;
    }

    public List<IinRange> getIins() {
        return this.iins;
    }

    /**
     * Returns 0 when no inverted icon is set, so callers must treat 0 as showing no image.
     */
    @Override
    public int getShowRes() {
        return this.invertedIconResId != null ? this.invertedIconResId : 0;
    }

    @Override
    public int getHideRes() {
        return this.iconResId != null ? this.iconResId : 0;
    }

    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof PaymentSystem) {
                PaymentSystem other = (PaymentSystem) o;
                if (Intrinsics.areEqual(this.name, other.name) && Intrinsics.areEqual(this.iconResId, other.iconResId) && Intrinsics.areEqual(this.invertedIconResId, other.invertedIconResId) && Intrinsics.areEqual(this.iins, other.iins)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Standard 31-multiplier chain over name, both icon ids and iins, so it agrees with equals;
     * each null field contributes 0.
     */
    public int hashCode() {
        String str = this.name;
        int result = (str != null ? str.hashCode() : 0) * 31;
        Integer num = this.iconResId;
        int result2 = (result + (num != null ? num.hashCode() : 0)) * 31;
        Integer num2 = this.invertedIconResId;
        result = (result2 + (num2 != null ? num2.hashCode() : 0)) * 31;
        List<IinRange> list = this.iins;
        return result + (list != null ? list.hashCode() : 0);
    }

    public String toString() {
        return "PaymentSystem(name=" + this.name + ", iconResId=" + this.iconResId + ", invertedIconResId=" + this.invertedIconResId + ", iins=" + this.iins + ")";
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Returns 0 for a null system without any lookup. For example, system "abc" with inverted
         * set looks up the drawable "ic_ps_abc_inverted" in the app's own package. getIdentifier
         * also returns 0 when no drawable has that name.
         */
        public final int findIconResId(Context context, String system, boolean inverted) {
            Intrinsics.checkNotNullParameter(context, "context");
            String resIdName = system;
            if (resIdName == null) {
                return 0;
            }
            resIdName = "ic_ps_" + resIdName;
            if (inverted) {
                resIdName = resIdName + "_inverted";
            }
            return context.getResources().getIdentifier(resIdName, "drawable", context.getPackageName());
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    static {
        // Both icon ids are null, so getShowRes and getHideRes return 0 for it.
        UNKNOWN = new PaymentSystem("unknown", null, null, CollectionsKt.emptyList());
    }
}
