/*
 * Turns a password into one of four strength levels. Empty text returns early; otherwise the score
 * from the shared PasswordStrengthChecker instance is split into bands.
 */
package app.auth.password;

import app.util.StringMatchers;

public class PasswordStrengthChecker2 {
   public static PasswordStrength evaluate(String text) {
      if (StringMatchers.isEmpty(text)) {
         return PasswordStrength.NOT_ENOUGH_SYMBOLS;
      }
      PasswordStrengthChecker passwordStrengthChecker = PasswordStrengthChecker.INSTANCE;
      int score = passwordStrengthChecker.score(text);

      PasswordStrength passwordStrength;
      // The bands are half-open: a score of 32 gives WEAK, 33 through 65 give MEDIUM, and 66
      // through 100 give STRONG. Negative scores also land in WEAK.
      if (score < 33) {
         passwordStrength = PasswordStrength.WEAK;
      } else if (score < 66) {
         passwordStrength = PasswordStrength.MEDIUM;
      } else if (score <= 100) {
         passwordStrength = PasswordStrength.STRONG;
      } else {
         passwordStrength = PasswordStrength.NOT_ENOUGH_SYMBOLS;
      }
      return passwordStrength;
   }

   public enum PasswordStrength {
      // returned for an empty password or a score above 100
      NOT_ENOUGH_SYMBOLS,
      // returned for a password with low strength
      WEAK,
      MEDIUM,
      STRONG,
   }
}
