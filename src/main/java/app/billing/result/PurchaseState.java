/*
 * Models purchase state as a closed set: the private constructor admits only the three nested
 * subclasses, Inactive and Active each have exactly one shared instance that can be compared by
 * identity, and Expiring carries a non-null expiration date.
 */
package app.billing.result;

import java.util.Date;

import org.jetbrains.annotations.NotNull;

public abstract class PurchaseState {

    private PurchaseState() {
    }

    public static final class Inactive extends PurchaseState {

        public static final Inactive instance = new Inactive();

        private Inactive() {
        }
    }

    public static final class Active extends PurchaseState {

        public static final Active instance = new Active();

        private Active() {
        }
    }

    public static final class Expiring extends PurchaseState {

        @NotNull
        private final Date expirationDate;

        public Expiring(@NotNull Date expirationDate) {
            super();

            this.expirationDate = expirationDate;
        }

        /**
         * Returns the stored Date itself, not a copy.
         */
        @NotNull
        public final Date getExpirationDate() {
            return expirationDate;
        }
    }

}
