/*
 * Reads and writes an encrypted container stream laid out as a 2-byte version, a 44-byte header
 * and an encrypted JSON payload. readHeader and readContainerSize parse the fixed part, and
 * decodeContainer decrypts the payload and maps the parsed Snapshot to a Container. The two public
 * read methods differ only in where the keys come from: the caller supplies them, or they are
 * derived from a password plus the salts and iteration count in the header. writeContainer
 * produces the same layout, always stamping version 2, so readHeader accepts its output.
 */
package com.cysavio.secureapp.remote.loader;

import app.container.model.Container;
import app.container.model.ContainerInfo;
import app.container.model.ContainerKeys;
import app.container.model.FileContainerItem;
import app.sync.model.Snapshot;
import app.io.streams.StreamUtilsKt;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.cysavio.secureapp.data.crypt.CryptoException;
import com.cysavio.secureapp.data.crypt.CryptoProvider;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import kotlin.text.Charsets;

public class RemoteContainerLoader {

    /**
     * Used in both directions: the last argument of crypt is false when decrypting the payload and
     * true when encrypting it.
     */
    private final CryptoProvider cipher;
    private final Gson gson;

    public RemoteContainerLoader(CryptoProvider cipher, Gson gson) {
        this.cipher = cipher;
        this.gson = gson;
    }

    /**
     * Consumes exactly 46 bytes. The version is read first, but the whole 44-byte header is read
     * before the version is checked, so a rejected version still leaves the stream past the
     * header. Any version up to 2 is accepted.
     */
    private ByteBuffer readHeader(InputStream inputStream) throws IOException {
        ByteBuffer versionBuffer = StreamUtilsKt.readToByteBuffer(inputStream, 2);
        if (versionBuffer.limit() != 2)
            throw new IOException("Invalid container header size (" + versionBuffer.limit() + ")");
        ByteBuffer bufferHeader = StreamUtilsKt.readToByteBuffer(inputStream, 44);
        if (bufferHeader.limit() != 44)
            throw new IOException("Invalid header size (" + bufferHeader.limit() + ")");
        // Rewinds so getShort reads the two version bytes, in big-endian order as the ByteBuffer
        // default.
        versionBuffer.position(0);
        short version = versionBuffer.getShort();
        if (version > 2)
            throw new RemoteContainerVersionException();
        return bufferHeader;
    }

    /**
     * Reads the 8-byte length at the buffer's current position, so callers must first stand at
     * offset 36 (16 + 16 + 4). The value must fit a Java array: 2147483648 is rejected and
     * 2147483647 passes.
     */
    private int readContainerSize(ByteBuffer bufferHeader) throws IOException {
        long size = bufferHeader.getLong();
        if (size < 0 || size > Integer.MAX_VALUE)
            throw new IOException("Invalid container size (" + size + ")");
        return (int) size;
    }

    /**
     * The payload is decrypted with the secret encryption key and the IV from the public keys,
     * then decoded as UTF-8 JSON and parsed as a Snapshot. Malformed JSON surfaces as
     * JsonSyntaxException, which the callers wrap.
     */
    private Container decodeContainer(byte[] container, ContainerKeys keys) {
        byte[] veracryptHeader = cipher.crypt(container, keys.getSecure().getEncryptionKey().getValue(),
                keys.getPublicKeys().getIv().getValue(), false);
        String json = new String(veracryptHeader, Charsets.UTF_8);
        Snapshot snapshot = gson.fromJson(json, Snapshot.class);
        ContainerInfo info = new ContainerInfo(snapshot.getVersion(),
                snapshot.getCreationTime(), snapshot.getUpdateTime());
        List<FileContainerItem> list;
        // A snapshot without file items gets an empty list, so the Container never receives null
        // here.
        if ((list = snapshot.getFileItems()) == null)
            list = new ArrayList<>();
        return new Container(keys, info, snapshot.getItems(), list);
    }

    public Container readContainer(InputStream inputStream, ContainerKeys keys) throws IOException {
        // read header
        try {
            ByteBuffer bufferHeader = readHeader(inputStream);
            // Skips the two 16-byte fields and the 4-byte count, which the supplied keys make
            // unnecessary, to land on the size field.
            bufferHeader.position(16 + 16 + 4);
            byte[] container = StreamUtilsKt.readToByteArray(inputStream, readContainerSize(bufferHeader));

            // reading container
            return decodeContainer(container, keys);
        } catch (JsonSyntaxException e) {
            throw new CryptoException("Can not deserialize container data", e);
        }
    }

    public Container readContainerWithPassword(InputStream inputStream, String password) throws IOException {
        // read header
        try {
            ByteBuffer bufferHeader = readHeader(inputStream);
            // The first 16 header bytes are used as the main key salt and the next 16 as the
            // private salt. After the 4-byte iteration count the buffer already sits at the size
            // field, so no repositioning is needed.
            byte[] mainKeySalt = new byte[16];
            bufferHeader.get(mainKeySalt);
            byte[] privateSalt = new byte[16];
            bufferHeader.get(privateSalt);
            int iterations = bufferHeader.getInt();
            byte[] container = StreamUtilsKt.readToByteArray(inputStream, readContainerSize(bufferHeader));

            // reading container
            ContainerKeys keys = ContainerKeys.createFromParts(password, privateSalt, iterations,
                    mainKeySalt, false, cipher);
            return decodeContainer(container, keys);
        } catch (JsonSyntaxException e) {
            throw new CryptoException("Can not deserialize container data", e);
        } catch (CryptoException e) {
            throw e;
        } catch (RuntimeException e) {
            throw new IOException("Invalid header", e);
        }
    }

    public void writeContainer(OutputStream outputStream, Container container) throws IOException {
        // Writes the version as two big-endian bytes, so 2 becomes 0x00 0x02.
        ByteBuffer versionBuffer = ByteBuffer.allocate(2);
        versionBuffer.putShort((short) 2);
        byte[] version = new byte[2];
        versionBuffer.position(0);
        versionBuffer.get(version);
        outputStream.write(version);

        Snapshot snapshot = new Snapshot(container.getInfo().getVersion(),
                container.getInfo().getCreationTime(),
                container.getInfo().getUpdateTime(),
                container.getItems(),
                container.getFileItems());
        String json = gson.toJson(snapshot, Snapshot.class);
        byte[] veracryptHeader = cipher.crypt(json.getBytes(Charsets.UTF_8),
                container.getKeys().getSecure().getEncryptionKey().getValue(),
                container.getKeys().getPublicKeys().getIv().getValue(),
                true);

        // 44 bytes, matching the header size readHeader expects: IV, salt, round count, then the
        // ciphertext length as a long. For a 100-byte ciphertext the stream holds 2 + 44 + 100 =
        // 146 bytes.
        ByteBuffer dataBuffer = ByteBuffer.allocate(16 + 16 + 4 + 8);
        dataBuffer.put(container.getKeys().getPublicKeys().getIv().getValue());
        dataBuffer.put(container.getKeys().getPublicKeys().getSalt().getValue());
        dataBuffer.putInt(container.getKeys().getPublicKeys().getRounds().getValue());
        dataBuffer.putLong(veracryptHeader.length);
        byte[] data = new byte[16 + 16 + 4 + 8];
        dataBuffer.position(0);
        dataBuffer.get(data);
        outputStream.write(data);

        outputStream.write(veracryptHeader);
    }
}
