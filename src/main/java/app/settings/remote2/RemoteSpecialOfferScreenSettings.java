/*
 * Immutable set of text options for the special offer screen: a caps flag, sizes and styles for
 * the discount label and the two parts of the price label, and the style, size and text key for
 * the purchase button. The constructor rejects null styles and key; the flag and sizes are stored
 * unchecked. equals, hashCode and toString cover all ten fields, in declaration order.
 */
package app.settings.remote2;

import kotlin.jvm.internal.Intrinsics;

/**
 * Remote special offer screen settings
 */
public final class RemoteSpecialOfferScreenSettings {

    /**
     * Discount label text caps.
     */
    private final boolean discountLabelTextCaps;
    /**
     * Discount label text size.
     */
    private final float discountLabelTextSize;
    /**
     * Required non-null, like every TextStyle field here; the discount pair is declared size
     * first, then style, while the purchase button pair is style first.
     */
    private final TextStyle discountLabelTextStyle;
    /**
     * Price label format text size.
     */
    private final float priceLabelFormatTextSize;
    /**
     * Non-null style for the format part of the price label, compared by enum identity in equals.
     */
    private final TextStyle priceLabelFormatTextStyle;
    /**
     * Price label price text size.
     */
    private final float priceLabelPriceTextSize;
    /**
     * Non-null style for the price part of the price label.
     */
    private final TextStyle priceLabelPriceTextStyle;
    private final TextStyle purchaseButtonTextStyle;
    private final float purchaseButtonTextSize;
    /**
     * Key text for the purchase button; compared with String.equals, so a key that differs only in
     * case makes objects unequal.
     */
    private final String purchaseButtonTextKey;

    /**
     * Parameters follow field declaration order; several neighbouring floats share a type, so a
     * swapped argument still compiles.
     */
    public RemoteSpecialOfferScreenSettings(boolean discountLabelTextCaps, float discountLabelTextSize, TextStyle discountLabelTextStyle, float priceLabelFormatTextSize, TextStyle priceLabelFormatTextStyle, float priceLabelPriceTextSize, TextStyle priceLabelPriceTextStyle, TextStyle purchaseButtonTextStyle, float purchaseButtonTextSize, String purchaseButtonTextKey) {
        Intrinsics.checkNotNullParameter(discountLabelTextStyle, "discountLabelTextStyle");
        Intrinsics.checkNotNullParameter(priceLabelFormatTextStyle, "priceLabelFormatTextStyle");
        Intrinsics.checkNotNullParameter(priceLabelPriceTextStyle, "priceLabelPriceTextStyle");
        Intrinsics.checkNotNullParameter(purchaseButtonTextStyle, "purchaseButtonTextStyle");
        Intrinsics.checkNotNullParameter(purchaseButtonTextKey, "purchaseButtonTextKey");
        // Plain assignment with no range checks: a negative or NaN size is stored as given.
        this.discountLabelTextCaps = discountLabelTextCaps;
        this.discountLabelTextSize = discountLabelTextSize;
        this.discountLabelTextStyle = discountLabelTextStyle;
        this.priceLabelFormatTextSize = priceLabelFormatTextSize;
        this.priceLabelFormatTextStyle = priceLabelFormatTextStyle;
        this.priceLabelPriceTextSize = priceLabelPriceTextSize;
        this.priceLabelPriceTextStyle = priceLabelPriceTextStyle;
        this.purchaseButtonTextStyle = purchaseButtonTextStyle;
        this.purchaseButtonTextSize = purchaseButtonTextSize;
        this.purchaseButtonTextKey = purchaseButtonTextKey;
    }

    /**
     * Getters return stored values unchanged; with no setters, an instance stays as built.
     */
    public final boolean getDiscountLabelTextCaps() {
        return this.discountLabelTextCaps;
    }

    public final float getDiscountLabelTextSize() {
        return this.discountLabelTextSize;
    }

    public final TextStyle getDiscountLabelTextStyle() {
        return this.discountLabelTextStyle;
    }

    public final float getPriceLabelFormatTextSize() {
        return this.priceLabelFormatTextSize;
    }

    public final TextStyle getPriceLabelFormatTextStyle() {
        return this.priceLabelFormatTextStyle;
    }

    public final float getPriceLabelPriceTextSize() {
        return this.priceLabelPriceTextSize;
    }

