// Stand-in for the Android Keystore system (the JCA provider "AndroidKeyStore" that a device's
// platform supplies), which Robolectric does not have. Only what the app asks of it
// (app/lock/keystore/KeyStorePinLock.java): KeyStore.getInstance("AndroidKeyStore") with load,
// aliases, getCertificate, getKey, getEntry and deleteEntry, and
// KeyPairGenerator.getInstance("RSA", "AndroidKeyStore") initialised with a KeyGenParameterSpec or
// a KeyPairGeneratorSpec. Keys are real RSA keys, kept in this process's memory under their alias,
// each with a self-signed X.509 certificate; nothing is written to disk and no user
// authentication is enforced. As on a device, the private key is an opaque handle that only this
// provider's RSA ciphers take (RSA/ECB/PKCS1Padding and RSA/ECB/OAEPWithSHA-256AndMGF1Padding,
// whose default MGF1 digest is SHA-1 as with the platform's keystore keys).
//
// Installed by the test and start harnesses, not by app code, before the Application is created:
//     java.security.Security.addProvider(new keystore.AndroidKeyStoreStandIn());
// (or AndroidKeyStoreStandIn.install(), which does the same once; wipe() forgets all keys). It may be
// installed from the test runner, outside the Robolectric sandbox: it reads the key specs by name.
package keystore;

import org.spongycastle.x509.X509V1CertificateGenerator;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.AlgorithmParameters;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyPairGeneratorSpi;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.KeyStoreSpi;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.InvalidParameterSpecException;
import java.security.spec.MGF1ParameterSpec;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.CipherSpi;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.ShortBufferException;
import javax.crypto.spec.OAEPParameterSpec;
import javax.crypto.spec.PSource;
import javax.security.auth.x500.X500Principal;

/**
 * Registers a JCA provider under the platform keystore's name. Its key store, RSA key generator
 * and two RSA ciphers all share one static alias map. Unlike the device keystore, keys live only
 * in memory until wipe() or the process ends. None of the limits a spec can put on a key
 * (purposes, digests, paddings, user authentication, validity) is checked when the key is used.
 */
public final class AndroidKeyStoreStandIn extends Provider {

    public static final String NAME = "AndroidKeyStore";

    /** The device's key store: alias to entry, shared by every KeyStore instance of the process. */
    private static final Map<String, StoredEntry> ENTRIES = new LinkedHashMap<>();

    public AndroidKeyStoreStandIn() {
        super(NAME, "1.0", "In-memory stand-in for the Android Keystore");
        put("KeyStore.AndroidKeyStore", StandInKeyStore.class.getName());
        put("KeyPairGenerator.RSA", StandInRsaKeyPairGenerator.class.getName());
        put("Cipher.RSA/ECB/PKCS1Padding", Pkcs1Cipher.class.getName());
        put("Cipher.RSA/ECB/PKCS1Padding SupportedKeyClasses", StandInPrivateKey.class.getName());
        put("Cipher.RSA/ECB/OAEPWithSHA-256AndMGF1Padding", OaepSha256Cipher.class.getName());
        put("Cipher.RSA/ECB/OAEPWithSHA-256AndMGF1Padding SupportedKeyClasses", StandInPrivateKey.class.getName());
    }

    /**
     * Adds the provider unless this one is already installed; one of the same name from another
     * class loader (an earlier Robolectric sandbox) is replaced.
     */
    public static synchronized void install() {
        Provider installed = Security.getProvider(NAME);
        if (installed != null && installed.getClass() == AndroidKeyStoreStandIn.class) return;
        if (installed != null) Security.removeProvider(NAME);
        Security.addProvider(new AndroidKeyStoreStandIn());
    }

    /** Forgets every key, as on a fresh device; for a harness between tests. */
    public static void wipe() {
        synchronized (ENTRIES) {
            ENTRIES.clear();
        }
    }

    private static final class StoredEntry {
        final Key key;
        final Certificate[] chain;
        final Date created = new Date();

        StoredEntry(Key key, Certificate[] chain) {
            this.key = key;
            this.chain = chain;
        }
    }

    public static final class StandInKeyStore extends KeyStoreSpi {

        /**
         * Any stream and password given here are ignored, whereas the platform keystore rejects a
         * non-null stream.
         */
        @Override
        public void engineLoad(InputStream stream, char[] password) {
            // The platform key store has no file to read; load(null) just opens it.
        }

