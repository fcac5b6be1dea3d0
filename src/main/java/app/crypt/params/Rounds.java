/*
 * Wraps an iteration count for key derivation, and supplies random counts in a fixed range through
 * a shared factory.
 */
package app.crypt.params;

import java.security.SecureRandom;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Rounds {
   public static final RoundsFactory factory = new RoundsFactory((DefaultConstructorMarker)null);
   private int value;

   public Rounds(int value) {
      this.value = value;
   }

   /**
    * Replaces the count with any int, possibly zero or negative and outside the range randomRounds
    * produces. PublicKeys.clear calls this to overwrite the stored value.
    */
   public final void regenerate() {
      this.value = (new SecureRandom()).nextInt();
   }

   public final int getValue() {
      return this.value;
   }

   public boolean equals(Object other) {
      return this != other
            ? other instanceof Rounds && this.value == ((Rounds)other).value
            : true;
   }

   public int hashCode() {
      // The hash is the count itself, which matches equals comparing only that int.
      return this.value;
   }

   public String toString() {
      return "Rounds(value=" + this.value + ")";
   }

   public static final class RoundsFactory {
      private RoundsFactory() {
      }

      public final int randomRounds(SecureRandom secureRandom) {
         Intrinsics.checkNotNullParameter(secureRandom, "secureRandom");
         // nextInt(90000) gives 0 to 89999, so the result spans 10000 to 99999 inclusive.
         return secureRandom.nextInt(90000) + 10000;
      }

      public RoundsFactory(DefaultConstructorMarker marker) {
         this();
      }
   }
}
