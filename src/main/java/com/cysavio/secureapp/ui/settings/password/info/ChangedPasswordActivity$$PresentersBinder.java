/*
 * Tells Moxy how to create and inject the presenter for ChangedPasswordActivity. A single
 * PresenterField builds a ChangedMasterPasswordPresenter with no arguments and binds it into the
 * activity's presenter field.
 */
package com.cysavio.secureapp.ui.settings.password.info;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class ChangedPasswordActivity$$PresentersBinder extends PresenterBinder<ChangedPasswordActivity> {

    public class PasswordPresenterField extends PresenterField<ChangedPasswordActivity> {
        public PasswordPresenterField() {
            // Registers the field under the tag "presenter", with a null second argument and the
            // presenter class.
            super("presenter", null, ChangedMasterPasswordPresenter.class);
        }

        @Override
        public MvpPresenter<?> providePresenter(ChangedPasswordActivity delegate) {
            return new ChangedMasterPasswordPresenter();
        }

        @Override
        public void bind(ChangedPasswordActivity target, MvpPresenter presenter) {
            // The cast relies on the presenter being the ChangedMasterPasswordPresenter that this
            // field provides.
            target.presenter = ((ChangedMasterPasswordPresenter) presenter);
        }
    }

    @Override
    public List<PresenterField<? super ChangedPasswordActivity>> getPresenterFields() {
        // Sized for the single presenter field that the activity declares.
        List<PresenterField<? super ChangedPasswordActivity>> arrayList = new ArrayList<>(1);
        arrayList.add(new PasswordPresenterField());
        return arrayList;
    }

}
