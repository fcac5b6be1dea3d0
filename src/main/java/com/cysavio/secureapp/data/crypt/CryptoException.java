package com.cysavio.secureapp.data.crypt;

/**
 * Failure of an encryption, decryption, key derivation or MAC step. Unchecked, because it passes
 * through the CryptoProvider methods, which declare no exceptions.
 */
public class CryptoException extends RuntimeException {

    public CryptoException(String message) {
        super(message);
    }

    public CryptoException(String message, Throwable cause) {
        super(message, cause);
    }

    public CryptoException(Throwable cause) {
        super(cause);
    }
}
