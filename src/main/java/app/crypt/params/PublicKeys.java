/*
 * Carries the non-secret key-derivation parameters, namely IV, salt and round count, plus a flag
 * recording whether the password was generated. The three parameter references never change, but
 * clear mutates the objects they point to in place. The flag is the only field that can be
 * reassigned, through its setter.
 */
package app.crypt.params;

import app.crypto.keys.IV;

import kotlin.jvm.internal.Intrinsics;

public final class PublicKeys {
   private final IV iv;
   private final Salt salt;
   private final Rounds rounds;
   private boolean isPasswordGenerated;

   public PublicKeys(IV iv, Salt salt, Rounds rounds, boolean isPasswordGenerated) {
      Intrinsics.checkNotNullParameter(iv, "iv");
      Intrinsics.checkNotNullParameter(salt, "salt");
      Intrinsics.checkNotNullParameter(rounds, "rounds");
      this.iv = iv;
      this.salt = salt;
      this.rounds = rounds;
      this.isPasswordGenerated = isPasswordGenerated;
   }

   /**
    * Rewrites each object in place rather than replacing it, so any other holder of the same IV,
    * Salt or Rounds instance sees the new values too. The generated flag is left as it was.
    */
   public final void clear() {
      this.iv.randomize();
      this.salt.regenerate();
      this.rounds.regenerate();
   }

   public final IV getIv() {
      return this.iv;
   }

   public final Rounds getRounds() {
      return this.rounds;
   }

   public final Salt getSalt() {
      return this.salt;
   }

   public final boolean isPasswordGenerated() {
      return this.isPasswordGenerated;
   }

   public final void setPasswordGenerated(boolean isPasswordGenerated) {
      this.isPasswordGenerated = isPasswordGenerated;
   }

   public boolean equals(Object other) {
      return this != other
            ? other instanceof PublicKeys
               && Intrinsics.areEqual(this.iv, ((PublicKeys)other).iv)
               && Intrinsics.areEqual(this.salt, ((PublicKeys)other).salt)
               && Intrinsics.areEqual(this.rounds, ((PublicKeys)other).rounds)
               && this.isPasswordGenerated == ((PublicKeys)other).isPasswordGenerated
            : true;
   }

   /**
    * The flag adds 1 or 0. With part hashes i, s and r and the flag set, the result is
    * ((i*31+s)*31+r)*31+1. Because clear mutates the parts, the hash can change after clear;
    * Rounds, for one, hashes to its value.
    */
   public int hashCode() {
      IV iv = this.iv;
      int result = (iv != null ? iv.hashCode() : 0) * 31;
      Salt salt = this.salt;
      result = (result + (salt != null ? salt.hashCode() : 0)) * 31;
      Rounds rounds = this.rounds;
      result = (result + (rounds != null ? rounds.hashCode() : 0)) * 31;
      return result + (this.isPasswordGenerated ? 1 : 0);
   }

   public String toString() {
      return "PublicKeys(iv=" + this.iv + ", salt=" + this.salt + ", rounds=" + this.rounds + ", isPasswordGenerated=" + this.isPasswordGenerated + ")";
   }
}
