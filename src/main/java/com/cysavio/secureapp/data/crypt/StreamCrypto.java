/*
 * Encrypts or decrypts a whole stream with per-item keys and hands the byte work to
 * CryptoProvider.processStream. encryptStream makes a fresh random key and IV for each call and
 * returns them packed as a string. decryptStream takes a key string, rebuilds the keys with
 * ItemKeys.factory.fromValue and runs the reverse direction.
 */
package com.cysavio.secureapp.data.crypt;

import io.reactivex.subjects.PublishSubject;
import app.container.model.ItemKeys;
import app.billing.state.loading.model.LoadingInfo;

import java.io.InputStream;
import java.io.OutputStream;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class StreamCrypto {
    public static String encryptStream(
            InputStream inputValue,
            CryptoProvider crypto,
            OutputStream outputValue,
            PublishSubject<LoadingInfo> progress,
            long maxProgress,
            Function0<Boolean> canceled
    ) throws CryptoException {
        Intrinsics.checkNotNullParameter(inputValue, "inputValue");
        Intrinsics.checkNotNullParameter(crypto, "crypto");
        Intrinsics.checkNotNullParameter(outputValue, "outputValue");
        Intrinsics.checkNotNullParameter(canceled, "cancellationSignal");
        // New keys on every call, so two encryptions of the same input use different keys.
        ItemKeys itemKeys = ItemKeys.factory.random();
        byte[] key = itemKeys.getEncryptionKey().getValue();
        byte[] iv = itemKeys.getIv().getValue();
        // encrypt stream
        crypto.processStream(inputValue, key, iv, true, outputValue, progress, maxProgress, canceled);
        // Keys are packed only after processStream returns, so a stream that throws yields no key
        // string; the random keys exist nowhere else, so callers must store this string to decrypt
        // later.
        return itemKeys.pack(crypto);
    }

    public static void decryptStream(
            InputStream inputValue,
            String cryptedKey,
            CryptoProvider crypto,
            OutputStream outputValue,
            PublishSubject<LoadingInfo> progress,
            long maxProgress,
            Function0<Boolean> canceled
    ) throws CryptoException {
        Intrinsics.checkNotNullParameter(inputValue, "inputValue");
        Intrinsics.checkNotNullParameter(crypto, "crypto");
        Intrinsics.checkNotNullParameter(outputValue, "outputValue");
        // A null key is reported as IllegalStateException rather than CryptoException.
        if (cryptedKey == null)
            throw new IllegalStateException("decryptValue, cryptedKey is null");
        // 1. unpack keys
        ItemKeys keys = ItemKeys.factory.fromValue(cryptedKey, crypto);
        // 2. decrypt stream
        crypto.processStream(inputValue, keys.getEncryptionKey().getValue(), keys.getIv().getValue(), false, outputValue, progress, maxProgress, canceled);
    }
}
