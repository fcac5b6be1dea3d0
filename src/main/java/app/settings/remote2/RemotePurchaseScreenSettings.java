/*
 * Immutable set of text styles, float text sizes and a text key for the purchase screen's
 * price-trial label, two trial labels and purchase button. The constructor rejects null styles and
 * key but accepts any size value, including negative or NaN. equals and hashCode compare every
 * field, styles by enum identity and sizes by their float bits, so the two stay consistent and the
 * object can serve as a map key within one run.
 */
package app.settings.remote2;

import kotlin.jvm.internal.Intrinsics;

public final class RemotePurchaseScreenSettings {
    /**
     * Styles and sizes are paired per label; each pair is read through its own getters and never
     * adjusted after construction.
     */
    private final TextStyle priceTrialLabelTextStyle;
    private final float priceTrialLabelTextSize;
    private final TextStyle trialLabel1TextStyle;
    private final float trialLabel1TextSize;
    private final TextStyle trialLabel2TextStyle;
    private final float trialLabel2TextSize;
    private final TextStyle purchaseButtonTextStyle;
    private final float purchaseButtonTextSize;
    /**
     * Key text for the purchase button, required non-null; it is compared with String.equals, so
     * case matters.
     */
    private final String purchaseButtonTextKey;

    /**
     * Arguments come in label order, each style followed by its size; swapping two floats of the
     * same type still compiles, so match names carefully when adding a field.
     */
    public RemotePurchaseScreenSettings(TextStyle priceTrialLabelTextStyle, float priceTrialLabelTextSize, TextStyle trialLabel1TextStyle, float trialLabel1TextSize, TextStyle trialLabel2TextStyle, float trialLabel2TextSize, TextStyle purchaseButtonTextStyle, float purchaseButtonTextSize, String purchaseButtonTextKey) {
        Intrinsics.checkNotNullParameter(priceTrialLabelTextStyle, "priceTrialLabelTextStyle");
        Intrinsics.checkNotNullParameter(trialLabel1TextStyle, "trialLabel1TextStyle");
        Intrinsics.checkNotNullParameter(trialLabel2TextStyle, "trialLabel2TextStyle");
        Intrinsics.checkNotNullParameter(purchaseButtonTextStyle, "purchaseButtonTextStyle");
        Intrinsics.checkNotNullParameter(purchaseButtonTextKey, "purchaseButtonTextKey");
        this.priceTrialLabelTextStyle = priceTrialLabelTextStyle;
        this.priceTrialLabelTextSize = priceTrialLabelTextSize;
        this.trialLabel1TextStyle = trialLabel1TextStyle;
        this.trialLabel1TextSize = trialLabel1TextSize;
        this.trialLabel2TextStyle = trialLabel2TextStyle;
        this.trialLabel2TextSize = trialLabel2TextSize;
        this.purchaseButtonTextStyle = purchaseButtonTextStyle;
        this.purchaseButtonTextSize = purchaseButtonTextSize;
        this.purchaseButtonTextKey = purchaseButtonTextKey;
    }

    /**
     * Getters return the stored values unchanged; there are no setters, so an instance never
     * changes after construction.
     */
    public final float getPriceTrialLabelTextSize() {
        return this.priceTrialLabelTextSize;
    }

    public final TextStyle getPriceTrialLabelTextStyle() {
        return this.priceTrialLabelTextStyle;
    }

    public final String getPurchaseButtonTextKey() {
        return this.purchaseButtonTextKey;
    }

    public final float getPurchaseButtonTextSize() {
        return this.purchaseButtonTextSize;
    }

    public final TextStyle getPurchaseButtonTextStyle() {
        return this.purchaseButtonTextStyle;
    }

    public final float getTrialLabel1TextSize() {
        return this.trialLabel1TextSize;
    }

    public final TextStyle getTrialLabel1TextStyle() {
        return this.trialLabel1TextStyle;
    }

    public final float getTrialLabel2TextSize() {
        return this.trialLabel2TextSize;
    }

    public final TextStyle getTrialLabel2TextStyle() {
        return this.trialLabel2TextStyle;
    }

