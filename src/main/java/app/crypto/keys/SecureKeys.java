/*
 * Groups an encryption key, a MAC key and an IV, all required non-null at construction, so they
 * can be cleared together. clear calls randomize on each component in turn but keeps the same
 * objects in place, so the getters return those objects both before and after. equals and hashCode
 * delegate to the components' own implementations.
 */
package app.crypto.keys;

import kotlin.jvm.internal.Intrinsics;

public final class SecureKeys {

  private final EncryptionKey encryptionKey;

  private final MacKey macKey;

  private final IV iv;

  /**
   * Acts on the held objects themselves, not on copies, so any references already obtained from
   * the getters point to the objects affected.
   */
  public final void clear() {
    this.encryptionKey.randomize();
    this.macKey.randomize();
    this.iv.randomize();
  }

  public final EncryptionKey getEncryptionKey() {
    return this.encryptionKey;
  }

  public final IV getIv() {
    return this.iv;
  }

  public final MacKey getMacKey() {
    return this.macKey;
  }

  public SecureKeys(EncryptionKey encryptionKey, MacKey macKey,
      IV iv) {
    super();
    Intrinsics.checkNotNullParameter(encryptionKey, "encryptionKey");
    Intrinsics.checkNotNullParameter(macKey, "macKey");
    Intrinsics.checkNotNullParameter(iv, "iv");
    this.encryptionKey = encryptionKey;
    this.macKey = macKey;
    this.iv = iv;
  }

  public String toString() {
    return "SecureKeys(encryptionKey=" + this.encryptionKey + ", macKey=" + this.macKey + ", iv="
        + this.iv + ")";
  }

  /**
   * Combines the components as (encryption*31 + mac)*31 + iv; since equals compares the same three
   * components, equal groups hash alike.
   */
  public int hashCode() {
    EncryptionKey encryption = this.encryptionKey;
    int ivHash = 0;
    int result = (encryption != null ? encryption.hashCode() : 0) * 31;
    MacKey mac = this.macKey;
    result = (result + (mac != null ? mac.hashCode() : 0)) * 31;
    IV vector = this.iv;
    if (vector != null) {
      ivHash = vector.hashCode();
    }

    return result + ivHash;
  }

  public boolean equals(Object other) {
    if (this != other) {
      if (other instanceof SecureKeys) {
        SecureKeys that = (SecureKeys) other;
        if (Intrinsics.areEqual(this.encryptionKey, that.encryptionKey) && Intrinsics.areEqual(this.macKey, that.macKey)
            && Intrinsics.areEqual(this.iv, that.iv)) {
          return true;
        }
      }

      return false;
    } else {
      return true;
    }
  }
}
