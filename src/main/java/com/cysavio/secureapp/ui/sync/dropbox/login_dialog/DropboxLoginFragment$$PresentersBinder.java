/*
 * Tells Moxy how to fill the fragment's presenter field. It declares one field binding that
 * obtains the presenter through the fragment's createPresenter method and then assigns it straight
 * into the fragment's field.
 */
package com.cysavio.secureapp.ui.sync.dropbox.login_dialog;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class DropboxLoginFragment$$PresentersBinder extends PresenterBinder<DropboxLoginFragment> {

    public class PresenterFieldBinding extends PresenterField<DropboxLoginFragment> {

        public PresenterFieldBinding() {

            // Names the target field "presenter" and its presenter class; the tag argument is left
            // null.
            super("presenter", null, DropboxLoginPresenter.class);
        }

        @Override
        public void bind(DropboxLoginFragment target, MvpPresenter presenter) {

            // The cast is required because Moxy hands over a raw MvpPresenter. The field is
            // written directly, which is why it is package-visible rather than private.
            target.presenter = (DropboxLoginPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(DropboxLoginFragment target) {
            return target.createPresenter();
        }
    }

    @Override
    public List<PresenterField<? super DropboxLoginFragment>> getPresenterFields() {
        // Capacity 1 matches the single bound field; a new list is built on every call.
        List<PresenterField<? super DropboxLoginFragment>> presenters = new ArrayList<>(1);
        presenters.add(new PresenterFieldBinding());
        return presenters;
    }
}