        @Override
        public void engineStore(OutputStream stream, char[] password) {
            throw new UnsupportedOperationException("AndroidKeyStore cannot be written to a stream");
        }

        @Override
        public Key engineGetKey(String alias, char[] password) {
            synchronized (ENTRIES) {
                StoredEntry entry = ENTRIES.get(alias);
                return entry == null ? null : entry.key;
            }
        }

        @Override
        public Certificate[] engineGetCertificateChain(String alias) {
            synchronized (ENTRIES) {
                StoredEntry entry = ENTRIES.get(alias);
                return entry == null || entry.chain == null ? null : entry.chain.clone();
            }
        }

        @Override
        public Certificate engineGetCertificate(String alias) {
            Certificate[] chain = engineGetCertificateChain(alias);
            return chain == null || chain.length == 0 ? null : chain[0];
        }

        @Override
        public Date engineGetCreationDate(String alias) {
            synchronized (ENTRIES) {
                StoredEntry entry = ENTRIES.get(alias);
                return entry == null ? null : new Date(entry.created.getTime());
            }
        }

        /**
         * Stores the key object exactly as given, with no check of its type or chain. A plain
         * private key stored this way is then refused by this provider's ciphers, which take only
         * StandInPrivateKey; the platform would import such a key into the keystore instead.
         */
        @Override
        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
            synchronized (ENTRIES) {
                ENTRIES.put(alias, new StoredEntry(key, chain == null ? null : chain.clone()));
            }
        }

