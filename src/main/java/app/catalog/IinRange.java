/*
 * Turns IIN text into numeric six-digit ranges stored by CardLimits. The constructor pads each
 * bound to six digits and truncates longer values. Companion.parse keeps only digits, commas and
 * dashes, splits that text into tokens, and emits one range per comma-separated entry.
 */
package app.catalog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import c.f.b.w.c.vault.card.CardLimits;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class IinRange extends CardLimits {
    public static final Companion Companion = new Companion(null);

    public IinRange(String startValue, String endValue) {
        // A null end makes a single-value range with end equal to start. Both bounds are padded
        // to six digits: "51" starts at 510000, and as an end "55" reaches 559999.
        super(toLimit(startValue, '0'), toLimit(endValue != null ? endValue : startValue, '9'));
    }

    /**
     * Appends pad until the text is six characters long, then cuts it to exactly six: "4" padded
     * with '0' gives 400000, and "1234567" gives 123456. A non-digit value makes parseInt throw
     * NumberFormatException, but parse only ever passes digit tokens.
     */
    private static int toLimit(String value, char pad) {
        Intrinsics.checkNotNullParameter(value, "startValue");
        StringBuilder sb = new StringBuilder(value);
        while (sb.length() < 6) {
            sb.append(pad);
        }
        sb.setLength(6);
        return Integer.parseInt(sb.toString());
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Returns null for null input and an empty list when no digits remain. Trace "34, 37": the
         * filter gives "34,37", the tokens are 34 , 37, and the result is [340000–349999,
         * 370000–379999].
         */
        public final List<IinRange> parse(String value) throws IOException {
            if (value == null) {
                return null;
            }
            // Keep only digits and range separators
            StringBuilder filtered = new StringBuilder();
            int index = 0;
            int length = value.length();
            while (index < length) {
                char element = value.charAt(index);
                boolean keep = Character.isDigit(element) || element == ',' || element == '-';
                if (keep) {
                    filtered.append(element);
                }
                index++;
            }
            String sanitizedDigitsOnly = filtered.toString();
            Intrinsics.checkNotNullExpressionValue(sanitizedDigitsOnly, "filterTo(StringBuilder(), predicate).toString()");
            String comma = String.valueOf(',');
            String dash = String.valueOf('-');
            ArrayList<IinRange> ranges = new ArrayList<>();
            // returnDelims is true, so ',' and '-' come back as their own tokens and the loop can
            // tell separators from numbers; runs of adjacent digits form a single token.
            StringTokenizer tokenizer = new StringTokenizer(sanitizedDigitsOnly, comma + dash, true);
            // Each pass of the outer loop builds at most one range. start is reset at the top of
            // the pass, so a separator that comes before any number is ignored.
            nextRange:
            while (true) {
                String start = null;
                while (tokenizer.hasMoreTokens()) {
                    String token = tokenizer.nextToken();
                    // A comma after a number closes a single-prefix entry: "51," gives
                    // 510000–519999.
                    if (Intrinsics.areEqual(token, comma) && start != null) {
                        ranges.add(new IinRange(start, null, 2, null));
                        continue nextRange;
                    }
                    // A dash followed by another token reads that token as the end: "51-55" gives
                    // 510000–559999. If the token after the dash is a separator, it is consumed
                    // and the entry becomes the start prefix alone. A trailing "51-" falls through
                    // to the final add below.
                    if (Intrinsics.areEqual(token, dash) && start != null && tokenizer.hasMoreTokens()) {
                        String end = tokenizer.nextToken();
                        if (end != null && !Intrinsics.areEqual(end, comma) && !Intrinsics.areEqual(end, dash)) {
                            ranges.add(new IinRange(start, end));
                            continue nextRange;
                        }
                        ranges.add(new IinRange(start, null, 2, null));
                        continue nextRange;
                    }
                    if (!Intrinsics.areEqual(token, comma) && !Intrinsics.areEqual(token, dash)) {
                        start = token;
                    }
                }
                // Input that ends right after a number, as in "4", still emits that last range:
                // 400000–499999.
                if (start != null) {
                    ranges.add(new IinRange(start, null, 2, null));
                }
                return ranges;
            }
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * When bit 2 of mask is set, endValue is replaced with null, giving a range over the start
     * prefix only; parse calls it this way.
     */
    public IinRange(String startValue, String endValue, int mask, DefaultConstructorMarker marker) {
        this(startValue, (mask & 2) != 0 ? null : endValue);
    }
}
