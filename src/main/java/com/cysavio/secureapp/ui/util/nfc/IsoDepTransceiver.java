package com.cysavio.secureapp.ui.util.nfc;

import android.nfc.tech.IsoDep;

import c.c.a.a_2;

import com.lannenex.iso7816emv.model.CommunicationException;

import java.io.IOException;

public class IsoDepTransceiver implements a_2 {

    private final IsoDep isoDep;

    public IsoDepTransceiver(final IsoDep isoDep) {
        this.isoDep = isoDep;
    }

    @Override
    public byte[] a(final byte[] data) throws CommunicationException {
        try {
            return isoDep.transceive(data);
        } catch (final IOException e) {
            // Converts I/O failures to CommunicationException for the a_2 interface; only the
            // message is carried over, not the cause.
            throw new CommunicationException(e.getMessage());
        }
    }

}
