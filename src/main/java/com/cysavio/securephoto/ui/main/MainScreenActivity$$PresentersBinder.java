/*
 * Moxy binder for MainScreenActivity. It lists one presenter field, which assigns the activity's
 * presenter and creates new presenters through MainScreenActivity.providePresenter.
 */
package com.cysavio.securephoto.ui.main;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class MainScreenActivity$$PresentersBinder extends PresenterBinder<MainScreenActivity> {
    @Override
    public List<PresenterField<? super MainScreenActivity>> getPresenterFields() {
        // Capacity 1 matches the single @InjectPresenter field in the activity.
        List<PresenterField<? super MainScreenActivity>> list = new ArrayList<>(1);
        list.add(new MainScreenActivity$$PresentersBinder.MainPresenterField());
        return list;
    }

    public class MainPresenterField extends PresenterField<MainScreenActivity> {

        public MainPresenterField() {
            // Field name "presenter", no tag, and MainScreenPresenter as the presenter class.
            super("presenter", null, MainScreenPresenter.class);
        }

        @Override
        public void bind(MainScreenActivity target, MvpPresenter presenter) {
            // Writes straight into the package-private field, so that field must not become
            // private.
            target.presenter = (MainScreenPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(MainScreenActivity target) {
            // Delegates to the @ProvidePresenter method, which obtains the presenter from the
            // session component.
            return target.providePresenter();
        }
    }
}
