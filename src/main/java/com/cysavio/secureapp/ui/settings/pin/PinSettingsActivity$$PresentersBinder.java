/*
 * Lets Moxy create and inject the presenter of the PIN settings screen. getPresenterFields reports
 * one presenter field. Its providePresenter asks the activity's createPresenter for a new
 * instance, and its bind writes the instance Moxy hands back into the activity's presenter field.
 */
package com.cysavio.secureapp.ui.settings.pin;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class PinSettingsActivity$$PresentersBinder extends PresenterBinder<PinSettingsActivity> {
    @Override
    public List<PresenterField<? super PinSettingsActivity>> getPresenterFields() {
        List<PresenterField<? super PinSettingsActivity>> presenters = new ArrayList<PresenterField<? super PinSettingsActivity>>(1);
        presenters.add(0, new PinSettingsPresenterField());
        return presenters;
    }


    public class PinSettingsPresenterField extends PresenterField<PinSettingsActivity> {
        public PinSettingsPresenterField() {
            super("presenter", null,
                    PinSettingsPresenter.class);
        }

        @Override
        public void bind(PinSettingsActivity target, MvpPresenter presenter) {
            // The cast holds because the field is declared with PinSettingsPresenter.class, and
            // the assignment works because the activity field is package-private and this class is
            // in the same package.
            target.presenter = (PinSettingsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(PinSettingsActivity target) {
            return target.createPresenter();
        }
    }

}
