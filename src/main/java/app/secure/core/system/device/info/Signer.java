package app.secure.core.system.device.info;

import android.content.Context;

import app.catalog.Catalog;

/**
 * The app's catalog: palette, payment systems and currencies, loaded from the app's raw resources
 * when built.
 */
public class Signer extends Catalog {

    public Signer(Context appContext) {
        super(appContext);
    }
}
