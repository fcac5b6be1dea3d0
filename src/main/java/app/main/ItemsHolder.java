/*
 * Holds a non-null list of billing items: a null list fails in the constructor, and the given list
 * is stored uncopied, so getItems returns it as is.
 */
package app.main;

import androidx.annotation.NonNull;

import app.billing.result.BillingItem;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ItemsHolder {

    private final List<BillingItem> items;

    public ItemsHolder(@NonNull List<? extends BillingItem> items) {
        Intrinsics.checkNotNullParameter(items, "items");
        this.items = (List<BillingItem>) items;
    }

    @NonNull
    public final List<BillingItem> getItems() {
        return items;
    }
}
