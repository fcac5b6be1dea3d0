/*
 * Loads the currency list once, in the background, when the loader is constructed, and publishes
 * the result through LiveData. The chain reads the resource with CurrencyJsonReader, maps the
 * parsed CurrenciesJson to Currency objects with CurrencyMapper, and posts the list; on any error
 * it posts an empty list instead. CurrenciesJson and CurrenciesJsonItem mirror the file's JSON
 * shape, and Gson fills their fields by reflection.
 */
package app.catalog;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.annotations.SerializedName;

import io.reactivex.Single;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

/**
 * CheckResult is suppressed because the Disposable returned by subscribe is not stored, so nothing
 * can cancel the load once it has started.
 */
@SuppressLint("CheckResult")
public final class CurrencyLoader {

    /**
     * Holds no value until the background chain posts one. Observers therefore first hear either
     * the parsed list or the empty fallback, never a partial result.
     */
    private final MutableLiveData<List<Currency>> currencies;

    public CurrencyLoader(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        this.currencies = new MutableLiveData<>();

        // The callable runs only on subscribe. subscribeOn moves both the read and the map step
        // onto an io thread, which is why both consumers use postValue rather than setValue.
        Single.fromCallable(new CurrencyJsonReader<>(context))
                .subscribeOn(Schedulers.io())
                .map(CurrencyMapper.INSTANCE)
                .subscribe(
                        new Consumer<List<? extends Currency>>() {
                            @Override
                            public final void accept(List<? extends Currency> list) {
                                // list is the mapper's output; it can be empty when every item in
                                // the file lacks a code or a name.
                                currenciesOf(CurrencyLoader.this).postValue(list);
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public final void accept(Throwable error) {
                                // Any failure, including a missing "currencies" key, posts CollectionsKt.emptyList()
                                // instead, so observers still get a value rather than waiting
                                // forever.
                                currenciesOf(CurrencyLoader.this).postValue(CollectionsKt.emptyList());
                            }
                        }
                );
    }

    /**
     * Static accessor that lets the anonymous consumers reach the private field. It returns a raw
     * MutableLiveData, so its uses are unchecked.
     */
    public static final MutableLiveData currenciesOf(CurrencyLoader loader) {
        return loader.currencies;
    }

    /**
     * Exposed as read-only LiveData, so only this loader can post values.
     */
    public final LiveData<List<Currency>> currenciesLiveData() {
        return this.currencies;
    }

    /**
     * One entry of the currencies array. A field stays null when its key is absent, and
     * CurrencyMapper drops any such entry.
     */
    static final class CurrenciesJsonItem {

        @SerializedName("code")
        private String code;

        @SerializedName("name")
        private String name;

        public final String getCode() {
            return code;
        }

        public final String getName() {
            return name;
        }

        @Override
        public boolean equals(Object o) {
            if (this != o) {
                if (o instanceof CurrenciesJsonItem) {
                    CurrenciesJsonItem other = (CurrenciesJsonItem) o;
                    if (Intrinsics.areEqual(code, other.code) && Intrinsics.areEqual(name, other.name)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            String code = this.code;
            int result = (code != null ? code.hashCode() : 0) * 31;
            String name = this.name;
            return result + (name != null ? name.hashCode() : 0);
        }

        @Override
        public String toString() {
            return "CurrenciesJsonItem(code=" + code + ", name=" + name + ")";
        }
    }

    /**
     * Root object of the file. currencies is null when the key is missing, which CurrencyMapper
     * turns into an error and so into an empty published list.
     */
    static final class CurrenciesJson {

        @SerializedName("currencies")
        private List<CurrenciesJsonItem> currencies;

        public final List<CurrenciesJsonItem> getCurrencies() {
            return currencies;
        }

        @Override
        public boolean equals(Object o) {
            if (this != o) {
                if (o instanceof CurrenciesJson) {
                    CurrenciesJson other = (CurrenciesJson) o;
                    if (Intrinsics.areEqual(currencies, other.currencies)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            List<CurrenciesJsonItem> currencies = this.currencies;
            return currencies != null ? currencies.hashCode() : 0;
        }

        @Override
        public String toString() {
            return "CurrenciesJson(currencies=" + currencies + ")";
        }
    }
}
