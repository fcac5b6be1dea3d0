/*
 * Contract for data that exposes its raw bytes and reports whether they are valid.
 */
package com.lannenex.iso7816emv.model;

public interface BinaryPayload {
    boolean isValid();

    byte[] getBytes();
}