        @Override
        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) throws KeyStoreException {
            throw new KeyStoreException("AndroidKeyStore does not import encoded keys");
        }

        /**
         * Replaces whatever the alias held, even a key entry, whereas the platform keystore
         * refuses to overwrite a key entry with a certificate.
         */
        @Override
        public void engineSetCertificateEntry(String alias, Certificate cert) {
            synchronized (ENTRIES) {
                ENTRIES.put(alias, new StoredEntry(null, new Certificate[]{cert}));
            }
        }

        @Override
        public void engineDeleteEntry(String alias) {
            synchronized (ENTRIES) {
                ENTRIES.remove(alias);
            }
        }

        @Override
        public Enumeration<String> engineAliases() {
            synchronized (ENTRIES) {
                return Collections.enumeration(new ArrayList<>(ENTRIES.keySet()));
            }
        }

        @Override
        public boolean engineContainsAlias(String alias) {
            synchronized (ENTRIES) {
                return ENTRIES.containsKey(alias);
            }
        }

        @Override
        public int engineSize() {
            synchronized (ENTRIES) {
                return ENTRIES.size();
            }
        }

        @Override
        public boolean engineIsKeyEntry(String alias) {
            synchronized (ENTRIES) {
                StoredEntry entry = ENTRIES.get(alias);
                return entry != null && entry.key != null;
            }
        }

        @Override
        public boolean engineIsCertificateEntry(String alias) {
            synchronized (ENTRIES) {
                StoredEntry entry = ENTRIES.get(alias);
                return entry != null && entry.key == null;
            }
        }

        @Override
        public String engineGetCertificateAlias(Certificate cert) {
            synchronized (ENTRIES) {
                for (Map.Entry<String, StoredEntry> e : ENTRIES.entrySet()) {
                    Certificate[] chain = e.getValue().chain;
                    if (chain != null && chain.length > 0 && chain[0].equals(cert)) return e.getKey();
                }
                return null;
            }
        }

        /** Keystore keys need no password, so a null protection gives the private key entry. */
        @Override
        public KeyStore.Entry engineGetEntry(String alias, KeyStore.ProtectionParameter protection) {
            synchronized (ENTRIES) {
                StoredEntry entry = ENTRIES.get(alias);
                if (entry == null) return null;
                if (entry.key instanceof PrivateKey) {
                    return new KeyStore.PrivateKeyEntry((PrivateKey) entry.key, entry.chain.clone());
                }
                if (entry.key == null) return new KeyStore.TrustedCertificateEntry(entry.chain[0]);
                return null;
            }
        }
    }

    public static final class StandInRsaKeyPairGenerator extends KeyPairGeneratorSpi {
        private String alias;
        private int keySize = 2048;
        private X500Principal subject;
        private BigInteger serial;
        private Date notBefore;
        private Date notAfter;
        private SecureRandom random;

        @Override
        public void initialize(int keySize, SecureRandom random) {
            throw new IllegalArgumentException("AndroidKeyStore needs a KeyGenParameterSpec naming the alias");
        }

        /**
         * Reads a KeyGenParameterSpec or a KeyPairGeneratorSpec by its getters, looked up by name:
         * under Robolectric the app's spec classes may come from another class loader than this
         * provider's.
         */
        @Override
        public void initialize(AlgorithmParameterSpec params, SecureRandom random) throws InvalidAlgorithmParameterException {
            String type = params == null ? "" : params.getClass().getName();
            boolean modern = type.equals("android.security.keystore.KeyGenParameterSpec");
            if (!modern && !type.equals("android.security.KeyPairGeneratorSpec")) {
                throw new InvalidAlgorithmParameterException("Unsupported spec: " + params);
            }
            // Only the alias, size, subject, serial and validity dates are read. Purposes,
            // digests, paddings and authentication settings in the spec have no effect here, while
            // the platform binds the key to them.
            alias = (String) read(params, "getKeystoreAlias");
            Integer size = (Integer) read(params, "getKeySize");
            if (size != null && size > 0) keySize = size;
            subject = (X500Principal) read(params, modern ? "getCertificateSubject" : "getSubjectDN");
            serial = (BigInteger) read(params, modern ? "getCertificateSerialNumber" : "getSerialNumber");
            notBefore = (Date) read(params, modern ? "getCertificateNotBefore" : "getStartDate");
            notAfter = (Date) read(params, modern ? "getCertificateNotAfter" : "getEndDate");
            if (alias == null || alias.isEmpty()) {
                throw new InvalidAlgorithmParameterException("No keystore alias");
            }
            this.random = random != null ? random : new SecureRandom();
        }

        private static Object read(Object spec, String getter) throws InvalidAlgorithmParameterException {
            try {
                return spec.getClass().getMethod(getter).invoke(spec);
            } catch (ReflectiveOperationException e) {
                throw new InvalidAlgorithmParameterException("Cannot read " + getter, e);
            }
        }

        @Override
        public KeyPair generateKeyPair() {
            if (alias == null) throw new IllegalStateException("Not initialised");
            try {
                KeyPairGenerator rsa = KeyPairGenerator.getInstance("RSA");
                rsa.initialize(keySize, random);
                KeyPair pair = rsa.generateKeyPair();
                Certificate cert = selfSign(pair);
                synchronized (ENTRIES) {
                    ENTRIES.put(alias, new StoredEntry(new StandInPrivateKey(pair.getPrivate()), new Certificate[]{cert}));
                }
                return new KeyPair(pair.getPublic(), new StandInPrivateKey(pair.getPrivate()));
            } catch (Exception e) {
                throw new IllegalStateException("Key generation failed for " + alias, e);
            }
        }

        private Certificate selfSign(KeyPair pair) throws Exception {
            X500Principal name = subject != null ? subject : new X500Principal("CN=" + alias);
            Date from = notBefore != null ? notBefore : new Date();
            Date to = notAfter != null && !notAfter.before(from) ? notAfter : from;
            X509V1CertificateGenerator generator = new X509V1CertificateGenerator();
            generator.setSerialNumber(serial != null ? serial : BigInteger.ONE);
            generator.setIssuerDN(name);
            generator.setSubjectDN(name);
            generator.setNotBefore(from);
            generator.setNotAfter(to);
            generator.setPublicKey(pair.getPublic());
            generator.setSignatureAlgorithm("SHA256withRSA");
            byte[] encoded = generator.generate(pair.getPrivate(), random).getEncoded();
            // Read back through the platform's factory, so getPublicKey gives an ordinary RSA key.
            return CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(encoded));
        }
    }
    /** A keystore private key: usable only through this provider, its material not exported. */
    public static final class StandInPrivateKey implements PrivateKey {
        private final transient PrivateKey inner;

        StandInPrivateKey(PrivateKey inner) {
            this.inner = inner;
        }

        @Override
        public String getAlgorithm() {
            return inner.getAlgorithm();
        }

        @Override
        public String getFormat() {
            return null;
        }

        @Override
        public byte[] getEncoded() {
            return null;
        }
    }

    /** RSA with a keystore private key, done by an ordinary RSA cipher on the held key. */
    abstract static class StandInRsaCipher extends CipherSpi {
        private final String transformation;
        private Cipher delegate;

        StandInRsaCipher(String transformation) {
            this.transformation = transformation;
        }

        /** Parameters used when the caller gives none. */
        AlgorithmParameterSpec defaultParameters() {
            return null;
        }

        private void start(int mode, Key key, AlgorithmParameterSpec params, SecureRandom random)
                throws InvalidKeyException, InvalidAlgorithmParameterException {
            if (!(key instanceof StandInPrivateKey)) {
                throw new InvalidKeyException("Not an AndroidKeyStore key");
            }
            try {
                delegate = Cipher.getInstance(transformation);
            } catch (GeneralSecurityException e) {
                throw new InvalidKeyException(e);
            }
            AlgorithmParameterSpec spec = params != null ? params : defaultParameters();
            PrivateKey inner = ((StandInPrivateKey) key).inner;
            if (spec == null) {
                delegate.init(mode, inner, random);
            } else {
                delegate.init(mode, inner, spec, random);
            }
        }

        @Override
        protected void engineInit(int mode, Key key, SecureRandom random) throws InvalidKeyException {
            try {
                start(mode, key, null, random);
            } catch (InvalidAlgorithmParameterException e) {
                throw new InvalidKeyException(e);
            }
        }

        @Override
        protected void engineInit(int mode, Key key, AlgorithmParameterSpec params, SecureRandom random)
                throws InvalidKeyException, InvalidAlgorithmParameterException {
            start(mode, key, params, random);
        }

        @Override
        protected void engineInit(int mode, Key key, AlgorithmParameters params, SecureRandom random)
                throws InvalidKeyException, InvalidAlgorithmParameterException {
            try {
                start(mode, key, params == null ? null : params.getParameterSpec(OAEPParameterSpec.class), random);
            } catch (InvalidParameterSpecException e) {
                throw new InvalidAlgorithmParameterException(e);
            }
        }

        @Override
        protected void engineSetMode(String mode) throws NoSuchAlgorithmException {
            if (!"ECB".equalsIgnoreCase(mode)) throw new NoSuchAlgorithmException(mode);
        }

        @Override
        protected void engineSetPadding(String padding) throws NoSuchPaddingException {
            throw new NoSuchPaddingException("Padding is fixed by the transformation");
        }

        @Override
        protected int engineGetBlockSize() {
            return 0;
        }

        @Override
        protected int engineGetOutputSize(int inputLen) {
            return delegate.getOutputSize(inputLen);
        }

        @Override
        protected byte[] engineGetIV() {
            return null;
        }

        @Override
        protected AlgorithmParameters engineGetParameters() {
            return delegate == null ? null : delegate.getParameters();
        }

        @Override
        protected byte[] engineUpdate(byte[] input, int offset, int len) {
            return delegate.update(input, offset, len);
        }

        @Override
        protected int engineUpdate(byte[] input, int offset, int len, byte[] output, int outputOffset)
                throws ShortBufferException {
            return delegate.update(input, offset, len, output, outputOffset);
        }

        @Override
        protected byte[] engineDoFinal(byte[] input, int offset, int len)
                throws IllegalBlockSizeException, BadPaddingException {
            return delegate.doFinal(input, offset, len);
        }

        @Override
        protected int engineDoFinal(byte[] input, int offset, int len, byte[] output, int outputOffset)
                throws ShortBufferException, IllegalBlockSizeException, BadPaddingException {
            return delegate.doFinal(input, offset, len, output, outputOffset);
        }
    }

    public static final class Pkcs1Cipher extends StandInRsaCipher {
        public Pkcs1Cipher() {
            super("RSA/ECB/PKCS1Padding");
        }
    }

    public static final class OaepSha256Cipher extends StandInRsaCipher {
        public OaepSha256Cipher() {
            super("RSA/ECB/OAEPPadding");
        }

        @Override
        AlgorithmParameterSpec defaultParameters() {
            return new OAEPParameterSpec("SHA-256", "MGF1", MGF1ParameterSpec.SHA1, PSource.PSpecified.DEFAULT);
        }
    }
}
