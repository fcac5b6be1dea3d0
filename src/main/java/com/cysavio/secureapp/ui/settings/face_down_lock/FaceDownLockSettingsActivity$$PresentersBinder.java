package com.cysavio.secureapp.ui.settings.face_down_lock;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

/**
 * The Moxy binder for FaceDownLockSettingsActivity. It lists the single presenter field that the library
 * creates and injects.
 */
public class FaceDownLockSettingsActivity$$PresentersBinder extends PresenterBinder<FaceDownLockSettingsActivity> {

    @Override public List<PresenterField<? super FaceDownLockSettingsActivity>> getPresenterFields() {
        List<PresenterField<? super FaceDownLockSettingsActivity>> list = new ArrayList<>(1);

        list.add(new FaceDownLockSettingsPresenterField());

        return list;
    }

    public class FaceDownLockSettingsPresenterField extends PresenterField<FaceDownLockSettingsActivity> {
        public FaceDownLockSettingsPresenterField() {
            super("presenter", null, FaceDownLockSettingsPresenter.class);
        }

        @Override public void bind(FaceDownLockSettingsActivity target, MvpPresenter presenter) {
            target.presenter = (FaceDownLockSettingsPresenter) presenter;
        }

        @Override public MvpPresenter<?> providePresenter(FaceDownLockSettingsActivity target) {
            // The presenter is built by the activity's @ProvidePresenter method.
            return target.createPresenter();
        }
    }
}
