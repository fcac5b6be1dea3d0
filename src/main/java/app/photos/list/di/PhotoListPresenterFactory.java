/*
 * Adapts PhotoListModule to Dagger's Factory interface so the photo list presenter can be produced
 * on demand. The constructor or create() captures the module and one Provider for each dependency.
 * get() pulls a value from each provider and passes them, in order, to providePresenter.
 * providePresenter delegates to the module and rejects a null result. The static providePresenter
 * can also be called directly when the dependencies are already at hand.
 */
package app.photos.list.di;

import app.billing.sync.SubscriptionSync;
import app.elements.usecase.ElementsInteractor;
import app.sync.errors.mapping.ErrorMapper;

import com.cysavio.secureapp.ui.photos.list.PhotoListPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class PhotoListPresenterFactory implements Factory<PhotoListPresenter> {
    /**
     * Module holding the path, shared by every presenter this factory returns.
     */
    private final PhotoListModule module;
    private final Provider<ElementsInteractor> filesInteractorProvider;
    private final Provider<SubscriptionSync> subscriptionInteractorProvider;
    private final Provider<Scheduler> schedulerProvider;
    private final Provider<ErrorMapper> errorParserProvider;

    public PhotoListPresenterFactory(PhotoListModule module,
                                     Provider<ElementsInteractor> filesInteractorProvider,
                                     Provider<SubscriptionSync> subscriptionInteractorProvider,
                                     Provider<Scheduler> schedulerProvider,
                                     Provider<ErrorMapper> errorParserProvider) {
        this.module = module;
        this.filesInteractorProvider = filesInteractorProvider;
        this.subscriptionInteractorProvider = subscriptionInteractorProvider;
        this.schedulerProvider = schedulerProvider;
        this.errorParserProvider = errorParserProvider;
    }

    @Override
    public PhotoListPresenter get() {
        // Each call resolves all four providers again, so whether dependencies are shared depends
        // on how those providers are scoped, not on this factory. The argument order must match
        // providePresenter's parameter list.
        return providePresenter(module, filesInteractorProvider.get(), subscriptionInteractorProvider.get(),
                schedulerProvider.get(), errorParserProvider.get());
    }

    /**
     * Static counterpart of the constructor. The providers are not validated here, so a null
     * provider only fails when get() runs.
     */
    public static PhotoListPresenterFactory create(PhotoListModule module,
                                                   Provider<ElementsInteractor> filesInteractorProvider,
                                                   Provider<SubscriptionSync> subscriptionInteractorProvider,
                                                   Provider<Scheduler> schedulerProvider,
                                                   Provider<ErrorMapper> errorParserProvider) {
        return new PhotoListPresenterFactory(module, filesInteractorProvider, subscriptionInteractorProvider,
                schedulerProvider, errorParserProvider);
    }

    public static PhotoListPresenter providePresenter(PhotoListModule instance,
                                                      ElementsInteractor filesInteractor,
                                                      SubscriptionSync subscriptionInteractor,
                                                      Scheduler scheduler, ErrorMapper errorParser) {
        PhotoListPresenter result = instance.createPresenter(filesInteractor, subscriptionInteractor, scheduler, errorParser);
        // Turns a null from the module into a NullPointerException with this message instead of
        // handing null to callers.
        Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
