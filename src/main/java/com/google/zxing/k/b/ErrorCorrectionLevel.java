package com.google.zxing.k.b;

public enum ErrorCorrectionLevel {

  L(0x01),
  M(0x00),
  Q(0x03),
  H(0x02);

  /**
   * Indexed by the two-bit value: M is 0, L is 1, H is 2, Q is 3.
   */
  private static final ErrorCorrectionLevel[] FOR_BITS = { M, L, H, Q };

  private final int bits;

  ErrorCorrectionLevel(int bits) {
    this.bits = bits;
  }

  /**
   * @return int containing two least significant bits encoding correction level
   */
  public int getBits() {
    return bits;
  }

}
