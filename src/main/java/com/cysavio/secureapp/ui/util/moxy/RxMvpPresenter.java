/*
 * Ties Rx subscriptions to the presenter's lifetime: subclasses pass each one to autoDispose, and
 * onDestroy disposes them together after the base class's teardown. ignoreDisposable only
 * null-checks its argument and keeps nothing.
 */
package com.cysavio.secureapp.ui.util.moxy;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import kotlin.jvm.internal.Intrinsics;

import moxy.MvpPresenter;
import moxy.MvpView;

/**
 * Presenter base that gathers subscriptions into one shared container, on which dispose is called when
 * the presenter is destroyed.
 */
public abstract class RxMvpPresenter<T extends MvpView> extends MvpPresenter<T> {

    private final CompositeDisposable disposables = new CompositeDisposable();

    protected final void autoDispose(Disposable $this$autoDispose) {
        Intrinsics.checkNotNullParameter($this$autoDispose, "$this$autoDispose");
        disposables.add($this$autoDispose);
    }

    protected final CompositeDisposable getDisposables() {
        return disposables;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this the container is disposed, and RxJava's CompositeDisposable disposes at once
        // anything later added through autoDispose.
        disposables.dispose();
    }

    protected final void ignoreDisposable(Disposable $this$ignoreDisposable) {
        Intrinsics.checkNotNullParameter($this$ignoreDisposable, "$this$ignoreDisposable");
    }

}
