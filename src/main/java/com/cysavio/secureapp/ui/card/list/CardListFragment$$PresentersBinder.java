/*
 * Tells Moxy which presenter field CardListFragment has and how to fill it: Moxy obtains the
 * presenter through the fragment's own provider method, then assigns it to the fragment's
 * presenter field.
 */
package com.cysavio.secureapp.ui.card.list;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class CardListFragment$$PresentersBinder extends PresenterBinder<CardListFragment> {

    @Override
    public List<PresenterField<? super CardListFragment>> getPresenterFields() {
        final List<PresenterField<? super CardListFragment>> presenters = new ArrayList<>(1);
        presenters.add(new CardListPresenterField());
        return presenters;
    }

    public class CardListPresenterField extends PresenterField<CardListFragment> {

        public CardListPresenterField() {
            // The field tag is "presenter" and no presenter id is given; the class must match what
            // providePresenter returns, since bind casts to it.
            super("presenter", null, CardListPresenter.class);
        }

        @Override
        public void bind(final CardListFragment target, final MvpPresenter presenter) {
            target.presenter = (CardListPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(final CardListFragment target) {
            return target.providePresenter();
        }
    }
}
