/*
 * Lets Moxy manage SelectCurrencyActivity's presenter. getPresenterFields reports one field. That
 * field's providePresenter asks the activity to build the presenter, and its bind writes the
 * presenter Moxy supplies into the activity's package-private field.
 */
package com.cysavio.secureapp.ui.card.currency;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class SelectCurrencyActivity$$PresentersBinder extends PresenterBinder<SelectCurrencyActivity> {

    @Override
    public List<PresenterField<? super SelectCurrencyActivity>> getPresenterFields() {
        List<PresenterField<? super SelectCurrencyActivity>> presenters = new ArrayList<>(1);
        presenters.add(new PresenterBinding());
        return presenters;
    }

    public class PresenterBinding extends PresenterField<SelectCurrencyActivity> {

        public PresenterBinding() {
            super("presenter", null, SelectCurrencyPresenter.class);
        }

        @Override
        public void bind(SelectCurrencyActivity target, MvpPresenter presenter) {
            // The cast matches what providePresenter returns, a SelectCurrencyPresenter.
            target.presenter = (SelectCurrencyPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(SelectCurrencyActivity target) {
            return target.providePresenter();
        }
    }
}
