package com.cysavio.secureapp.ui.common.moxy;

import app.sync.errors.mapping.ErrorMapper;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import moxy.MvpPresenter;
import moxy.MvpView;

/**
 * Presenter base: results are delivered on the given scheduler, every subscription is kept in one
 * container that is disposed with the presenter, and errors without a handler of their own are
 * logged through the error parser.
 */
public abstract class AppPresenter<V extends MvpView> extends MvpPresenter<V> {

    private final Scheduler scheduler;
    private final ErrorMapper errorParser;
    private final CompositeDisposable disposables = new CompositeDisposable();

    protected AppPresenter(Scheduler scheduler, ErrorMapper errorParser) {
        this.scheduler = scheduler;
        this.errorParser = errorParser;
    }

    protected final Scheduler getScheduler() {
        return scheduler;
    }

    protected final ErrorMapper getErrorParser() {
        return errorParser;
    }

    protected final CompositeDisposable getDisposables() {
        return disposables;
    }

    /**
     * Values go to onNext; an error is logged.
     */
    protected final <T> void subscribeObservable(Observable<T> source, Function1<? super T, Unit> onNext) {
        disposables.add(source.observeOn(scheduler)
                .subscribe(new FunctionConsumer(onNext), errorParser::logError));
    }

    protected final <T> void subscribeWithErrorHandler(Flowable<T> source, Function1<? super T, Unit> onNext, Function1<? super Throwable, Unit> onError) {
        disposables.add(source.observeOn(scheduler)
                .subscribe(new FunctionConsumer(onNext), new FunctionConsumer(onError)));
    }

    protected final void subscribeWithErrorHandler(Completable source, Function1<? super Throwable, Unit> onError) {
        disposables.add(source.observeOn(scheduler)
                .subscribe(() -> { }, new FunctionConsumer(onError)));
    }

    /**
     * The value goes to onSuccess, an error to onError.
     */
    protected final <T> void subscribeSingle(Single<T> source, Function1<? super T, Unit> onSuccess, Function1<? super Throwable, Unit> onError) {
        disposables.add(source.observeOn(scheduler)
                .subscribe(new FunctionConsumer(onSuccess), new FunctionConsumer(onError)));
    }

    protected final void subscribeCompletable(Completable source, Function0<Unit> onComplete, Function1<? super Throwable, Unit> onError) {
        disposables.add(source.observeOn(scheduler)
                .subscribe(new FunctionAction(onComplete), new FunctionConsumer(onError)));
    }

    /**
     * Keeps a subscription made elsewhere, so it is disposed with the presenter.
     */
    protected final void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.dispose();
    }
}
