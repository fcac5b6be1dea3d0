/*
 * Copies at most readCapacity bytes from a stream into a byte array or a flipped ByteBuffer. Both
 * methods read through an 8192-byte scratch buffer and stop at end of stream or once the requested
 * count is used up. Neither method closes the stream, so the caller still owns it.
 */
package app.io.streams;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class StreamUtilsKt {
    // Reads up to readCapacity bytes, stopping early at end of stream.
    public static final byte[] readToByteArray(InputStream inputStream, int readCapacity) throws IOException {
        ByteArrayOutputStream os = new ByteArrayOutputStream(readCapacity);
        int nBytesToRead = readCapacity;
        byte[] tmp = new byte[8192];
        int cnt = 0;
        while (true) {
            // Each read asks for no more than what remains, so the total never passes
            // readCapacity; for example, 10000 asks for 8192 and then 1808. A readCapacity of 0
            // asks for zero bytes and stops after one pass.
            cnt = inputStream.read(tmp, 0, nBytesToRead > tmp.length ? tmp.length : nBytesToRead);
            if (cnt > 0) {
                nBytesToRead -= cnt;
                os.write(tmp, 0, cnt);
            }
            if (cnt == -1 || nBytesToRead <= 0) {
                break;
            }
        }
        byte[] it = os.toByteArray();
        return it;
    }

    public static final ByteBuffer readToByteBuffer(InputStream inputStream, int readCapacity) throws IOException {
        ByteBuffer bb = ByteBuffer.allocate(readCapacity);
        int nBytesToRead = readCapacity;
        byte[] tmp = new byte[8192];
        int cnt = 0;
        while (true) {
            cnt = inputStream.read(tmp, 0, nBytesToRead > tmp.length ? tmp.length : nBytesToRead);
            if (cnt > 0) {
                nBytesToRead -= cnt;
                bb.put(tmp, 0, cnt);
            }
            if (cnt == -1 || nBytesToRead <= 0) {
                break;
            }
        }
        // flip sets the limit to the bytes actually stored, so for a stream shorter than
        // readCapacity, remaining() gives the real count.
        bb.flip();
        return bb;
    }
}
