package app.task.queue;

/**
 * Calls onComplete on the emitter that createTask passes in.
 */
final class CompleteRunnable implements e.a.e0.a_2 {
    final e.a.c_2 emitter;

    CompleteRunnable(e.a.c_2 emitter) {
        this.emitter = emitter;
    }

    @Override
    public final void run() {
        emitter.onComplete();
    }
}
