/*
 * Tells Moxy how to fill the password dialog's presenter field. It declares one binding that
 * creates the presenter through the fragment's createPresenter method and then writes it into the
 * fragment's field.
 */
package com.cysavio.secureapp.ui.sync.password;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class SetMasterPasswordDialogFragment$$PresentersBinder extends PresenterBinder<SetMasterPasswordDialogFragment> {

    public class PresenterFieldBinding extends PresenterField<SetMasterPasswordDialogFragment> {

        public PresenterFieldBinding() {

            // Binds the field named "presenter" to SetMasterPasswordPresenter; the tag argument is
            // left null.
            super("presenter", null, SetMasterPasswordPresenter.class);
        }

        @Override
        public void bind(SetMasterPasswordDialogFragment target, MvpPresenter presenter) {

            // Moxy passes a raw MvpPresenter, so a cast is needed; the field is written directly
            // and so cannot be private.
            target.presenter = (SetMasterPasswordPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(SetMasterPasswordDialogFragment target) {
            return target.createPresenter();
        }
    }

    @Override
    public List<PresenterField<? super SetMasterPasswordDialogFragment>> getPresenterFields() {
        // Capacity 1 matches the one bound field; a new list is built on each call.
        List<PresenterField<? super SetMasterPasswordDialogFragment>> presenters = new ArrayList<>(1);
        presenters.add(new PresenterFieldBinding());
        return presenters;
    }
}
