/*
 * Tells Moxy how to fill the presenter field of EraseDataSettingsActivity: providePresenter gets
 * the instance from the activity's createPresenter, and bind assigns it back to the field.
 */
package com.cysavio.secureapp.ui.settings.erase_data;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class EraseDataSettingsActivity$$PresentersBinder extends PresenterBinder<EraseDataSettingsActivity> {

    public List<PresenterField<? super EraseDataSettingsActivity>> getPresenterFields() {
        // Capacity 1 matches the single presenter field registered below.
        List<PresenterField<? super EraseDataSettingsActivity>> presenters = new ArrayList<PresenterField<? super EraseDataSettingsActivity>>(1);
        PresenterField<EraseDataSettingsActivity> presenter = new PresenterField<EraseDataSettingsActivity>("presenter", null, EraseDataSettingsPresenter.class) {
            public void bind(EraseDataSettingsActivity target, MvpPresenter presenter) {
                // The cast holds because providePresenter returns the EraseDataSettingsPresenter
                // built by createPresenter.
                target.presenter = (EraseDataSettingsPresenter)presenter;
            }

            public MvpPresenter<?> providePresenter(EraseDataSettingsActivity target) {
                return target.createPresenter();
            }
        };
        presenters.add(presenter);
        return presenters;
    }
}
