/*
 * Disposes the subscription stored in a shared reference; createTask attaches it to each task's
 * Completable, so disposing the task cancels its runner subscription.
 */
package app.task.queue;

import io.reactivex.disposables.Disposable;

/**
 * If ref.element is still null, running this does nothing.
 */
final class ClearDisposable implements io.reactivex.functions.Action {
    final kotlin.jvm.internal.Ref.ObjectRef ref;

    ClearDisposable(kotlin.jvm.internal.Ref.ObjectRef ref) {
        this.ref = ref;
    }

    @Override
    public final void run() {
        Disposable disposable = (Disposable) this.ref.element;
        if (disposable != null) {
            disposable.dispose();
        }

    }
}
