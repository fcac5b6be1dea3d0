package app.task.queue;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;

import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingDeque;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

/**
 * Queue processor implementation. All tasks are processed in FIFO order.
 *
 * @param <T> Task type.
 */
public class QueueProcessor<T> {

    /**
     * Called once per task, and the Completable it returns is that task's work.
     */
    private final Function1<T, Completable> taskRunner;
    /**
     * Runs after each task's runner, and before finished is counted.
     */
    private final Function1<T, Unit> taskOnTaskCompleted;
    private final Scheduler scheduler;
    private final BehaviorSubject<QueueState> stateSubject;

    /**
     * Shared with TaskEmitter, so tasks added by enqueue during a run are polled in the same run.
     */
    private Deque<T> pending;
    /**
     * Holds only tasks whose runner has been subscribed and not yet removed.
     */
    private Map<T, Disposable> running;

    /**
     * isBusy is total != finished; both are reset to 0 when a started run ends.
     */
    private int total;
    private int finished;

    public QueueProcessor(Function1<? super T, ? extends Completable> taskRunner, Function1<? super T, Unit> taskOnTaskCompleted, Scheduler scheduler) {
        this.taskRunner = (Function1<T, Completable>) taskRunner;
        this.taskOnTaskCompleted = (Function1<T, Unit>) taskOnTaskCompleted;
        this.scheduler = scheduler;
        this.stateSubject = BehaviorSubject.createDefault(IdleState.INSTANCE);

        pending = new LinkedBlockingDeque<>();
        running = new HashMap<>();
    }

    /**
     * Processes queue. When completed, clears the queue and switches itself into IDLE state.
     *
     * @param files Queue to be processed.
     * @return Completable indicating, when all tasks are finished.
     */
    public synchronized Completable runTasks(List<? extends T> files) {
        // Rejects an empty list or a second runTasks while tasks are still pending or running;
        // counters stay as they were.
        if (files.isEmpty() || !pending.isEmpty() || isBusy()) {
            return Completable.complete();
        }

        pending.addAll(files);
        // For example, 3 files give RunningState(0, 3) when the result is subscribed.
        total = files.size();
        finished = 0;

        final TaskEmitter<T> taskEmitter = new TaskEmitter<>(pending);

        return taskEmitter.observe()
                .concatMapCompletable(fileId -> {
                    final Completable task = createTask(fileId);
                    // The next task is polled from within this task's chain, not all up front.
                    return task.doFinally(taskEmitter::triggerNextTask);
                })
                .doOnSubscribe(disposable -> stateSubject.onNext(new RunningState(finished, total)))
                .doFinally(() -> {
                    // The reset makes isBusy false, so a later runTasks is accepted and enqueue stops
                    // adding.
                    synchronized (QueueProcessor.this) {
                        pending.clear();
                        total = 0;
                        finished = 0;
                        stateSubject.onNext(IdleState.INSTANCE);
                    }
                });
    }

    public final synchronized void enqueue(List<? extends T> files) {
        // Outside a run the files are ignored, so a new batch has to go through runTasks.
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
        Disposable disposable;
        synchronized (this) {
            boolean wasPending = pending.remove(schedulable);
            disposable = running.get(schedulable);

            if (wasPending || disposable != null) {
                // For example, RunningState(1, 3) becomes RunningState(1, 2) after cancelling one
                // task.
                total--;
                stateSubject.onNext(new RunningState(finished, total));
            }
        }

        if (disposable != null) {
            disposable.dispose();
        }
    }

    public final synchronized boolean isBusy() {
        return total != finished;
    }

    public final Observable<QueueState> getStates() {
        return stateSubject;
    }

    private final Completable createTask(T task) {
        // ref.element stays null until the runner's disposable is stored, and ClearDisposable reads it
        // there.
        final Ref.ObjectRef<Disposable> ref = new Ref.ObjectRef<>();
        ref.element = null;
        final Ref.BooleanRef done = new Ref.BooleanRef();

        return Completable.create(emitter -> {
            Disposable disposable = taskRunner.invoke(task)
                    .doOnComplete(() -> taskOnTaskCompleted.invoke(task))
                    .onErrorComplete()
                    .doOnComplete(() -> {
                        // Counted only after taskOnTaskCompleted has run for this task.
                        synchronized (QueueProcessor.this) {
                            finished++;
                            stateSubject.onNext(new RunningState(finished, total));
                        }
                    })
                    .doFinally(() -> {
                        synchronized (QueueProcessor.this) {
                            done.element = true;
                            running.remove(task);
                        }
                    })
                    .doOnDispose(new CompleteRunnable(emitter))
                    .subscribeOn(scheduler)
                    .subscribe(new RunAction(new OnCompleteAction(emitter)));
            ref.element = disposable;
            // Stored after the subscription is made, so cancel only finds tasks whose runner has
            // started.
            synchronized (QueueProcessor.this) {
                if (!done.element) {
                    running.put(task, ref.element);
                }
            }
        }).doOnDispose(new ClearDisposable(ref));
    }

    /**
     * Task emitter implementation, which is able to yield all tasks in FIFO order.
     * Each call to triggerNextTask polls for next task. If there is no task available, completes.
     *
     * @param <T> Task type, which is emitted.
     */
    private static final class TaskEmitter<T> {
        private final Queue<T> tasks;
        private final BehaviorSubject<T> emitter;

        public TaskEmitter(Queue<T> tasks) {
            this.tasks = tasks;
            this.emitter = BehaviorSubject.create();
        }

        public final void triggerNextTask() {
            if (tasks.isEmpty()) {
                // An empty queue ends the emitter, which ends the stream returned by runTasks.
                emitter.onComplete();
            } else {
                T task = tasks.poll();
                if (task != null) {
                    emitter.onNext(task);
                }
            }
        }

        public final Observable<T> observe() {
            // The first task is polled on subscription; later ones come from each finished task.
            return emitter.doOnSubscribe(disposable -> triggerNextTask());
        }
    }
}
