/*
 * Completes the captured emitter; createTask runs it on dispose, so a disposed runner still
 * completes its task.
 */
package app.task.queue;

final class CompleteRunnable implements io.reactivex.functions.Action {
    final io.reactivex.CompletableEmitter emitter;

    CompleteRunnable(io.reactivex.CompletableEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public final void run() {
        emitter.onComplete();
    }
}
