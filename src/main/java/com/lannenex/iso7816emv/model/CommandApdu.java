/*
 * Holds an immutable command header, optional data and an le value, and toBytes serializes them as
 * four header bytes, then a length byte plus the data when data is non-empty, then one le byte.
 */
package com.lannenex.iso7816emv.model;

import com.github.devnied.emvnfccard.enums.CommandEnum;

public class CommandApdu {

    private final int cla;
    private final int ins;
    private final int p1;
    private final int p2;
    private final int dataLength;
    private final boolean hasLe;
    private final byte[] data;
    private final int le;

    public CommandApdu(final CommandEnum header, final int p1, final int p2, final int le) {
        this.cla = header.getCla();
        this.ins = header.getIns();
        this.p1 = p1;
        this.p2 = p2;
        this.dataLength = 0;
        this.data = new byte[0];
        this.le = le;
        hasLe = true;
    }

    public CommandApdu(final CommandEnum header, final byte[] data, final int le) {
        this.cla = header.getCla();
        this.ins = header.getIns();
        this.p1 = header.getP1();
        this.p2 = header.getP2();
        this.dataLength = data == null ? 0 : data.length;
        this.data = data;
        this.le = le;
        hasLe = true;
    }

    public byte[] toBytes() {
        int i = 4;
        // Size is 4 header bytes, plus a length byte and the data when data is non-empty, plus 1
        // for le: 3 data bytes give 4 + 4 + 1 = 9, and no data gives 5.
        int l = 4 + (data == null || data.length == 0 ? 0 : data.length + 1);
        if (hasLe) {
            l += 1;
        }

        final byte[] b = new byte[l];

        b[0] = (byte) cla;
        b[1] = (byte) ins;
        b[2] = (byte) p1;
        b[3] = (byte) p2;
        if (data != null && data.length != 0) {
            b[4] = (byte) dataLength;
            System.arraycopy(data, 0, b, 5, data.length);
            i = 5 + this.data.length;
        }

        if (hasLe) {
            // b[i] is still 0 here, so this stores the low 8 bits of le; an le of 256 is written
            // as 0.
            b[i] = (byte) (b[i] + ((byte) le));
        }

        return b;
    }
}
