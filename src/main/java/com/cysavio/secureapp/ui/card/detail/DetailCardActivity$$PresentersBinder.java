/*
 * Lets Moxy create DetailCardActivity's presenter through the activity's providePresenter, which
 * builds it for the card ID in the launch intent. bind then stores that presenter in the
 * activity's presenter field.
 */
package com.cysavio.secureapp.ui.card.detail;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class DetailCardActivity$$PresentersBinder extends PresenterBinder<DetailCardActivity> {

    @Override
    public List<PresenterField<? super DetailCardActivity>> getPresenterFields() {
        List<PresenterField<? super DetailCardActivity>> presenters = new ArrayList<>(1);
        presenters.add(new PresenterBinding());
        return presenters;
    }

    public class PresenterBinding extends PresenterField<DetailCardActivity> {

        public PresenterBinding() {
            // "presenter" must match the field name in DetailCardActivity.
            super("presenter", null, DetailCardPresenter.class);
        }

        @Override
        public void bind(DetailCardActivity target, MvpPresenter presenter) {
            // The cast matches the DetailCardPresenter that providePresenter returns. The field
            // must stay package-private for this assignment to compile from here.
            target.presenter = (DetailCardPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(DetailCardActivity target) {
            return target.providePresenter();
        }
    }
}
