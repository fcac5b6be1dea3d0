package com.cysavio.securephoto;

import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;

/**
 * Robolectric as the host: a device has the Android Keystore, Robolectric does not, so its stand-in
 * (stubs/keystore) is installed before any Application starts.
 */
public class VaultTestRunner extends RobolectricTestRunner {

    static {
        keystore.AndroidKeyStoreStandIn.install();
    }

    public VaultTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }
}
