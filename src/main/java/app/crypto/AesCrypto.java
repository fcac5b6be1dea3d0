/*
 * Implements a crypto provider for AES in CBC mode with PKCS7 padding, over whole byte arrays and
 * over streams. It also derives keys with PBKDF2-HMAC-SHA512, computes HMAC-SHA256 and converts
 * bytes to Base64 and hex text. Each crypto method checks the API level: newer devices use the
 * platform JCA, older ones use Spongy Castle, either through its lightweight engine classes or
 * through the one lazily created provider shared by key derivation and MAC. Checked failures from
 * the underlying libraries are rethrown as CryptoException.
 */
package app.crypto;

import android.os.Build;
import android.util.Base64;

import app.billing.state.loading.model.LoadingInfo;

import com.cysavio.secureapp.data.crypt.CryptoException;
import com.cysavio.secureapp.data.crypt.CryptoProvider;

import io.reactivex.subjects.PublishSubject;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Provider;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.Regex;

import org.spongycastle.crypto.engines.AESEngine;
import org.spongycastle.crypto.modes.CBCBlockCipher;
import org.spongycastle.crypto.paddings.PKCS7Padding;
import org.spongycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.spongycastle.crypto.params.KeyParameter;
import org.spongycastle.crypto.params.ParametersWithIV;
import org.spongycastle.jce.provider.BouncyCastleProvider;

public final class AesCrypto implements CryptoProvider {

    // Spongy Castle provider, created on first use for older API levels
    private final Lazy provider = LazyKt.lazy(BouncyCastleFactory.INSTANCE);

    /**
     * Builds the Spongy Castle provider on the first call only. Later calls, from key derivation
     * below API 26 and MAC below API 23, reuse the same instance.
     */
    public final Provider getProvider() {
        return (Provider) this.provider.getValue();
    }

    /**
     * Encrypts or decrypts the whole input in one pass, so the full result is held in memory. Any
     * failure, such as a wrong key length or a bad pad on decrypt, becomes a CryptoException.
     */
    @Override
    public byte[] crypt(byte[] inData, byte[] key, byte[] iv, boolean isEncrypt) throws CryptoException {
        Intrinsics.checkNotNullParameter(inData, "inData");
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(iv, "iv");
        // API 23+ uses the platform cipher, older versions fall back to Spongy Castle
        if (Build.VERSION.SDK_INT >= 23) {
            try {
                SecretKeySpec keySpec = new SecretKeySpec(key, "AES");
                IvParameterSpec ivSpec = new IvParameterSpec(iv);
                Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
                // The values 1 and 2 are Cipher.ENCRYPT_MODE and Cipher.DECRYPT_MODE.
                cipher.init(isEncrypt ? 1 : 2, keySpec, ivSpec);
                byte[] doFinal = cipher.doFinal(inData);
                Intrinsics.checkNotNullExpressionValue(doFinal, "cipher.doFinal(inData)");
                return doFinal;
            } catch (Exception e) {
                throw new CryptoException("Error encrypting/decrypting data", e);
            }
        } else {
            try {
                KeyParameter keyParam = new KeyParameter(key);
                ParametersWithIV ivWithKey = new ParametersWithIV(keyParam, iv);
                PKCS7Padding PKCS7Padding = new PKCS7Padding();
                // CBC over the raw AES engine, wrapped so that PKCS7 padding is added on encrypt
                // and checked and removed on decrypt.
                PaddedBufferedBlockCipher cipher2 = new PaddedBufferedBlockCipher(new CBCBlockCipher(new AESEngine()), PKCS7Padding);
                cipher2.init(isEncrypt, ivWithKey);
                // getOutputSize gives an upper bound that includes padding. For example,
                // encrypting 20 bytes reserves 32, and decrypting 32 bytes also reserves 32 even
                // though the pad is later stripped.
                byte[] outBuffer = new byte[cipher2.getOutputSize(inData.length)];
                int bytesWrittenOut = cipher2.processBytes(inData, 0, inData.length, outBuffer, 0);
                // doFinal writes the last block after what processBytes already produced. The sum
                // is the true length, such as 20 when a 32-byte ciphertext carried 12 bytes of
                // padding, so the buffer is trimmed to that size.
                int bytesWrittenOut2 = bytesWrittenOut + cipher2.doFinal(outBuffer, bytesWrittenOut);
                byte[] result = new byte[bytesWrittenOut2];
                System.arraycopy(outBuffer, 0, result, 0, bytesWrittenOut2);
                return result;
            } catch (Exception e2) {
                throw new CryptoException("Error encrypting/decrypting data", e2);
            }
        }
    }

