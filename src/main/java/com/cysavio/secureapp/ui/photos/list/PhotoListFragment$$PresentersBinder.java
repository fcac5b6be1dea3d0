/*
 * Tells Moxy which presenter PhotoListFragment has and how to fill it. There is one field, tagged
 * "presenter", whose instance comes from the fragment itself, and bind writes that instance back
 * into the fragment's presenter field.
 */
package com.cysavio.secureapp.ui.photos.list;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class PhotoListFragment$$PresentersBinder extends PresenterBinder<PhotoListFragment> {
    @Override
    public List<PresenterField<? super PhotoListFragment>> getPresenterFields() {
        // Capacity 1 matches the single field added.
        List<PresenterField<? super PhotoListFragment>> list = new ArrayList<>(1);
        list.add(new PhotoListFragment$$PresentersBinder.ListPresenterField());
        return list;
    }

    public class ListPresenterField extends PresenterField<PhotoListFragment> {

        public ListPresenterField() {
            // The tag "presenter" and the type PhotoListPresenter identify this field to Moxy.
            super("presenter", null, PhotoListPresenter.class);
        }

        @Override
        public void bind(PhotoListFragment target, MvpPresenter presenter) {
            // The cast relies on Moxy passing the instance built for this field; any other
            // presenter type would throw ClassCastException.
            target.presenter = (PhotoListPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(PhotoListFragment target) {
            // Delegates to the fragment's @ProvidePresenter method, which builds the presenter
            // for the fragment's folder.
            return target.providePresenter();
        }
    }
}
