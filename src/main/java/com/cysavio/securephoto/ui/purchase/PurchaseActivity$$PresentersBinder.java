/*
 * Tells Moxy how to create and inject PurchaseActivity's presenter: the single field binding
 * builds it through createPurchasePresenter and writes it into the activity's presenter field.
 */
package com.cysavio.securephoto.ui.purchase;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class PurchaseActivity$$PresentersBinder extends PresenterBinder<com.cysavio.securephoto.ui.purchase.PurchaseActivity> {

    public class PresenterFieldBinding extends PresenterField<PurchaseActivity> {
        public PresenterFieldBinding() {
            super("presenter", null, PurchasePresenter.class);
        }

        @Override
        public void bind(PurchaseActivity target, MvpPresenter presenter) {
            // The cast is needed because Moxy passes a plain MvpPresenter, and the field must be
            // non-private for this class to assign it.
            target.presenter = (PurchasePresenter)presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(PurchaseActivity target) {
            return target.createPurchasePresenter();
        }
    }

    @Override
    public List<PresenterField<? super PurchaseActivity>> getPresenterFields() {
        // A fresh list sized for the single field.
        ArrayList<PresenterField<? super PurchaseActivity>> presenters = new ArrayList(1);
        presenters.add(new PresenterFieldBinding());
        return presenters;
    }
}
