/*
 * Tells Moxy how to fill SetupSyncActivity's presenter field. The single binding asks the
 * activity's createPresenter for a SyncPresenter, and then stores what Moxy hands back in
 * target.presenter.
 */
package com.cysavio.secureapp.ui.sync.setup;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class SetupSyncActivity$$PresentersBinder extends PresenterBinder<SetupSyncActivity> {

    public class PresenterFieldBinding extends PresenterField<SetupSyncActivity> {

        public PresenterFieldBinding() {

            super("presenter", null, SyncPresenter.class);
        }

        @Override
        public void bind(SetupSyncActivity target, MvpPresenter presenter) {

            // The cast matches because Moxy passes back the presenter built for this field by
            // providePresenter.
            target.presenter = (SyncPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(SetupSyncActivity target) {
            // Moxy calls this only when it holds no presenter for the field yet.
            return target.createPresenter();
        }
    }

    @Override
    public List<PresenterField<? super SetupSyncActivity>> getPresenterFields() {
        // Capacity 1 because the activity has a single injected presenter.
        List<PresenterField<? super SetupSyncActivity>> presenters = new ArrayList<>(1);
        presenters.add(new PresenterFieldBinding());
        return presenters;
    }
}
