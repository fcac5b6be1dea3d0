package com.cysavio.secureapp.ui.util.moxy;

import e.a.d0.c_2;

import kotlin.jvm.c.k;

import moxy.MvpPresenter;
import moxy.MvpView;

/**
 * Presenter base that gathers subscriptions into one shared container, on which d is called when
 * the presenter is destroyed.
 */
public abstract class RxMvpPresenter<T extends MvpView> extends MvpPresenter<T> {

    private final e.a.d0.b_2 disposables = new e.a.d0.b_2();

    protected final void autoDispose(c_2 $this$autoDispose) {
        k.e($this$autoDispose, "$this$autoDispose");
        disposables.c($this$autoDispose);
    }

    protected final e.a.d0.b_2 getDisposables() {
        return disposables;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.d();
    }

    /**
     * Keeps no reference to the handle, so it is never added to the shared container.
     */
    protected final void ignoreDisposable(c_2 $this$ignoreDisposable) {
        k.e($this$ignoreDisposable, "$this$ignoreDisposable");
    }

}
