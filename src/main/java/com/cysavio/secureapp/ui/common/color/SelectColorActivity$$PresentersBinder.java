/*
 * Tells Moxy about the activity's single presenter field. The presenter it provides comes from
 * SelectColorActivity.createPresenter, and bind casts it to SelectColorPresenter and stores it in
 * the package-visible presenter field. A new list is built on each getPresenterFields call.
 */
package com.cysavio.secureapp.ui.common.color;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class SelectColorActivity$$PresentersBinder extends PresenterBinder<SelectColorActivity> {

    @Override
    public List<PresenterField<? super SelectColorActivity>> getPresenterFields() {
        List<PresenterField<? super SelectColorActivity>> fields = new ArrayList<>(1);

        fields.add(new PresenterFieldBinding());

        return fields;
    }

    public class PresenterFieldBinding extends PresenterField<SelectColorActivity> {

        public PresenterFieldBinding() {
            super("presenter", null, SelectColorPresenter.class);
        }

        @Override
        public void bind(SelectColorActivity target, MvpPresenter presenter) {
            target.presenter = (SelectColorPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(SelectColorActivity target) {
            return target.createPresenter();
        }
    }
}
