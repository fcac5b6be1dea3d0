package app.task.queue;

import e.a.d0.c_2;

/**
 * If ref.a is still null, running this does nothing.
 */
final class ClearDisposable implements e.a.e0.a_2 {
    final kotlin.jvm.c.q ref;

    ClearDisposable(kotlin.jvm.c.q ref) {
        this.ref = ref;
    }

    @Override
    public final void run() {
        c_2 disposable = (c_2) this.ref.a;
        if (disposable != null) {
            disposable.d();
        }

    }
}