    @Override
    public boolean equals(final Object o) {
        if (this != o) {
            if (o instanceof RemotePurchaseScreenSettings) {
                RemotePurchaseScreenSettings other = (RemotePurchaseScreenSettings)o;
                // Float.compare, not ==, is used for sizes: NaN compares equal to NaN, keeping
                // equals reflexive, while 0.0f and -0.0f compare unequal. Fields are checked in
                // declaration order and the first mismatch stops the chain.
                if (Intrinsics.areEqual(this.priceTrialLabelTextStyle, other.priceTrialLabelTextStyle) && Float.compare(this.priceTrialLabelTextSize, other.priceTrialLabelTextSize) == 0 && Intrinsics.areEqual(this.trialLabel1TextStyle, other.trialLabel1TextStyle) && Float.compare(this.trialLabel1TextSize, other.trialLabel1TextSize) == 0 && Intrinsics.areEqual(this.trialLabel2TextStyle, other.trialLabel2TextStyle) && Float.compare(this.trialLabel2TextSize, other.trialLabel2TextSize) == 0 && Intrinsics.areEqual(this.purchaseButtonTextStyle, other.purchaseButtonTextStyle) && Float.compare(this.purchaseButtonTextSize, other.purchaseButtonTextSize) == 0 && Intrinsics.areEqual(this.purchaseButtonTextKey, other.purchaseButtonTextKey)) {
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
        TextStyle style = this.priceTrialLabelTextStyle;
        int purchaseButtonStyleHash = 0;
        int priceTrialStyleHash;
        if (style != null) {
            priceTrialStyleHash = style.hashCode();
        } else {
            priceTrialStyleHash = 0;
        }

        style = this.trialLabel1TextStyle;
        int trialLabel1StyleHash;
        if (style != null) {
            trialLabel1StyleHash = style.hashCode();
        } else {
            trialLabel1StyleHash = 0;
        }

        style = this.trialLabel2TextStyle;
        int trialLabel2StyleHash;
        if (style != null) {
            trialLabel2StyleHash = style.hashCode();
        } else {
            trialLabel2StyleHash = 0;
        }

        style = this.purchaseButtonTextStyle;
        if (style != null) {
            purchaseButtonStyleHash = style.hashCode();
        }

        String key = this.purchaseButtonTextKey;
        int keyHash;
        if (key != null) {
            keyHash = key.hashCode();
        } else {
            keyHash = 0;
        }

        // Fields fold in declaration order as h = h*31 + next, with sizes taken as
        // Float.floatToIntBits to match Float.compare in equals. For example, a first style hash s
        // and size 1.0f start as s*31 + 1065353216; overflow wraps silently. TextStyle contributes
        // its enum identity hash, which can differ between JVM runs, so this value must not be
        // persisted or sent.
        return (((((((priceTrialStyleHash * 31 + Float.floatToIntBits(this.priceTrialLabelTextSize)) * 31 + trialLabel1StyleHash) * 31 + Float.floatToIntBits(this.trialLabel1TextSize)) * 31 + trialLabel2StyleHash) * 31 + Float.floatToIntBits(this.trialLabel2TextSize)) * 31 + purchaseButtonStyleHash) * 31 + Float.floatToIntBits(this.purchaseButtonTextSize)) * 31 + keyHash;
    }

    @Override
    public String toString() {
        // Floats print through string concatenation, so 16.0f shows as 16.0; styles print as their
        // enum names, not their wire values.
        return "RemotePurchaseScreenSettings(priceTrialLabelTextStyle=" + this.priceTrialLabelTextStyle + ", priceTrialLabelTextSize=" + this.priceTrialLabelTextSize + ", trialLabel1TextStyle=" + this.trialLabel1TextStyle + ", trialLabel1TextSize=" + this.trialLabel1TextSize + ", trialLabel2TextStyle=" + this.trialLabel2TextStyle + ", trialLabel2TextSize=" + this.trialLabel2TextSize + ", purchaseButtonTextStyle=" + this.purchaseButtonTextStyle + ", purchaseButtonTextSize=" + this.purchaseButtonTextSize + ", purchaseButtonTextKey=" + this.purchaseButtonTextKey + ")";
    }
}
