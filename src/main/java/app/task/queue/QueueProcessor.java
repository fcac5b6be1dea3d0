package app.task.queue;

import e.a.b_2;
import e.a.d0.c_2;
import e.a.l0.a_2;
import e.a.w;

import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingDeque;

import kotlin.jvm.b.l;
import kotlin.q;

/**
 * Queue processor implementation. All tasks are processed in FIFO order.
 *
 * @param <T> Task type.
 */
public class QueueProcessor<T> {

    /**
     * Called once per task, and the b_2 it returns is that task's work.
     */
    private final l<T, b_2> taskRunner;
    /**
     * Runs after each task's runner, and before finished is counted.
     */
    private final l<T, q> taskOnTaskCompleted;
    private final w scheduler;
    private final a_2<QueueState> stateSubject;

    /**
     * Shared with TaskEmitter, so tasks added by enqueue during a run are polled in the same run.
     */
    private Deque<T> pending;
    /**
     * Holds only tasks whose runner has been subscribed and not yet removed.
     */
    private Map<T, c_2> running;

    /**
     * isBusy is total != finished; both are reset to 0 when a started run ends.
     */
    private int total;
    private int finished;

    public QueueProcessor(l<? super T, ? extends b_2> taskRunner, l<? super T, q> taskOnTaskCompleted, w scheduler) {
        this.taskRunner = (l<T, b_2>) taskRunner;
        this.taskOnTaskCompleted = (l<T, q>) taskOnTaskCompleted;
        this.scheduler = scheduler;
        this.stateSubject = a_2.x0(IdleState.INSTANCE);

        pending = new LinkedBlockingDeque<>();
        running = new HashMap<>();
    }

    /**
     * Processes queue. When completed, clears the queue and switches itself into IDLE state.
     *
     * @param files Queue to be processed.
     * @return Completable indicating, when all tasks are finished.
     */
    public b_2 start(List<? extends T> files) {
        // Rejects an empty list or a second start while tasks are still pending; counters stay as
        // they were.
        if (files.isEmpty() || !pending.isEmpty()) {
            return b_2.e();
        }

        pending.addAll(files);
        // For example, 3 files give RunningState(0, 3) when the result is subscribed.
        total = files.size();
        finished = 0;

        final TaskEmitter<T> taskEmitter = new TaskEmitter<>(pending);

        return taskEmitter.observe()
                .r(fileId -> {
                    final b_2 task = createTask(fileId);
                    // The next task is polled from within this task's chain, not all up front.
                    return task.j(taskEmitter::triggerNextTask);
                })
                .o(disposable -> stateSubject.onNext(new RunningState(finished, total)))
                .j(() -> {
                    // The reset makes isBusy false, so a later start is accepted and enqueue stops
                    // adding.
                    pending.clear();
                    total = 0;
                    finished = 0;
                    stateSubject.onNext(IdleState.INSTANCE);
                });
    }

    public final void enqueue(List<? extends T> files) {
        // Outside a run the files are ignored, so a new batch has to go through start.
        if (!isBusy()) {
            return;
        }

        for (T text : files) {
            // Skips duplicates already pending or running; each added file raises total and emits
            // one state.
            if (!pending.contains(text) && !running.containsKey(text)) {
                pending.add(text);
                total++;
                stateSubject.onNext(new RunningState(finished, total));
            }
        }
    }

    public final void cancel(T schedulable) {
        // A task is counted once whether it was pending or running; an unknown task changes
        // nothing.
        boolean wasPending = pending.remove(schedulable);
        c_2 disposable = running.get(schedulable);

        if (wasPending || disposable != null) {
            // For example, RunningState(1, 3) becomes RunningState(1, 2) after cancelling one
            // task.
            total--;
            stateSubject.onNext(new RunningState(finished, total));
        }

        if (disposable != null) {
            disposable.d();
        }
    }

    public final boolean isBusy() {
        return total != finished;
    }

    public final e.a.q<QueueState> getStates() {
        return stateSubject;
    }

    private final b_2 createTask(T task) {
        // ref.a stays null until the runner's disposable is stored, and ClearDisposable reads it
        // there.
        final kotlin.jvm.c.q<c_2> ref = new kotlin.jvm.c.q<>();
        ref.a = null;

        return b_2.f(emitter -> {
            c_2 disposable = taskRunner.c(task)
                    .k(() -> taskOnTaskCompleted.c(task))
                    .u()
                    .k(() -> {
                        // Counted only after taskOnTaskCompleted has run for this task.
                        finished++;
                        stateSubject.onNext(new RunningState(finished, total));
                    })
                    .j(() -> running.remove(task))
                    .l(new CompleteRunnable(emitter))
                    .C(scheduler)
                    .z(new RunAction(new OnCompleteAction(emitter)));
            ref.a = disposable;
            // Stored after the subscription is made, so cancel only finds tasks whose runner has
            // started.
            running.put(task, ref.a);
        }).l(new ClearDisposable(ref));
    }

    /**
     * Task emitter implementation, which is able to yield all tasks in FIFO order.
     * Each call to triggerNextTask polls for next task. If there is no task available, completes.
     *
     * @param <T> Task type, which is emitted.
     */
    private static final class TaskEmitter<T> {
        private final Queue<T> tasks;
        private final a_2<T> emitter;

        public TaskEmitter(Queue<T> tasks) {
            this.tasks = tasks;
            this.emitter = a_2.w0();
        }

        public final void triggerNextTask() {
            if (tasks.isEmpty()) {
                // An empty queue ends the emitter, which ends the stream returned by start.
                emitter.onComplete();
            } else {
                T task = tasks.poll();
                if (task != null) {
                    emitter.onNext(task);
                }
            }
        }

        public final e.a.q<T> observe() {
            // The first task is polled on subscription; later ones come from each finished task.
            return emitter.E(disposable -> triggerNextTask());
        }
    }
}
