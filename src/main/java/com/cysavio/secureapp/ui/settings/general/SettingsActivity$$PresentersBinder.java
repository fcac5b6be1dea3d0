/*
 * Tells Moxy how to fill SettingsActivity's presenter field with a single PresenterField. That
 * field creates the presenter through the activity's createSettingsPresenter and assigns it with a
 * cast to SettingsPresenter.
 */
package com.cysavio.secureapp.ui.settings.general;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class SettingsActivity$$PresentersBinder extends PresenterBinder<SettingsActivity> {

    @Override public List<PresenterField<? super SettingsActivity>> getPresenterFields() {
        List<PresenterField<? super SettingsActivity>> list = new ArrayList<>(1);

        list.add(new SettingsPresenterField());

        return list;
    }

    public class SettingsPresenterField extends PresenterField<SettingsActivity> {
        public SettingsPresenterField() {
            // The tag "presenter" matches the field that bind writes.
            super("presenter", null, SettingsPresenter.class);
        }

        @Override public void bind(SettingsActivity target, MvpPresenter presenter) {
            // The cast fails if the presenter handed in is not a SettingsPresenter.
            target.presenter = (SettingsPresenter) presenter;
        }

        @Override public MvpPresenter<?> providePresenter(SettingsActivity target) {
            // Delegates creation to the activity so the presenter is built from AppLocator.
            return target.createSettingsPresenter();
        }
    }
}
