/*
 * Lets Moxy fill the presenter field of EmergencyPinSettingsActivity. getPresenterFields returns a
 * single field descriptor. Through it Moxy gets a presenter from the activity's providePresenter
 * method and then stores it with bind.
 */
package com.cysavio.secureapp.ui.settings.emergency_pin;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class EmergencyPinSettingsActivity$$PresentersBinder extends PresenterBinder<EmergencyPinSettingsActivity> {

    public class EmergencyPinSettingsPresenterBinder extends PresenterField<EmergencyPinSettingsActivity> {
        public EmergencyPinSettingsPresenterBinder() {
            // Passes the tag "presenter", a null presenter id and the presenter class the field
            // holds.
            super("presenter", null, EmergencyPinSettingsPresenter.class);
        }

        @Override
        public void bind(EmergencyPinSettingsActivity target, MvpPresenter presenter) {
            // The cast relies on Moxy handing back the instance built by providePresenter.
            target.presenter = (EmergencyPinSettingsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(EmergencyPinSettingsActivity target) {
            return target.providePresenter();
        }
    }

    @Override
    public List<PresenterField<? super EmergencyPinSettingsActivity>> getPresenterFields() {
        ArrayList<PresenterField<? super EmergencyPinSettingsActivity>> presenters = new ArrayList(1);
        presenters.add(new EmergencyPinSettingsPresenterBinder());
        return presenters;
    }
}
