/*
 * Builds random passwords from upper-case letters, lower-case letters and digits, using a
 * SecureRandom the caller supplies, through one shared instance.
 */
package app.crypt.params;

import java.security.SecureRandom;

import kotlin.jvm.internal.Intrinsics;

public final class PasswordGenerator {
   public static final PasswordGenerator INSTANCE = new PasswordGenerator();

   private PasswordGenerator() {
   }

   public final String generatePassword(final SecureRandom secureRandom, final int len) {
      Intrinsics.checkNotNullParameter(secureRandom, "secureRandom");
      StringBuilder pass = new StringBuilder();
      int index = 1;
      // Each of the len positions draws uniformly from 62 characters, and a len of zero or less
      // yields an empty string. For example, len 32 gives about 190 bits of randomness.
      if (1 <= len) {
         while (true) {
            String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
            pass.append(chars.charAt(secureRandom.nextInt(chars.length())));
            if (index == len) {
               break;
            }
            ++index;
         }
      }

      String result = pass.toString();
      Intrinsics.checkNotNullExpressionValue(result, "pass.toString()");
      return result;
   }
}
