package com.cysavio.secureapp.ui.util.nfc;

/**
 * A card could not be read over NFC; the message tells why.
 */
public class NfcReadException extends Exception {

    public NfcReadException(String message) {
        super(message);
    }
}
