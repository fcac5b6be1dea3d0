/*
 * Moxy reads the list from getPresenterFields. For the single field, it gets a presenter from the
 * activity's createPresenter, and bind assigns that presenter to the activity's presenter field.
 */
package com.cysavio.secureapp.ui.photos.properties;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

/**
 * The Moxy binder for FilePropertiesActivity: one presenter field, built by the activity's
 * @ProvidePresenter method for the file id in its intent.
 */
public class FilePropertiesActivity$$PresentersBinder extends PresenterBinder<FilePropertiesActivity> {

    @Override
    public List<PresenterField<? super FilePropertiesActivity>> getPresenterFields() {
        // Capacity 1 matches the single field added.
        List<PresenterField<? super FilePropertiesActivity>> list = new ArrayList<>(1);
        list.add(new PresenterFieldBinding());
        return list;
    }

    public class PresenterFieldBinding extends PresenterField<FilePropertiesActivity> {

        public PresenterFieldBinding() {
            // Registers the field under the tag "presenter" with FilePropertiesPresenter as its
            // type.
            super("presenter", null, FilePropertiesPresenter.class);
        }

        @Override
        public void bind(FilePropertiesActivity target, MvpPresenter presenter) {
            // The cast relies on Moxy passing the instance built for this field; any other
            // presenter type would throw ClassCastException.
            target.presenter = (FilePropertiesPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(FilePropertiesActivity target) {
            // The presenter comes from the activity's own createPresenter method.
            return target.createPresenter();
        }
    }
}
