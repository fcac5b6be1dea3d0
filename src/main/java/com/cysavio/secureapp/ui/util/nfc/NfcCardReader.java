/*
 * Reads a contactless payment card through NFC reader mode. It hands the number, expiry and holder
 * name to a result callback, or an NfcReadException to an error callback. startReader enables
 * reader mode, and each tag then goes to onTagDiscovered, which opens an IsoDep link, parses the
 * card with EmvTemplate and posts the outcome to the UI thread. readerActive lets resumeReader
 * restart only a reader that startReader turned on and stopReader has not turned off. An outcome
 * whose callback is still null is dropped.
 */
package com.cysavio.secureapp.ui.util.nfc;

import android.app.Activity;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.text.TextUtils;

import app.util.callback.Callback;

import com.github.devnied.emvnfccard.model.EmvCard;
import com.github.devnied.emvnfccard.model.enums.CardStateEnum;
import com.github.devnied.emvnfccard.parser.EmvTemplate;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class NfcCardReader {

    private final Activity activity;
    private final NfcAdapter nfcAdapter;

    private boolean readerActive;

    private Callback<NfcCardReadResult> resultCallback;
    private Callback<Throwable> errorCallback;

    public NfcCardReader(final Activity activity) {
        this.activity = activity;
        // getDefaultAdapter returns null on a device without NFC; every method that uses
        // nfcAdapter checks it for null first.
        nfcAdapter = NfcAdapter.getDefaultAdapter(activity.getApplicationContext());
    }

    private IsoDep toIsoDep(Tag tag) {
        return tag != null ? IsoDep.get(tag) : null;
    }

    private void deliverError(final Throwable throwable) {
        errorCallback.accept(throwable);
    }

    private void deliverResult(final String number, final EmvCard info, final String holderName) {
        // The expiry goes on as "MM/yy", the form the card editor parses.
        final String expireDate = info.getExpireDate() == null ? null : new SimpleDateFormat("MM/yy", Locale.US).format(info.getExpireDate());
        resultCallback.accept(new NfcCardReadResult(number, expireDate, holderName));
    }

    private void postError(final Throwable throwable) {
        if (errorCallback != null) activity.runOnUiThread(() -> deliverError(throwable));
    }

    /**
     * Reader mode delivers tags on a thread other than the UI thread, so the card is read here
     * synchronously and only the outcome moves to the UI thread.
     */
    private void onTagDiscovered(final Tag tag) {
        final IsoDep isoDep = toIsoDep(tag);
        if (isoDep == null) {
            postError(new NfcReadException("iso dep not supported"));
            return;
        }

        final EmvCard info = readCard(isoDep);
        if (info == null) {
            postError(new NfcReadException("failed to read card"));
            return;
        }

        final String number = info.getCardNumber();
        if (TextUtils.isEmpty(number)) {
            // An empty number on a card in the LOCKED state is reported as a locked card rather
            // than an empty number.
            if (info.getState() == CardStateEnum.LOCKED) {
                postError(new NfcReadException("nfc locked"));
            } else {
                postError(new NfcReadException("card number is empty"));
            }

            return;
        }

        // Joins the names with one space only when both are present: a first name alone gives just
        // that name, and neither gives null.
        final StringBuilder holderNameBuilder = new StringBuilder();
        final String firstName = info.getHolderFirstname();
        if (!TextUtils.isEmpty(firstName)) {
            holderNameBuilder.append(firstName);
        }

        final String lastName = info.getHolderLastname();
        if (!TextUtils.isEmpty(lastName)) {
            if (holderNameBuilder.length() > 0) holderNameBuilder.append(" ");
            holderNameBuilder.append(lastName);
        }

        final String holderName = holderNameBuilder.length() == 0 ? null : holderNameBuilder.toString();
        if (resultCallback != null) {
            activity.runOnUiThread(() -> deliverResult(number, info, holderName));
        }
    }

    // Returns null when the card connection fails
    private EmvCard readCard(final IsoDep isoDep) {
        // The inner finally closes the link whether reading returns or throws. An IOException from
        // connect or from close reaches the outer catch, so a failing close yields null even after
        // a full read.
        try {
            try {
                isoDep.connect();
                final EmvTemplate reader = EmvTemplate.Builder().setProvider(new IsoDepTransceiver(isoDep)).build();
                return reader.readEmvCard();
            } finally {
                isoDep.close();
            }
        } catch (final IOException ignored) {
            return null;
        }
    }

    public void pauseReader() {
        // Unlike stopReader, this keeps readerActive, so a later resumeReader turns reader mode
        // back on.
        if (nfcAdapter != null) nfcAdapter.disableReaderMode(activity);
    }

    public void resumeReader() {
        if (readerActive) startReader();
    }

    public boolean isNfcAvailable() {
        return nfcAdapter != null;
    }

    public boolean isNfcEnabled() {
        return nfcAdapter != null && nfcAdapter.isEnabled();
    }

    public void setErrorCallback(Callback<Throwable> errorCallback) {
        this.errorCallback = errorCallback;
    }

    public void setResultCallback(Callback<NfcCardReadResult> callback) {
        this.resultCallback = callback;
    }

    public void startReader() {
        // With no adapter or NFC switched off, nothing happens and readerActive keeps its value.
        // Skipping the NDEF check hands tags over without the system first probing them for NDEF
        // data.
        if (isNfcEnabled()) {
            readerActive = true;
            nfcAdapter.enableReaderMode(
                    activity,
                    this::onTagDiscovered,
                    NfcAdapter.FLAG_READER_NFC_A | NfcAdapter.FLAG_READER_SKIP_NDEF_CHECK,
                    null
            );
        }
    }

    public void stopReader() {
        readerActive = false;
        if (nfcAdapter != null) nfcAdapter.disableReaderMode(activity);
    }

}
