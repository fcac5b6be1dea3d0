// Stand-in for the card on the other side of the NFC link: a contactless payment card (a device
// this host does not have) that answers the ISO 7816 commands the EMV reader sends. The app reads
// a card through com.cysavio.secureapp.ui.util.nfc.IsoDepTransceiver, an
// com.github.devnied.emvnfccard.parser.IProvider over the tag's IsoDep; this class is an IProvider
// too, so a test or harness can answer the IsoDep's transceive calls with it (for example from a
// Robolectric shadow of IsoDep) while the served EMV library does all the parsing.
//
// It holds one application (Visa's AID A0000000031010) with one record (SFI 1, record 1) carrying
// the number, expiry and holder name as tags 57, 5A, 5F24 and 5F20, and answers:
//   SELECT "2PAY.SYS.DDF01" (the contactless directory) and SELECT of its AID, with their FCI;
//   GET PROCESSING OPTIONS, with the AIP and the AFL that points to that record;
//   READ RECORD of that record;
// and "6A88" (referenced data not found) to anything else, like a card without that data.
package standin.nfc;

import com.github.devnied.emvnfccard.parser.IProvider;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class EmvCardStandIn implements IProvider {

    private static final byte[] OK = {(byte) 0x90, 0x00};
    private static final byte[] NOT_FOUND = {0x6A, (byte) 0x88};
    private static final byte[] PPSE = "2PAY.SYS.DDF01".getBytes(StandardCharsets.US_ASCII);
    private static final byte[] AID = hex("A0000000031010");

    private final String number;
    private final int expiryYear;
    private final int expiryMonth;
    private final String holderName;

    /**
     * @param number     the card number, digits only
     * @param expiryYear the four-digit year, e.g. 2030
     * @param holderName as printed, e.g. "JOHN SMITH", or null for none
     */
    public EmvCardStandIn(String number, int expiryYear, int expiryMonth, String holderName) {
        this.number = number;
        this.expiryYear = expiryYear;
        this.expiryMonth = expiryMonth;
        this.holderName = holderName;
    }

    @Override
    public byte[] transceive(byte[] command) {
        if (command.length >= 5 && command[0] == 0x00 && command[1] == (byte) 0xA4) {
            byte[] name = Arrays.copyOfRange(command, 5, 5 + (command[4] & 0xFF));
            if (Arrays.equals(name, PPSE)) {
                return answer(tlv("6F", tlv("84", PPSE), tlv("A5", tlv("BF0C",
                        tlv("61", tlv("4F", AID), tlv("50", ascii("VISA")), tlv("87", hex("01")))))));
            }
            if (Arrays.equals(name, AID)) {
                return answer(tlv("6F", tlv("84", AID), tlv("A5", tlv("50", ascii("VISA")), tlv("87", hex("01")))));
            }
            return NOT_FOUND;
        }
        if (command.length >= 2 && command[0] == (byte) 0x80 && command[1] == (byte) 0xA8) {
            // AIP, and the AFL: SFI 1, records 1 to 1, none for offline authentication.
            return answer(tlv("77", tlv("82", hex("0000")), tlv("94", hex("08010100"))));
        }
        if (command.length >= 4 && command[0] == 0x00 && command[1] == (byte) 0xB2
                && command[2] == 0x01 && command[3] == 0x0C) {
            String yymm = String.format("%02d%02d", expiryYear % 100, expiryMonth);
            String track2 = number + "D" + yymm + "2010000000000";
            if (track2.length() % 2 != 0) {
                track2 += "F";
            }
            String pan = number.length() % 2 == 0 ? number : number + "F";
            byte[] record = holderName == null
                    ? tlv("70", tlv("57", hex(track2)), tlv("5A", hex(pan)), tlv("5F24", hex(yymm + "31")))
                    : tlv("70", tlv("57", hex(track2)), tlv("5A", hex(pan)), tlv("5F24", hex(yymm + "31")),
                    tlv("5F20", ascii(holderName)));
            return answer(record);
        }
        return NOT_FOUND;
    }

    /**
     * The historical bytes of the card's answer to select.
     */
    @Override
    public byte[] getAt() {
        return hex("8001");
    }

    private static byte[] answer(byte[] data) {
        return concat(data, OK);
    }

    private static byte[] ascii(String text) {
        return text.getBytes(StandardCharsets.US_ASCII);
    }

    private static byte[] tlv(String tag, byte[]... values) {
        byte[] value = concat(values);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] t = hex(tag);
        out.write(t, 0, t.length);
        if (value.length > 127) {
            out.write(0x81);
        }
        out.write(value.length);
        out.write(value, 0, value.length);
        return out.toByteArray();
    }

    private static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            out.write(part, 0, part.length);
        }
        return out.toByteArray();
    }

    private static byte[] hex(String text) {
        byte[] bytes = new byte[text.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(text.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }
}