    public final TextStyle getPriceLabelPriceTextStyle() {
        return this.priceLabelPriceTextStyle;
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

    @Override
    public boolean equals(final Object o) {
        if (this != o) {
            if (o instanceof RemoteSpecialOfferScreenSettings) {
                RemoteSpecialOfferScreenSettings other = (RemoteSpecialOfferScreenSettings)o;
                // Booleans and enums compare by value and identity, sizes with Float.compare: NaN
                // equals NaN so equals stays reflexive, while 0.0f and -0.0f differ, matching the
                // bit-based hash. The chain stops at the first differing field.
                if (this.discountLabelTextCaps == other.discountLabelTextCaps && Float.compare(this.discountLabelTextSize, other.discountLabelTextSize) == 0 && Intrinsics.areEqual(this.discountLabelTextStyle, other.discountLabelTextStyle) && Float.compare(this.priceLabelFormatTextSize, other.priceLabelFormatTextSize) == 0 && Intrinsics.areEqual(this.priceLabelFormatTextStyle, other.priceLabelFormatTextStyle) && Float.compare(this.priceLabelPriceTextSize, other.priceLabelPriceTextSize) == 0 && Intrinsics.areEqual(this.priceLabelPriceTextStyle, other.priceLabelPriceTextStyle) && Intrinsics.areEqual(this.purchaseButtonTextStyle, other.purchaseButtonTextStyle) && Float.compare(this.purchaseButtonTextSize, other.purchaseButtonTextSize) == 0 && Intrinsics.areEqual(this.purchaseButtonTextKey, other.purchaseButtonTextKey)) {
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
        boolean caps = this.discountLabelTextCaps;
        int capsHash = 0;
        // The caps flag contributes 1 for true and 0 for false.
        if (caps) {
            capsHash = 1;
        }

        TextStyle style = this.discountLabelTextStyle;
        int discountStyleHash;
        if (style != null) {
            discountStyleHash = style.hashCode();
        } else {
            discountStyleHash = 0;
        }

        style = this.priceLabelFormatTextStyle;
        int formatStyleHash;
        if (style != null) {
            formatStyleHash = style.hashCode();
        } else {
            formatStyleHash = 0;
        }

        style = this.priceLabelPriceTextStyle;
        int priceStyleHash;
        if (style != null) {
            priceStyleHash = style.hashCode();
        } else {
            priceStyleHash = 0;
        }

        style = this.purchaseButtonTextStyle;
        int buttonStyleHash;
        if (style != null) {
            buttonStyleHash = style.hashCode();
        } else {
            buttonStyleHash = 0;
        }

        String key = this.purchaseButtonTextKey;
        int keyHash;
        if (key != null) {
            keyHash = key.hashCode();
        } else {
            keyHash = 0;
        }

        // Folds ten fields in declaration order as h = h*31 + next, starting from the caps flag.
        // With caps true and discount size 2.0f the first step gives 1*31 + 1073741824 =
        // 1073741855; later steps overflow and wrap. TextStyle hashes are enum identity hashes, so
        // the result is only stable within one run.
        return ((((((((capsHash * 31 + Float.floatToIntBits(this.discountLabelTextSize)) * 31 + discountStyleHash) * 31 + Float.floatToIntBits(this.priceLabelFormatTextSize)) * 31 + formatStyleHash) * 31 + Float.floatToIntBits(this.priceLabelPriceTextSize)) * 31 + priceStyleHash) * 31 + buttonStyleHash) * 31 + Float.floatToIntBits(this.purchaseButtonTextSize)) * 31 + keyHash;
    }

    @Override
    public String toString() {
        // Floats print via string concatenation, such as 18.0, and styles by enum name, not by
        // toWireValue.
        return "RemoteSpecialOfferScreenSettings(discountLabelTextCaps=" + this.discountLabelTextCaps + ", discountLabelTextSize=" + this.discountLabelTextSize + ", discountLabelTextStyle=" + this.discountLabelTextStyle + ", priceLabelFormatTextSize=" + this.priceLabelFormatTextSize + ", priceLabelFormatTextStyle=" + this.priceLabelFormatTextStyle + ", priceLabelPriceTextSize=" + this.priceLabelPriceTextSize + ", priceLabelPriceTextStyle=" + this.priceLabelPriceTextStyle + ", purchaseButtonTextStyle=" + this.purchaseButtonTextStyle + ", purchaseButtonTextSize=" + this.purchaseButtonTextSize + ", purchaseButtonTextKey=" + this.purchaseButtonTextKey + ")";
    }
}
