package app.util;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;

public class RxUtils {

	//Disposes disposable only if its not already disposed
	public static void disposeIfNotDisposed(final Disposable disposable) {
		if (disposable != null && !disposable.isDisposed()) {
			disposable.dispose();
		}
	}

	/**
	 * Removes the disposable from the composite, which also disposes it, unless it is null or
	 * already disposed.
	 */
	public static void removeIfNotDisposed(final Disposable disposable, final io.reactivex.disposables.CompositeDisposable disposables) {
		if (disposable != null && !disposable.isDisposed()) {
			disposables.remove(disposable);
		}
	}

	public interface ValueSupplier<T> {
		T get();
	}

	/**
	 * Subscribers read from the subject. A supplier exception is sent to the emitter as an error,
	 * and a null value is never pushed.
	 */
	public static <T> Observable<T> fromSupplier(BehaviorSubject<T> subject, ValueSupplier<T> supplier) {
		return Observable.<T>create(emitter -> {
			if (subject.getValue() == null) {
				try {
					T value = supplier.get();
					if (value != null) {
						subject.onNext(value);
					}
				} catch (Exception ex) {
					emitter.onError(ex);
				}
			}
		}).mergeWith(subject);
	}

}
