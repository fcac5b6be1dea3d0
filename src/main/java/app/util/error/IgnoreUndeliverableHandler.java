package app.util.error;

import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.functions.Consumer;

/**
 * RxJava error handler: undeliverable exceptions are dropped, everything else goes to the current
 * thread's uncaught handler.
 */
public class IgnoreUndeliverableHandler implements Consumer<Throwable> {

	@Override
	public void accept(Throwable throwable) {
		if (throwable instanceof UndeliverableException) {
			// Ignore undeliverable exceptions
			return;
		}
		// Forward all others to current thread's uncaught exception handler
		Thread.currentThread().getUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
	}

}
