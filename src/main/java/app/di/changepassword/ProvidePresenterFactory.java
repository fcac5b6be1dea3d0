package app.di.changepassword;

import app.security.flow.password.PasswordPresenter;
import app.sync.errors.mapping.ErrorMapper;

import com.cysavio.secureapp.ui.settings.password.ChangeMasterPasswordPresenter;

import d.a.b_2;
import d.a.d_2;

import e.a.w;

public final class ProvidePresenterFactory implements b_2<ChangeMasterPasswordPresenter> {

    /**
     * Delegates to the module, which takes interactor, scheduler and mapper in that order. The
     * module must never return a null presenter, as the d_2.c message states.
     */
    public static ChangeMasterPasswordPresenter provideInstance(ChangeMasterPasswordModule module,
                                                                PasswordPresenter interactor,
                                                                w scheduler,
                                                                ErrorMapper errorMapper) {
        ChangeMasterPasswordPresenter presenter = module.createPresenter(interactor, scheduler, errorMapper);
        d_2.c(presenter, "Cannot return null from a non-@Nullable @Provides method");
        return (ChangeMasterPasswordPresenter) presenter;
    }
}
