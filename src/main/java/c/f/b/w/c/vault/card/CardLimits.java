/*
 * Pairs two int bounds; instances are compared, hashed and printed by both bounds.
 */
package c.f.b.w.c.vault.card;

/**
 * A closed range of six-digit card number prefixes, lowest and highest included.
 */
public class CardLimits {
    private final int lowerLimit;
    private final int upperLimit;

    /**
     * Nothing checks that lowerLimit is at most upperLimit; both are stored as given.
     */
    public CardLimits(int lowerLimit, int upperLimit) {
        this.lowerLimit = lowerLimit;
        this.upperLimit = upperLimit;
    }

    public int getLowerLimit() {
        return lowerLimit;
    }

    public int getUpperLimit() {
        return upperLimit;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Comparing getClass means an instance of a subclass never equals a plain CardLimits.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        CardLimits other = (CardLimits) o;
        return lowerLimit == other.lowerLimit && upperLimit == other.upperLimit;
    }

    @Override
    public int hashCode() {
        // Example: bounds 400000 and 499999 hash to 400000*31+499999 = 12899999.
        return lowerLimit * 31 + upperLimit;
    }

    @Override
    public String toString() {
        // Bounds 400000 and 499999 print as CardLimits(400000-499999).
        return "CardLimits(" + lowerLimit + "-" + upperLimit + ")";
    }
}
