package com.cysavio.secureapp.ui.card.edit;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class EditCardActivity$$PresentersBinder extends PresenterBinder<EditCardActivity> {

    @Override
    public List<PresenterField<? super EditCardActivity>> getPresenterFields() {
        List<PresenterField<? super EditCardActivity>> presenters = new ArrayList<>(1);
        presenters.add(new PresenterBinding());
        return presenters;
    }

    public class PresenterBinding extends PresenterField<EditCardActivity> {

        public PresenterBinding() {
            // "presenter" must match the field name in EditCardActivity.
            super("presenter", null, EditCardPresenter.class);
        }

        @Override
        public void bind(EditCardActivity target, MvpPresenter presenter) {
            target.presenter = (EditCardPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(EditCardActivity target) {
            return target.providePresenter();
        }
    }
}
