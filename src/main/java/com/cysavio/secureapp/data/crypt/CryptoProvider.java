/*
 * Declares the crypto operations that ItemKeyCrypto and StreamCrypto call through: one-shot crypt
 * of a buffer with a key and IV, where isEncrypt picks the direction, and streaming crypt with
 * progress events and a cancel check. It also covers key-blob decryption, MAC computation, and hex
 * and Base64 conversions.
 */
package com.cysavio.secureapp.data.crypt;

import io.reactivex.subjects.PublishSubject;
import app.billing.state.loading.model.LoadingInfo;

import java.io.InputStream;
import java.io.OutputStream;

import kotlin.jvm.functions.Function0;

public interface CryptoProvider {
    byte[] crypt(byte[] input, byte[] key, byte[] iv, boolean isEncrypt);

    void processStream(
            InputStream value,
            byte[] key, byte[] iv,
            boolean isEncrypt,
            OutputStream out,
            PublishSubject<LoadingInfo> progress,
            long maxProgress,
            Function0<Boolean> canceled
    );

    byte[] decryptKeyBlob(String blob, byte[] pin_key, int tweaked_pin);

    String toHexString(byte[] bytes);

    String toBase64String(byte[] keyCrypted);

    byte[] computeMac(byte[] frameData, byte[] encryptionKey);

    byte[] fromBase64String(String hmacCrypted);
}
