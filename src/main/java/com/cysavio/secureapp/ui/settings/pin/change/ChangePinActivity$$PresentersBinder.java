/*
 * Lets Moxy create and inject the presenter of the PIN change screen. The one declared field gets
 * a new instance from the activity's createPresenter, and bind stores whatever instance Moxy
 * supplies, which may be one it kept, into the activity's presenter field.
 */
package com.cysavio.secureapp.ui.settings.pin.change;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class ChangePinActivity$$PresentersBinder extends PresenterBinder<ChangePinActivity> {
    @Override
    public List<PresenterField<? super ChangePinActivity>> getPresenterFields() {
        List<PresenterField<? super ChangePinActivity>> presenters = new ArrayList<PresenterField<? super ChangePinActivity>>(1);
        presenters.add(0, new ChangePinPresenterField());
        return presenters;
    }


    public class ChangePinPresenterField extends PresenterField<ChangePinActivity> {
        public ChangePinPresenterField() {
            super("presenter", null,
                    ChangePinPresenter.class);
        }

        @Override
        public void bind(ChangePinActivity target, MvpPresenter presenter) {
            // Works because the activity field is package-private and this class is in the same
            // package.
            target.presenter = (ChangePinPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ChangePinActivity target) {
            return target.createPresenter();
        }
    }

}
