/*
 * Loads the shirt catalog once, at construction, reading and mapping it on an IO thread through
 * ShirtsLoader and ShirtsMapper, and posts the result to a LiveData. Any failure posts an empty
 * list. Callers reach that LiveData through the static liveShirts accessor.
 */
package app.catalog;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.annotations.SerializedName;

import io.reactivex.Single;
import io.reactivex.functions.Consumer;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

@SuppressLint("CheckResult")
public final class ShirtsRepository {
    private final MutableLiveData<List<Shirt>> shirts = new MutableLiveData<>();

    /**
     * Returns the mutable holder itself, so callers can also post values into it.
     */
    public static final MutableLiveData liveShirts(ShirtsRepository repository) {
        return repository.shirts;
    }

    public ShirtsRepository(final Context context) {
        // Both consumers run on the IO thread because no observeOn is applied, hence postValue.
        // The Disposable is dropped, so the load cannot be cancelled.
        Single.fromCallable(new ShirtsLoader<>(context)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).map(new ShirtsMapper<>(context)).subscribe(new Consumer<List<? extends Shirt>>() {
            @Override
            public final void accept(List<? extends Shirt> list) {
                liveShirts(ShirtsRepository.this).postValue(list);
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable th) {
                // Observers see an empty list both for a failed load and for a catalog with no
                // usable shirts.
                liveShirts(ShirtsRepository.this).postValue(CollectionsKt.emptyList());
            }
        });
    }

    static final class ShirtsJson {
        @SerializedName("shirts")
        private List<String> shirts;

        public final List<String> getShirts() {
            return shirts;
        }

        public boolean equals(Object obj) {
            if (this != obj) {
                if (!(obj instanceof ShirtsJson) || !Intrinsics.areEqual(shirts, ((ShirtsJson) obj).shirts)) {
                    return false;
                }
            }

            return true;
        }

        public int hashCode() {
            List<String> list = shirts;
            return list != null ? list.hashCode() : 0;
        }

        public String toString() {
            return "ShirtsJson(shirts=" + shirts + ")";
        }
    }
}
