/*
 * Converts the parsed currency file into a list of Currency and serves as the map step of
 * CurrencyLoader through the shared INSTANCE. A missing currencies array throws
 * JsonParseException, which sends the loader down its error path. Otherwise, entries that are null
 * or lack a code or a name are dropped and the rest keep their order, so
 * [{code:"AAA",name:"A"},{code:"BBB"}] yields only AAA.
 */
package app.catalog;

import com.google.gson.JsonParseException;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

final class CurrencyMapper<T, R> implements Function<CurrencyLoader.CurrenciesJson, List<? extends Currency>> {
    public static final CurrencyMapper INSTANCE;

    @Override
    public final List<Currency> apply(CurrencyLoader.CurrenciesJson json) {
        Intrinsics.checkNotNullParameter(json, "json");
        if (json.getCurrencies() == null) {
            throw new JsonParseException("No \"currencies\" field in json");
        }
        Iterable items = json.getCurrencies();
        ArrayList<Currency> result = new ArrayList<>();
        for (CurrencyLoader.CurrenciesJsonItem item : (Iterable<CurrencyLoader.CurrenciesJsonItem>) items) {
            // Items without a code or a name are skipped
            Currency currency = null;
            if ((item != null ? item.getCode() : null) != null && item.getName() != null) {
                currency = new Currency(item.getCode(), item.getName());
            }
            if (currency != null) {
                result.add(currency);
            }
        }
        return result;
    }

    CurrencyMapper() {
    }

    static {
        // The mapper holds no state, so one eagerly built instance serves every load.
        CurrencyMapper currencyMapper = new CurrencyMapper();
        INSTANCE = currencyMapper;
    }
}
