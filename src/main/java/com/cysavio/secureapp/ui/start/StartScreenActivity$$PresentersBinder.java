/*
 * Tells Moxy how to fill the presenter field of StartScreenActivity. getPresenterFields returns a
 * single field binding. Its providePresenter asks the activity for a new presenter, and its bind
 * writes the presenter that Moxy hands back into the activity's field.
 */
package com.cysavio.secureapp.ui.start;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

/**
 * Binds the {@code StartScreenPresenter} field of {@code StartScreenActivity}.
 */
public class StartScreenActivity$$PresentersBinder extends PresenterBinder<StartScreenActivity> {


    public class PresenterFieldBinding extends PresenterField<StartScreenActivity> {
        public PresenterFieldBinding() {
            // The binding uses the tag "presenter", no presenter id and StartScreenPresenter as
            // the type. The activity's field must stay visible within the package so that bind can
            // assign it.
            super("presenter", null, StartScreenPresenter.class);
        }

        @Override
        public void bind(StartScreenActivity view, MvpPresenter presenter) {
            view.presenter = (StartScreenPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(StartScreenActivity delegated) {
            return delegated.providePresenter();
        }
    }

    @Override
    public List<PresenterField<? super StartScreenActivity>> getPresenterFields() {
        List<PresenterField<? super StartScreenActivity>> presenterFields = new ArrayList<>(1);

        presenterFields.add(new PresenterFieldBinding());

        return presenterFields;
    }

}