    @Override
    public String toBase64String(byte[] bytes) {
        // Null and empty input both give an empty string, not an exception.
        if (bytes == null || bytes.length == 0) {
            return "";
        }
        // Flag 2 is Base64.NO_WRAP, so the output has no line breaks.
        String encodeToString = Base64.encodeToString(bytes, 2);
        Intrinsics.checkNotNullExpressionValue(encodeToString, "Base64.encodeToString(inData, Base64.NO_WRAP)");
        return encodeToString;
    }

    @Override
    public String toHexString(byte[] bytes) {
        byte[] bArr = bytes;
        Intrinsics.checkNotNullParameter(bArr, "bytes");
        String hexArray = "0123456789ABCDEF";
        Intrinsics.checkNotNullExpressionValue(hexArray.toCharArray(), "(this as java.lang.String).toCharArray()");
        StringBuilder hexChars = new StringBuilder();
        for (byte value : bArr) {
            // Masking before the shift clears the sign extension of negative bytes. For example,
            // -91 (0xA5) gives (0xA5 & 0xF0) >>> 4 = 10, which is 'A', and 0xA5 & 15 = 5, which is
            // '5'.
            hexChars.append("0123456789ABCDEF".toCharArray()[(value & 240) >>> 4]);
            hexChars.append("0123456789ABCDEF".toCharArray()[value & 15]);
        }
        String sb = hexChars.toString();
        Intrinsics.checkNotNullExpressionValue(sb, "result.toString()");
        return sb;
    }

    @Override
    public byte[] decryptKeyBlob(String password, byte[] salt, int iterationCount) throws CryptoException {
        Intrinsics.checkNotNullParameter(password, "password");
        Intrinsics.checkNotNullParameter(salt, "salt");
        try {
            String str = password;
            Intrinsics.checkNotNullExpressionValue(str.toCharArray(), "(this as java.lang.String).toCharArray()");
            // Asks for a 512-bit derived key, so the returned encoded key is normally 64 bytes.
            // The iteration count and salt are passed through unchanged.
            PBEKeySpec keySpec = new PBEKeySpec(str.toCharArray(), salt, iterationCount, 512);
            // Below API 26 the algorithm is looked up in the lazily built Spongy Castle provider
            // instead of the platform list.
            SecretKeyFactory keyFactory = Build.VERSION.SDK_INT >= 26 ? SecretKeyFactory.getInstance("PBKDF2WithHmacSHA512") : SecretKeyFactory.getInstance("PBKDF2WithHmacSHA512", getProvider());
            SecretKey key = keyFactory.generateSecret(keySpec);
            Intrinsics.checkNotNullExpressionValue(key, "key");
            byte[] encoded = key.getEncoded();
            Intrinsics.checkNotNullExpressionValue(encoded, "key.encoded");
            return encoded;
        } catch (Exception e) {
            throw new CryptoException("Error generating key", e);
        }
    }

    @Override
    public byte[] fromBase64String(String inData) {
        byte[] bArr;
        boolean z;
        if (inData != null) {
            z = inData.length() > 0;
        } else {
            z = false;
        }
        boolean hasContent = z;
        if (hasContent) {
            // Newlines are removed first because decoding uses NO_WRAP, which lets wrapped input
            // such as that from a MIME encoder still decode. Null or empty input yields a
            // zero-length array.
            byte[] decode = Base64.decode(new Regex("\\n").replace(inData, ""), 2);
            Intrinsics.checkNotNullExpressionValue(decode, "Base64.decode(noWrappedInData, Base64.NO_WRAP)");
            bArr = decode;
        } else {
            bArr = new byte[0];
        }
        return bArr;
    }

