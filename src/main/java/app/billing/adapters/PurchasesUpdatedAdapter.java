package app.billing.adapters;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Passes each update from PurchasesUpdatedListener to a two-argument callback; the list may be null and is
 * passed through unchecked.
 */
final class PurchasesUpdatedAdapter implements PurchasesUpdatedListener {

    private final Function2 callback;

    PurchasesUpdatedAdapter(Function2 callback) {
        super();

        this.callback = callback;
    }

    @Override
    public final void onPurchasesUpdated(@NonNull BillingResult billingResult,
                                         @Nullable List result) {
        Intrinsics.checkNotNullParameter(billingResult, "p0");
        var invoke = callback.invoke(billingResult, result);
        // The callback's result is discarded but must not be null, otherwise an exception is
        // thrown here.
        Intrinsics.checkNotNullExpressionValue(invoke, "invoke(...)");
    }
}
