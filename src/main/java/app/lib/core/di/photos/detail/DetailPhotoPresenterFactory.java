/*
 * Supplies a DetailPhotoPresenter for one file path. The path is not a dependency here: it lives
 * in the PhotoDetailModule given at construction, so one factory keeps producing presenters for
 * that path. get() resolves the interactor, subscription sync, UI scheduler and error mapper
 * providers. It passes them to the static providePresenter, which calls createDetailPhotoPresenter
 * and rejects null.
 */
package app.lib.core.di.photos.detail;

import app.elements.usecase.ElementsInteractor;
import app.billing.sync.SubscriptionSync;
import app.sync.errors.mapping.ErrorMapper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import com.cysavio.secureapp.ui.photos.detail.DetailPhotoPresenter;

import io.reactivex.Scheduler;

public final class DetailPhotoPresenterFactory implements Factory<DetailPhotoPresenter> {
    /**
     * This field is final, so the path it carries stays fixed for the factory's lifetime.
     */
    private final PhotoDetailModule module;
    private final Provider<ElementsInteractor> elementsInteractorProvider;
    private final Provider<SubscriptionSync> subscriptionSyncProvider;
    private final Provider<Scheduler> uiSchedulerProvider;
    private final Provider<ErrorMapper> errorParserProvider;

    public DetailPhotoPresenterFactory(PhotoDetailModule module, Provider<ElementsInteractor> elementsInteractorProvider, Provider<SubscriptionSync> subscriptionSyncProvider, Provider<Scheduler> uiSchedulerProvider, Provider<ErrorMapper> errorParserProvider) {
        this.module = module;
        this.elementsInteractorProvider = elementsInteractorProvider;
        this.subscriptionSyncProvider = subscriptionSyncProvider;
        this.uiSchedulerProvider = uiSchedulerProvider;
        this.errorParserProvider = errorParserProvider;
    }

    @Override
    public DetailPhotoPresenter get() {
        // Providers resolve left to right: interactor, sync, scheduler, mapper. A throwing
        // provider stops the later lookups.
        return providePresenter(module, elementsInteractorProvider.get(), subscriptionSyncProvider.get(), uiSchedulerProvider.get(), errorParserProvider.get());
    }

    public static DetailPhotoPresenterFactory create(PhotoDetailModule module, Provider<ElementsInteractor> elementsInteractorProvider, Provider<SubscriptionSync> subscriptionSyncProvider, Provider<Scheduler> uiSchedulerProvider, Provider<ErrorMapper> errorParserProvider) {
        return new DetailPhotoPresenterFactory(module, elementsInteractorProvider, subscriptionSyncProvider, uiSchedulerProvider, errorParserProvider);
    }


    /**
     * This order (interactor, sync, scheduler, mapper) matches the module method. The module then
     * puts the path first for the presenter constructor. A null result becomes a
     * NullPointerException with the message.
     */
    public static DetailPhotoPresenter providePresenter(
            PhotoDetailModule instance,
            ElementsInteractor elementsInteractor,
            SubscriptionSync subscriptionSync,
            Scheduler uiScheduler,
            ErrorMapper errorParser) {
        return Preconditions.checkNotNull(instance.createDetailPhotoPresenter(
                elementsInteractor, subscriptionSync, uiScheduler, errorParser),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
