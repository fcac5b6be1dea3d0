/*
 * Moxy takes the list from getPresenterFields. It asks each field for a presenter through
 * providePresenter and hands the instance to bind, which stores it in the activity's presenter
 * field.
 */
package com.cysavio.secureapp.ui.photos.detail;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

/**
 * The Moxy binder for DetailPhotoActivity: one presenter field, built by the activity's
 * @ProvidePresenter method for the photo id in its intent.
 */
public class DetailPhotoActivity$$PresentersBinder extends PresenterBinder<DetailPhotoActivity> {

    @Override
    public List<PresenterField<? super DetailPhotoActivity>> getPresenterFields() {
        // Capacity 1 matches the single field added.
        List<PresenterField<? super DetailPhotoActivity>> list = new ArrayList<>(1);
        list.add(new PresenterFieldBinding());
        return list;
    }

    public class PresenterFieldBinding extends PresenterField<DetailPhotoActivity> {

        public PresenterFieldBinding() {
            // Registers the field under the tag "presenter" with DetailPhotoPresenter as its type.
            super("presenter", null, DetailPhotoPresenter.class);
        }

        @Override
        public void bind(DetailPhotoActivity target, MvpPresenter presenter) {
            // The cast relies on Moxy passing the instance built for this field.
            target.presenter = (DetailPhotoPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(DetailPhotoActivity target) {
            return target.providePresenter();
        }
    }
}
