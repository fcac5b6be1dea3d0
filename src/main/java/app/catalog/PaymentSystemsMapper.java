/*
 * Turns parsed payment-system JSON into PaymentSystem objects, resolving each item's icon name to
 * drawable resource ids and its iin string to IinRange values. It runs as the map step in
 * PaymentSystemsRepository, so any exception thrown here ends in the repository's error handler.
 */
package app.catalog;

import android.content.Context;

import com.google.gson.JsonParseException;

import io.reactivex.functions.Function;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

final class PaymentSystemsMapper<T, R> implements Function<PaymentSystemsRepository.PaymentSystemsJson, List<? extends PaymentSystem>> {
    final Context context;

    @Override
    public final List<PaymentSystem> apply(PaymentSystemsRepository.PaymentSystemsJson paymentSystemsJson) throws IOException {
        PaymentSystem paymentSystem;

        // A missing payment_systems key fails the whole load rather than yielding an empty list.
        if (paymentSystemsJson.getPaymentSystems() == null) {
            throw new JsonParseException("No \"payment_systems\" field in json");
        }

        ArrayList arrayList = new ArrayList();

        for (PaymentSystemsRepository.PaymentSystemsJsonItem item : paymentSystemsJson.getPaymentSystems()) {
            if (item != null) {
                PaymentSystem.Companion companion = PaymentSystem.Companion;
                int iconId = companion.findIconResId(context, item.getIcon(), false);
                int variantIconId = companion.findIconResId(context, item.getIcon(), true);
                // When no variant drawable is found (id 0), the plain icon id is used for both.
                if (variantIconId == 0) variantIconId = iconId;

                List<IinRange> iinRanges = IinRange.Companion.parse(item.getIin());
                // When parse returns null the system is still kept, just with no ranges.
                if (iinRanges == null) {
                    iinRanges = CollectionsKt.emptyList();
                }

                paymentSystem = new PaymentSystem(item.getName(), iconId, variantIconId, iinRanges);
            } else {
                paymentSystem = null;
            }

            if (paymentSystem != null) {
                arrayList.add(paymentSystem);
            }
        }

        return arrayList;
    }

    PaymentSystemsMapper(Context context) {
        this.context = context;
    }
}
