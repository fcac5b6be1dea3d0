/*
 * Disposable that runs its action on the first dispose call only.
 */
package app.util.error.disposable;

import io.reactivex.disposables.Disposable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OnceDisposable implements Disposable {

    private boolean disposed;
    private final Function0<Unit> onDispose;

    public OnceDisposable(Function0<Unit> onDispose) {
        this.onDispose = onDispose;
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }

    @Override
    public void dispose() {
        if (!disposed) {
            // The flag is set after the action, so if the action throws, the object stays
            // undisposed and the next dispose runs it again.
            onDispose.invoke();
            disposed = true;
        }
    }
}
