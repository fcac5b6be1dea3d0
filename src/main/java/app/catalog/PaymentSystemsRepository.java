/*
 * Loads the payment systems catalog once, at construction, and exposes it as LiveData.
 * PaymentSystemsLoader reads and parses the raw JSON on an IO thread, PaymentSystemsMapper maps
 * it, and the list is posted. Any failure posts an empty list instead, so observers get one value
 * and never see the error. The nested Gson model classes mirror the JSON: a payment_systems array
 * of items with name, icon, iin, length and validation fields.
 */
package app.catalog;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.annotations.SerializedName;

import io.reactivex.Single;
import io.reactivex.functions.Consumer;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * The subscription's Disposable is not kept, which this annotation silences, so the load cannot be
 * cancelled once started.
 */
@SuppressLint("CheckResult")
public final class PaymentSystemsRepository {
    private final MutableLiveData<List<PaymentSystem>> paymentSystems = new MutableLiveData<>();

    public final LiveData<List<PaymentSystem>> getPaymentSystems() {
        return paymentSystems;
    }

    public PaymentSystemsRepository(final Context context) {
        // No observeOn is applied, so both consumers run on the IO thread. That is why postValue,
        // not setValue, is used.
        Single.fromCallable(new PaymentSystemsLoader<>(context)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).map(new PaymentSystemsMapper<>(context)).subscribe(new Consumer<List<? extends PaymentSystem>>() {
            @Override
            public final void accept(List<? extends PaymentSystem> list) {
                // The cast is unchecked; PaymentSystemsMapper returns a list built only from
                // PaymentSystem instances.
                paymentSystems.postValue((List<PaymentSystem>) list);
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable th) {
                // A failed read, parse or mapping yields an empty list, so observers cannot tell a
                // failure from an empty catalog.
                paymentSystems.postValue(CollectionsKt.emptyList());
            }
        });
    }

    static final class PaymentSystemsJson {
        @SerializedName("payment_systems")
        private List<PaymentSystemsJsonItem> paymentSystems;

        public final List<PaymentSystemsJsonItem> getPaymentSystems() {
            return paymentSystems;
        }

        /**
         * Value equality over the single list field; two instances whose lists are both null are
         * equal.
         */
        public boolean equals(Object obj) {
            if (this != obj) {
                if (!(obj instanceof PaymentSystemsJson) || !Intrinsics.areEqual(paymentSystems, ((PaymentSystemsJson) obj).paymentSystems)) {
                    return false;
                }
            }
            return true;
        }

        public int hashCode() {
            List<PaymentSystemsJsonItem> list = paymentSystems;
            if (list != null) {
                return list.hashCode();
            }
            return 0;
        }

        public String toString() {
            return "PaymentSystemsJson(paymentSystems=" + paymentSystems + ")";
        }
    }

    /**
     * One entry of the payment_systems array; any field whose key is absent from the JSON stays
     * null.
     */
    static final class PaymentSystemsJsonItem {
        @SerializedName("name")
        private String name;
        @SerializedName("icon")
        private String icon;
        @SerializedName("iin")
        private String iin;
        @SerializedName("length")
        private String length;
        @SerializedName("validation")
        private PaymentSystemsRepository.ValidationType validation;

        public final String getIcon() {
            return icon;
        }

        public final String getIin() {
            return iin;
        }

        public final String getName() {
            return name;
        }

        public boolean equals(Object obj) {
            if (this != obj) {
                if (!(obj instanceof PaymentSystemsJsonItem) || !Intrinsics.areEqual(name, ((PaymentSystemsJsonItem) obj).name) || !Intrinsics.areEqual(icon, ((PaymentSystemsJsonItem) obj).icon) || !Intrinsics.areEqual(iin, ((PaymentSystemsJsonItem) obj).iin) || !Intrinsics.areEqual(length, ((PaymentSystemsJsonItem) obj).length) || !Intrinsics.areEqual(validation, ((PaymentSystemsJsonItem) obj).validation)) {
                    return false;
                }
            }

            return true;
        }

        /**
         * Combines the five fields with the usual multiplier of 31, each null field contributing
         * 0.
         */
        public int hashCode() {
            String str = name;
            int i2 = 0;
            int iHashCode = (str != null ? str.hashCode() : 0) * 31;
            String str2 = icon;
            int iHashCode2 = (iHashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
            String str3 = iin;
            int iHashCode3 = (iHashCode2 + (str3 != null ? str3.hashCode() : 0)) * 31;
            String str4 = length;
            int iHashCode4 = (iHashCode3 + (str4 != null ? str4.hashCode() : 0)) * 31;
            PaymentSystemsRepository.ValidationType type = validation;

            if (type != null) {
                i2 = type.hashCode();
            }

            return iHashCode4 + i2;
        }

        public String toString() {
            return "PaymentSystemsJsonItem(name=" + name + ", icon=" + icon + ", iin=" + iin + ", length=" + length + ", validation=" + validation + ")";
        }
    }

    /**
     * Gson maps the JSON string luhn to LUHN; any other string gives a null validation.
     */
    private enum ValidationType {
        @SerializedName("luhn") LUHN
    }
}
