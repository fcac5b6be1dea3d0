package com.cysavio.secureapp.ui.util.nfc;

import android.nfc.tech.IsoDep;

import com.github.devnied.emvnfccard.exception.CommunicationException;
import com.github.devnied.emvnfccard.parser.IProvider;

import java.io.IOException;

public class IsoDepTransceiver implements IProvider {

    private final IsoDep isoDep;

    public IsoDepTransceiver(final IsoDep isoDep) {
        this.isoDep = isoDep;
    }

    @Override
    public byte[] transceive(final byte[] data) throws CommunicationException {
        try {
            return isoDep.transceive(data);
        } catch (final IOException e) {
            // Converts I/O failures to CommunicationException for the IProvider interface; only the
            // message is carried over, not the cause.
            throw new CommunicationException(e.getMessage());
        }
    }

    @Override
    public byte[] getAt() {
        // The answer to select of an NFC-A card is in its historical bytes.
        return isoDep.getHistoricalBytes();
    }

}
