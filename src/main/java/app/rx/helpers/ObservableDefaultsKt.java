package app.rx.helpers;

import androidx.annotation.NonNull;

import e.a.l0.a_2;
import e.a.x;
import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;

public final class ObservableDefaultsKt {

    @NonNull
    public static final <T> Observable<T> withDefaultValue(@NonNull a_2<T> $this$withDefaultValue,
                                                           @NonNull x<T> creator) {
        Intrinsics.checkNotNullParameter($this$withDefaultValue, "$this$withDefaultValue");
        Intrinsics.checkNotNullParameter(creator, "creator");
        // Runs per subscriber: only when y0() is null, creator's values go to the receiver's
        // onNext and its errors end this stream. This side never completes, so the merged stream
        // cannot complete from it alone.
        return Observable.<T>create((emitter) -> {
            Intrinsics.checkNotNullParameter(emitter, "emitter");

            if ($this$withDefaultValue.y0() == null) {
                creator.v(new ConsumerAdapter(new OnNextFunction($this$withDefaultValue)),
                        new ConsumerAdapter(new OnErrorFunction(emitter)));
            }
        }).mergeWith($this$withDefaultValue);
    }
}
