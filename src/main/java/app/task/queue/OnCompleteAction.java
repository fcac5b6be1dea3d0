package app.task.queue;

import kotlin.jvm.c.j;
import kotlin.q;

/**
 * Wraps emitter.onComplete as a function with no arguments; a() runs it and returns q.a.
 */
final class OnCompleteAction extends j implements kotlin.jvm.b.a_2<q> {
    OnCompleteAction(e.a.c_2 emitter) {
        super(0, emitter, e.a.c_2.class, "onComplete", "onComplete()V", 0);
    }

    @Override
    public Object a() {
        invoke();
        return q.a;
    }

    public final void invoke() {
        ((e.a.c_2) this.b).onComplete();
    }
}