    /**
     * Streams the input through AES-CBC in 2 MiB chunks and reports cumulative bytes read against
     * fileLength after each chunk. It checks isCancelled once per read and stops at once if it
     * returns true, without writing the final block. Neither stream is closed here.
     */
    @Override
    public void processStream(InputStream inData, byte[] key, byte[] iv, boolean isEncrypt, OutputStream outStream, PublishSubject<LoadingInfo> progressListener, long fileLength, Function0<Boolean> isCancelled) throws CryptoException {
        Intrinsics.checkNotNullParameter(inData, "inData");
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(iv, "iv");
        Intrinsics.checkNotNullParameter(outStream, "outStream");
        if (Build.VERSION.SDK_INT >= 23) {
            try {
                SecretKeySpec keySpec = new SecretKeySpec(key, "AES");
                IvParameterSpec ivSpec = new IvParameterSpec(iv);
                Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
                cipher.init(isEncrypt ? 1 : 2, keySpec, ivSpec);
                byte[] buffer = new byte[2097152];
                long done = 0;
                while (true) {
                    // A short read is fine: only curr bytes are passed on, and the cipher buffers
                    // any partial block across iterations.
                    int curr = inData.read(buffer);
                    if (curr == -1) {
                        // At end of input doFinal flushes the buffered block, adding padding on
                        // encrypt or removing it on decrypt.
                        outStream.write(cipher.doFinal());
                        return;
                    }
                    done += (long) curr;
                    // The chunk is processed only when there is no cancel callback or it returns
                    // false. Here progress is published before the chunk is ciphered.
                    if (isCancelled == null || !((Boolean) isCancelled.invoke()).booleanValue()) {
                        if (progressListener != null) {
                            progressListener.onNext(new LoadingInfo(done, fileLength));
                        }
                        byte[] out = cipher.update(buffer, 0, curr);
                        // update may return null when the chunk did not complete a block, for
                        // example a first read of 10 bytes.
                        if (out != null) {
                            outStream.write(out);
                        }
                    } else {
                        return;
                    }
                }
            } catch (Exception e) {
                throw new CryptoException("Error encrypting/decrypting data", e);
            }
        } else {
            try {
                KeyParameter keyParam = new KeyParameter(key);
                ParametersWithIV ivWithKey = new ParametersWithIV(keyParam, iv);
                PKCS7Padding pkcs7Padding = new PKCS7Padding();
                PaddedBufferedBlockCipher cipher2 = new PaddedBufferedBlockCipher(new CBCBlockCipher(new AESEngine()), pkcs7Padding);
                cipher2.init(isEncrypt, ivWithKey);
                byte[] buffer2 = new byte[2097152];
                // Output uses a separate buffer of the same 2 MiB size as input, because
                // processBytes emits only whole blocks. In decrypt mode it also holds back the
                // last block, so each call writes no more than was fed plus what was buffered.
                byte[] outBuffer = new byte[2097152];
                long done2 = 0;
                while (true) {
                    int curr2 = inData.read(buffer2);
                    if (curr2 == -1) {
                        break;
                    } else if (isCancelled == null || !((Boolean) isCancelled.invoke()).booleanValue()) {
                        // Only the count returned by processBytes is written, since it can be less
                        // than curr2 while bytes stay buffered for the next call or for doFinal.
                        int bytesWrittenOut = cipher2.processBytes(buffer2, 0, curr2, outBuffer, 0);
                        outStream.write(outBuffer, 0, bytesWrittenOut);
                        done2 += (long) curr2;
                        if (progressListener != null) {
                            progressListener.onNext(new LoadingInfo(done2, fileLength));
                        }
                    } else {
                        return;
                    }
                }
                // Once input is exhausted, doFinal reuses outBuffer from offset 0 for the padded
                // or unpadded last block and returns how many bytes to write.
                outStream.write(outBuffer, 0, cipher2.doFinal(outBuffer, 0));
            } catch (Exception e2) {
                throw new CryptoException("Error encrypting/decrypting data", e2);
            }
        }
    }

    @Override
    public byte[] computeMac(byte[] inData, byte[] key) throws CryptoException {
        Intrinsics.checkNotNullParameter(inData, "inData");
        Intrinsics.checkNotNullParameter(key, "key");
        try {
            // Below API 23 HmacSHA256 comes from the shared Spongy Castle provider. The result is
            // a 32-byte tag over the whole input.
            Mac mac = Build.VERSION.SDK_INT >= 23 ? Mac.getInstance("HmacSHA256") : Mac.getInstance("HmacSHA256", getProvider());
            mac.init(new SecretKeySpec(key, "HmacSHA256"));
            byte[] doFinal = mac.doFinal(inData);
            Intrinsics.checkNotNullExpressionValue(doFinal, "mac.doFinal(inData)");
            return doFinal;
        } catch (Exception e) {
            throw new CryptoException("Error calculating HMAC", e);
        }
    }

    /**
     * Kotlin lazy initializer for the provider field. Its single INSTANCE creates a new
     * BouncyCastleProvider on each invoke, and the Lazy wrapper makes sure invoke runs only on
     * first access.
     */
    static final class BouncyCastleFactory extends Lambda<BouncyCastleProvider> implements Function0<BouncyCastleProvider> {
        public static final BouncyCastleFactory INSTANCE = new BouncyCastleFactory();

        BouncyCastleFactory() {
            super(0);
        }

        @Override
        public final BouncyCastleProvider invoke() {
            return new BouncyCastleProvider();
        }
    }
}
