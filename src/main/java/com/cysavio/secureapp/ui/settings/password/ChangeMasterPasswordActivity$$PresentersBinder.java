/*
 * Lets Moxy inject the activity's presenter: getPresenterFields returns one field descriptor,
 * which builds the presenter through the activity's createPresenter and writes it into the
 * activity's presenter field.
 */
package com.cysavio.secureapp.ui.settings.password;

import java.util.ArrayList;
import java.util.List;

public class ChangeMasterPasswordActivity$$PresentersBinder extends moxy.PresenterBinder<ChangeMasterPasswordActivity> {
    @Override
    public List<moxy.presenter.PresenterField<? super ChangeMasterPasswordActivity>> getPresenterFields() {
        List<moxy.presenter.PresenterField<? super ChangeMasterPasswordActivity>> fields = new ArrayList<moxy.presenter.PresenterField<? super ChangeMasterPasswordActivity>>(1);

        // A single descriptor, because the activity declares one injected presenter; the list is
        // sized for exactly that.
        InjectPresenterBinder presenterBinder = new InjectPresenterBinder();
        fields.add(presenterBinder);
        return fields;
    }

    public class InjectPresenterBinder extends moxy.presenter.PresenterField<ChangeMasterPasswordActivity> {
        public InjectPresenterBinder() {
            super("presenter", null, ChangeMasterPasswordPresenter.class);
        }

        @Override
        public void bind(ChangeMasterPasswordActivity target, moxy.MvpPresenter presenter) {
            target.presenter = (ChangeMasterPasswordPresenter) presenter;
        }

        @Override
        public moxy.MvpPresenter<?> providePresenter(ChangeMasterPasswordActivity target) {
            // Delegates to the activity so the presenter is built with the sync flag read from its
            // launch intent.
            return target.createPresenter();
        }
    }
}
