/*
 * Pairs a BinaryPayload with bytes whose length must equal the given length; null bytes, or a
 * 3-byte array with length 4, throw IllegalArgumentException.
 */
package com.lannenex.iso7816emv.model;

public class SizedPayload {
    private BinaryPayload payload;
    private byte[] bytes;

    public SizedPayload(BinaryPayload payload, int length, byte[] bytes) {
        if (bytes == null || length != bytes.length)
            throw new IllegalArgumentException("length != bytes.length");
        this.payload = payload;
        this.bytes = bytes;
    }

    public BinaryPayload getPayload() {
        return payload;
    }

    public byte[] getBytes() {
        return bytes;
    }
}
