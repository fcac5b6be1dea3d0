/*
 * Gathers three data sources behind one abstract class: the constructor builds the currency,
 * payment-system and palette loaders from the app context, and each getter passes that source's
 * LiveData list straight through. Callers observe these lists rather than receiving them from a
 * call.
 */
package app.catalog;

import android.content.Context;

import androidx.lifecycle.LiveData;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public abstract class Catalog {
    private final CurrencyLoader currencies;
    private final PaymentSystemsRepository folders;
    private final PaletteLoader palettes;

    public final LiveData<List<Integer>> getPaletteData() {
        return this.palettes.getPalette();
    }

    public final LiveData<List<Currency>> getCurrencyData() {
        return this.currencies.currenciesLiveData();
    }

    public final LiveData<List<PaymentSystem>> getFolderData() {
        return this.folders.getPaymentSystems();
    }

    /**
     * appContext must be non-null. The currency and palette loaders start reading their resource
     * files as soon as they are built, so creating a Catalog starts that loading.
     */
    public Catalog(Context appContext) {
        Intrinsics.checkNotNullParameter(appContext, "appContext");
        this.currencies = new CurrencyLoader(appContext);
        this.folders = new PaymentSystemsRepository(appContext);
        this.palettes = new PaletteLoader(appContext);
        new ShirtsRepository(appContext);
    }
}
