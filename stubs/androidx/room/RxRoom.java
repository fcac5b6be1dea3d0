// Stand-in for androidx.room.RxRoom of room-rxjava2 2.2.x (createFlowable / createObservable with the
// inTransaction flag), which no registry serves at that version. Written from the DAO callers over
// room-runtime 2.2.5's InvalidationTracker: each stream runs the query on subscribe and again every
// time one of its tables is invalidated, on the database's query (or transaction) executor.
package androidx.room;

import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposables;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public final class RxRoom {
    /** The signal sent down a change stream: "run the query again". */
    private static final Object TICK = new Object();

    private RxRoom() {
    }

    public static <T> Flowable<T> createFlowable(final RoomDatabase database, final boolean inTransaction,
            final String[] tableNames, final Callable<T> callable) {
        Scheduler scheduler = scheduler(database, inTransaction);
        final Maybe<T> query = query(database, inTransaction, callable);
        Flowable<Object> changes = Flowable.create(source -> {
            // Invalidations arrive on the tracker's thread, the first tick on the subscribing one.
            final FlowableEmitter<Object> emitter = source.serialize();
            final InvalidationTracker.Observer observer = new InvalidationTracker.Observer(tableNames) {
                @Override
                public void onInvalidated(Set<String> tables) {
                    if (!emitter.isCancelled()) {
                        emitter.onNext(TICK);
                    }
                }
            };
            database.getInvalidationTracker().addObserver(observer);
            emitter.setDisposable(Disposables.fromAction(
                    () -> database.getInvalidationTracker().removeObserver(observer)));
            if (!emitter.isCancelled()) {
                emitter.onNext(TICK);
            }
        }, BackpressureStrategy.LATEST);
        return changes.subscribeOn(scheduler)
                .unsubscribeOn(scheduler)
                .observeOn(scheduler)
                .flatMapMaybe(rerun(query));
    }

    public static <T> Observable<T> createObservable(final RoomDatabase database, final boolean inTransaction,
            final String[] tableNames, final Callable<T> callable) {
        Scheduler scheduler = scheduler(database, inTransaction);
        final Maybe<T> query = query(database, inTransaction, callable);
        Observable<Object> changes = Observable.create(source -> {
            final ObservableEmitter<Object> emitter = source.serialize();
            final InvalidationTracker.Observer observer = new InvalidationTracker.Observer(tableNames) {
                @Override
                public void onInvalidated(Set<String> tables) {
                    if (!emitter.isDisposed()) {
                        emitter.onNext(TICK);
                    }
                }
            };
            database.getInvalidationTracker().addObserver(observer);
            emitter.setDisposable(Disposables.fromAction(
                    () -> database.getInvalidationTracker().removeObserver(observer)));
            if (!emitter.isDisposed()) {
                emitter.onNext(TICK);
            }
        });
        return changes.subscribeOn(scheduler)
                .unsubscribeOn(scheduler)
                .observeOn(scheduler)
                .flatMapMaybe(rerun(query));
    }

    /** The query as a Maybe: a null result (no row) emits nothing instead of failing the stream. */
    private static <T> Maybe<T> query(final RoomDatabase database, final boolean inTransaction,
            final Callable<T> callable) {
        if (inTransaction) {
            return Maybe.fromCallable(() -> database.runInTransaction(callable));
        }
        return Maybe.fromCallable(callable);
    }

    private static <T> Function<Object, Maybe<T>> rerun(final Maybe<T> query) {
        return tick -> query;
    }

    private static Scheduler scheduler(RoomDatabase database, boolean inTransaction) {
        Executor executor = inTransaction ? database.getTransactionExecutor() : database.getQueryExecutor();
        return Schedulers.from(executor);
    }
}
