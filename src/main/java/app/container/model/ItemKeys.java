/*
 * Holds a per-item encryption key and IV and converts them to and from a single Base64 string.
 * pack lays the key bytes and IV bytes end to end in a 48-byte buffer and encodes it through the
 * crypto provider. fromValue decodes such a string and cuts it at the same offsets, so a packed
 * value round-trips to an equal key and IV. random makes a fresh pair instead.
 */
package app.container.model;

import app.crypto.keys.EncryptionKey;
import app.crypto.keys.IV;

import com.cysavio.secureapp.data.crypt.CryptoProvider;

import java.security.SecureRandom;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ItemKeys {
   /**
    * The single shared factory, used for decoding packed strings and for fresh random keys.
    */
   public static final ItemKeys.ItemKeysFactory factory = new ItemKeys.ItemKeysFactory((DefaultConstructorMarker)null);
   private final EncryptionKey encryptionKey;
   private final IV iv;

   public ItemKeys(EncryptionKey encryptionKey, IV iv) {
      Intrinsics.checkNotNullParameter(encryptionKey, "encryptionKey");
      Intrinsics.checkNotNullParameter(iv, "iv");
      this.encryptionKey = encryptionKey;
      this.iv = iv;
   }

   public final EncryptionKey getEncryptionKey() {
      return this.encryptionKey;
   }

   public final IV getIv() {
      return this.iv;
   }

   // 32 key bytes followed by 16 IV bytes.
   public final String pack(CryptoProvider crypto) {
      Intrinsics.checkNotNullParameter(crypto, "crypto");
      byte[] keys = new byte[48];
      // Exactly 32 key bytes and then 16 IV bytes are copied. A shorter key or IV makes arraycopy
      // throw IndexOutOfBoundsException, and bytes beyond those counts are left out of the packed
      // form.
      System.arraycopy(this.encryptionKey.getValue(), 0, keys, 0, 32);
      System.arraycopy(this.iv.getValue(), 0, keys, 32, 16);
      // If the provider emits standard Base64, the 48 bytes encode to 64 characters with no
      // padding.
      return crypto.toBase64String(keys);
   }

   public boolean equals(Object other) {
      return this != other
            ? other instanceof ItemKeys && Intrinsics.areEqual(this.encryptionKey, ((ItemKeys)other).encryptionKey) && Intrinsics.areEqual(this.iv, ((ItemKeys)other).iv)
            : true;
   }

   public int hashCode() {
      EncryptionKey encryptionKey = this.encryptionKey;
      int result = (encryptionKey != null ? encryptionKey.hashCode() : 0) * 31;
      IV iv = this.iv;
      return result + (iv != null ? iv.hashCode() : 0);
   }

   public String toString() {
      return "ItemKeys(encryptionKey=" + this.encryptionKey + ", iv=" + this.iv + ")";
   }

   public static final class ItemKeysFactory {
      private ItemKeysFactory() {
      }

      public final ItemKeys fromValue(String value, CryptoProvider crypto) {
         Intrinsics.checkNotNullParameter(value, "value");
         Intrinsics.checkNotNullParameter(crypto, "crypto");
         // The decoded length is not checked. Fewer than 48 bytes make the copies below throw, and
         // bytes past offset 48 are ignored.
         byte[] bytes = crypto.fromBase64String(value);
         byte[] keyBytes = new byte[32];
         System.arraycopy(bytes, 0, keyBytes, 0, 32);
         byte[] iv = new byte[16];
         // Offsets mirror pack: bytes 0 to 31 form the key and bytes 32 to 47 the IV.
         System.arraycopy(bytes, 32, iv, 0, 16);
         return new ItemKeys(new EncryptionKey(keyBytes), new IV(iv));
      }

      public final ItemKeys random() {
         SecureRandom random = new SecureRandom();
         // A new SecureRandom for each call supplies both the key and the IV.
         return new ItemKeys(EncryptionKey.Companion.generate(random), IV.Companion.generate(random));
      }

      public ItemKeysFactory(DefaultConstructorMarker marker) {
         this();
      }
   }
}
