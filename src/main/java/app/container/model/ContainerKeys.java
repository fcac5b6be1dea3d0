/*
 * Bundles a container's secret key material with the non-secret parameters needed to derive it
 * again, and builds both from a password. create picks a fresh salt, IV and round count,
 * generating a 32-character password when none is given, then hands everything to fromParts.
 * fromParts asks the crypto provider for 64 bytes from the password, salt and rounds and splits
 * them into separate encryption and MAC keys. clear wipes the secret half and replaces the public
 * salt, rounds and IV with random values, so the public half no longer matches the parameters that
 * produced the keys.
 */
package app.container.model;

import app.crypto.keys.EncryptionKey;
import app.crypto.keys.IV;
import app.crypto.keys.MacKey;
import app.crypto.keys.SecureKeys;
import app.crypt.params.PasswordGenerator;
import app.crypt.params.PublicKeys;
import app.crypt.params.Rounds;
import app.crypt.params.Salt;

import com.cysavio.secureapp.data.crypt.CryptoException;
import com.cysavio.secureapp.data.crypt.CryptoProvider;

import java.security.SecureRandom;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ContainerKeys {
   /**
    * The single shared factory; the static create and createFromParts only forward to it.
    */
   public static final ContainerKeys.ContainerKeysFactory factory = new ContainerKeys.ContainerKeysFactory((DefaultConstructorMarker)null);
   private final SecureKeys secure;
   private final PublicKeys publicKeys;

   public ContainerKeys(SecureKeys secure, PublicKeys publicKeys) {
      Intrinsics.checkNotNullParameter(secure, "secure");
      Intrinsics.checkNotNullParameter(publicKeys, "public");
      this.secure = secure;
      this.publicKeys = publicKeys;
   }

   /**
    * For instances built by fromParts, one IV object is held by both halves, so publicKeys.clear
    * re-randomizing it also changes the IV reachable through secure.
    */
   public final void clear() {
      this.secure.clear();
      this.publicKeys.clear();
   }

   public final PublicKeys getPublicKeys() {
      return this.publicKeys;
   }

   public final SecureKeys getSecure() {
      return this.secure;
   }

   public static final ContainerKeys create(String password, CryptoProvider crypto) throws CryptoException {
      return factory.create(password, crypto);
   }

   public static final ContainerKeys createFromParts(String password, byte[] masterSalt, int rounds, byte[] masterIV, boolean isPasswordGenerated, CryptoProvider crypto) throws CryptoException {
      return factory.fromParts(password, masterSalt, rounds, masterIV, isPasswordGenerated, crypto);
   }

   public boolean equals(Object other) {
      return this != other
            ? other instanceof ContainerKeys && Intrinsics.areEqual(this.secure, ((ContainerKeys)other).secure) && Intrinsics.areEqual(this.publicKeys, ((ContainerKeys)other).publicKeys)
            : true;
   }

   public int hashCode() {
      SecureKeys secure = this.secure;
      int result = (secure != null ? secure.hashCode() : 0) * 31;
      PublicKeys publicKeys = this.publicKeys;
      return result + (publicKeys != null ? publicKeys.hashCode() : 0);
   }

   public String toString() {
      return "ContainerKeys(secure=" + this.secure + ", public=" + this.publicKeys + ")";
   }

   public static final class ContainerKeysFactory {
      private ContainerKeysFactory() {
      }

      // Without a password a random 32-character one is generated.
      public final ContainerKeys create(String p, CryptoProvider crypto) throws CryptoException {
         Intrinsics.checkNotNullParameter(crypto, "crypto");
         SecureRandom random = new SecureRandom();
         String pass = p;
         // The test is on p, not pass. pass is never null past this point, so the original
         // argument is the only record of whether a password was generated, and it drives the flag
         // below.
         if (p == null) {
            pass = PasswordGenerator.INSTANCE.generatePassword(random, 32);
         }

         // One SecureRandom supplies the salt, the IV and a round count between 10000 and 99999
         // inclusive.
         Salt salt = Salt.Companion.generate(random);
         IV iv = IV.Companion.generate(random);
         int rounds = Rounds.factory.randomRounds(random);
         boolean isPasswordGenerated;
         if (p == null) {
            isPasswordGenerated = true;
         } else {
            isPasswordGenerated = false;
         }

         return this.fromParts(pass, salt.getValue(), rounds, iv.getValue(), isPasswordGenerated, crypto);
      }

      // The 64 derived bytes are split into the AES key (first half) and the MAC key (second half).
      public final ContainerKeys fromParts(String pass, byte[] masterSalt, int rounds, byte[] masterIV, boolean isPasswordGenerated, CryptoProvider crypto) throws CryptoException {
         Intrinsics.checkNotNullParameter(pass, "password");
         Intrinsics.checkNotNullParameter(masterSalt, "masterSalt");
         Intrinsics.checkNotNullParameter(masterIV, "masterIV");
         Intrinsics.checkNotNullParameter(crypto, "crypto");
         // The password itself is passed only to this call and is never stored in either half of
         // the result.
         byte[] keysBytes = crypto.decryptKeyBlob(pass, masterSalt, rounds);
         // The split below assumes exactly 64 bytes, so any other length is rejected here with a
         // CryptoException before any key object is built.
         if (keysBytes.length != 64) {
            throw new CryptoException("Invalid PBKDF2-HMAC-SHA512 key size (" + keysBytes.length);
         } else {
            byte[] aesKeyBytes = new byte[32];
            System.arraycopy(keysBytes, 0, aesKeyBytes, 0, 32);
            byte[] macKeyBytes = new byte[32];
            System.arraycopy(keysBytes, 32, macKeyBytes, 0, 32);
            // One IV instance built from masterIV is given to both SecureKeys and PublicKeys, so
            // the two halves share it rather than each holding its own IV object.
            IV iv = new IV(masterIV);
            SecureKeys secureKeys = new SecureKeys(new EncryptionKey(aesKeyBytes), new MacKey(macKeyBytes), iv);
            // Salt and rounds are recorded alongside the IV and the generated flag, so
            // createFromParts can later be called with the same values.
            PublicKeys publicKeys = new PublicKeys(iv, new Salt(masterSalt), new Rounds(rounds), isPasswordGenerated);
            return new ContainerKeys(secureKeys, publicKeys);
         }
      }

      /**
       * Only the static factory field calls this; the marker argument is always null and is
       * ignored.
       */
      public ContainerKeysFactory(DefaultConstructorMarker marker) {
         this();
      }
   }
}
