package com.cysavio.secureapp.ui.settings.lock_delay;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

/**
 * The Moxy binder for LockActivity. It lists the single presenter field that the library
 * creates and injects.
 */
public class LockActivity$$PresentersBinder extends PresenterBinder<LockActivity> {

    @Override public List<PresenterField<? super LockActivity>> getPresenterFields() {
        List<PresenterField<? super LockActivity>> list = new ArrayList<>(1);

        list.add(new LockPresenterField());

        return list;
    }

    public class LockPresenterField extends PresenterField<LockActivity> {
        public LockPresenterField() {
            super("presenter", null, LockPresenter.class);
        }

        @Override public void bind(LockActivity target, MvpPresenter presenter) {
            target.presenter = (LockPresenter) presenter;
        }

        @Override public MvpPresenter<?> providePresenter(LockActivity target) {
            // The presenter is built by the activity's @ProvidePresenter method.
            return target.createPresenter();
        }
    }
}
