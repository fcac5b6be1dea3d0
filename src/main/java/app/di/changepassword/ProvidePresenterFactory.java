/*
 * Dependency-injection factory that makes a ChangeMasterPasswordPresenter on every get() call. It
 * reads the PasswordPresenter, Scheduler and ErrorMapper from their providers and passes them to
 * ChangeMasterPasswordModule.createPresenter, which adds the module's enabled flag. The interactor
 * comes from whatever Provider the caller supplies, such as one backed by
 * ProvideInteractorFactory; no instance is kept between calls.
 */
package app.di.changepassword;

import app.security.flow.password.PasswordPresenter;
import app.sync.errors.mapping.ErrorMapper;

import com.cysavio.secureapp.ui.settings.password.ChangeMasterPasswordPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import io.reactivex.Scheduler;

public final class ProvidePresenterFactory implements Factory<ChangeMasterPasswordPresenter> {
    private final ChangeMasterPasswordModule module;
    private final Provider<PasswordPresenter> interactorProvider;
    private final Provider<Scheduler> schedulerProvider;
    private final Provider<ErrorMapper> errorMapperProvider;

    public ProvidePresenterFactory(ChangeMasterPasswordModule module, Provider<PasswordPresenter> interactorProvider, Provider<Scheduler> schedulerProvider, Provider<ErrorMapper> errorMapperProvider) {
        this.module = module;
        this.interactorProvider = interactorProvider;
        this.schedulerProvider = schedulerProvider;
        this.errorMapperProvider = errorMapperProvider;
    }

    @Override
    public ChangeMasterPasswordPresenter get() {
        // Reads the three providers on each call, so every presenter gets whatever interactor its
        // provider returns at that moment.
        return provideInstance(module, interactorProvider.get(), schedulerProvider.get(), errorMapperProvider.get());
    }

    public static ProvidePresenterFactory create(ChangeMasterPasswordModule module, Provider<PasswordPresenter> interactorProvider, Provider<Scheduler> schedulerProvider, Provider<ErrorMapper> errorMapperProvider) {
        // Builds the factory without resolving any dependency.
        return new ProvidePresenterFactory(module, interactorProvider, schedulerProvider, errorMapperProvider);
    }


    /**
     * Delegates to the module, which takes interactor, scheduler and mapper in that order. The
     * module must never return a null presenter, as the Preconditions.checkNotNull message states.
     */
    public static ChangeMasterPasswordPresenter provideInstance(ChangeMasterPasswordModule module,
                                                                PasswordPresenter interactor,
                                                                Scheduler scheduler,
                                                                ErrorMapper errorMapper) {
        ChangeMasterPasswordPresenter presenter = module.createPresenter(interactor, scheduler, errorMapper);
        // Throws NullPointerException with this message if the module ever returns null.
        Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
        return (ChangeMasterPasswordPresenter) presenter;
    }
}
