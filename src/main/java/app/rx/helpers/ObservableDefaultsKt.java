package app.rx.helpers;

import androidx.annotation.NonNull;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.Single;
import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;

public final class ObservableDefaultsKt {

    @NonNull
    public static final <T> Observable<T> withDefaultValue(@NonNull BehaviorSubject<T> $this$withDefaultValue,
                                                           @NonNull Single<T> creator) {
        Intrinsics.checkNotNullParameter($this$withDefaultValue, "$this$withDefaultValue");
        Intrinsics.checkNotNullParameter(creator, "creator");
        // Runs per subscriber: only when getValue() is null, creator's values go to the receiver's
        // onNext and its errors end this stream. This side never completes, so the merged stream
        // cannot complete from it alone.
        return Observable.<T>create((emitter) -> {
            Intrinsics.checkNotNullParameter(emitter, "emitter");

            if ($this$withDefaultValue.getValue() == null) {
                creator.subscribe(new ConsumerAdapter(new OnNextFunction($this$withDefaultValue)),
                        new ConsumerAdapter(new OnErrorFunction(emitter)));
            }
        }).mergeWith($this$withDefaultValue);
    }
}
