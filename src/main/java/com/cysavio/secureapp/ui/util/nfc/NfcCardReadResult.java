/*
 * Read-only result of one card read: the number, the expiry text and the holder name. The
 * constructor is package-private, so only this package creates it. NfcCardReader passes a
 * non-empty number but may leave the expiry or the holder name null.
 */
package com.cysavio.secureapp.ui.util.nfc;

public class NfcCardReadResult {

    private String number;
    private String expireDate;
    private String cardHolderName;

    NfcCardReadResult(String number, String expireDate, String cardHolderName) {
        this.number = number;
        this.expireDate = expireDate;
        this.cardHolderName = cardHolderName;
    }

    public String getCardHolderName() {
        return cardHolderName;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public String getNumber() {
        return number;
    }

    @Override
    public String toString() {
        return "NfcCardReadResult{" +
                "number='" + number + '\'' +
                ", expireDate='" + expireDate + '\'' +
                ", cardHolderName='" + cardHolderName + '\'' +
                '}';
    }

}
