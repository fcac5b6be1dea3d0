/*
 * Lets Moxy fill the presenter field of ChangeEmergencyPinActivity. getPresenterFields returns one
 * field descriptor, which Moxy uses to get a presenter from the activity's providePresenter method
 * and then assign it through bind.
 */
package com.cysavio.secureapp.ui.settings.emergency_pin.change;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class ChangeEmergencyPinActivity$$PresentersBinder extends PresenterBinder<ChangeEmergencyPinActivity> {

    public class ChangeEmergencyPinPresenterBinder extends PresenterField<ChangeEmergencyPinActivity> {
        public ChangeEmergencyPinPresenterBinder() {
            // Passes the tag "presenter", a null presenter id and ChangeEmergencyPinPresenter as
            // the class.
            super("presenter", null, ChangeEmergencyPinPresenter.class);
        }

        @Override
        public void bind(ChangeEmergencyPinActivity target, MvpPresenter presenter) {
            // The cast holds because Moxy passes back the presenter built by providePresenter.
            target.presenter = (ChangeEmergencyPinPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ChangeEmergencyPinActivity target) {
            return target.providePresenter();
        }
    }

    @Override
    public List<PresenterField<? super ChangeEmergencyPinActivity>> getPresenterFields() {
        ArrayList<PresenterField<? super ChangeEmergencyPinActivity>> presenters = new ArrayList(1);
        presenters.add(new ChangeEmergencyPinPresenterBinder());
        return presenters;
    }
}
