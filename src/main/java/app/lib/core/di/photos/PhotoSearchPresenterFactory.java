/*
 * Supplies a PhotoSearchPresenter, which PhotosModule.createPhotoSearchPresenter builds from an
 * ElementsInteractor, a UI Scheduler and an ErrorMapper. It has the same shape as
 * MovePresenterFactory: the same three dependency types and the same module, but a different
 * presenter. get() resolves the providers, and the static providePresenter does the call and the
 * null check.
 */
package app.lib.core.di.photos;

import app.elements.usecase.ElementsInteractor;
import app.sync.errors.mapping.ErrorMapper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import com.cysavio.secureapp.ui.photos.search.PhotoSearchPresenter;

import io.reactivex.Scheduler;

public final class PhotoSearchPresenterFactory implements Factory<PhotoSearchPresenter> {
    private final PhotosModule module;
    /**
     * This may be an ElementsInteractorFactory, so resolving it can build a new interactor on each
     * get().
     */
    private final Provider<ElementsInteractor> elementsInteractorProvider;
    private final Provider<Scheduler> uiSchedulerProvider;
    private final Provider<ErrorMapper> errorParserProvider;

    public PhotoSearchPresenterFactory(PhotosModule module, Provider<ElementsInteractor> elementsInteractorProvider, Provider<Scheduler> uiSchedulerProvider, Provider<ErrorMapper> errorParserProvider) {
        this.module = module;
        this.elementsInteractorProvider = elementsInteractorProvider;
        this.uiSchedulerProvider = uiSchedulerProvider;
        this.errorParserProvider = errorParserProvider;
    }

    @Override
    public PhotoSearchPresenter get() {
        // Arguments resolve left to right: interactor, then scheduler, then mapper. A throwing
        // provider stops the rest.
        return providePresenter(module, elementsInteractorProvider.get(), uiSchedulerProvider.get(), errorParserProvider.get());
    }

    public static PhotoSearchPresenterFactory create(PhotosModule module, Provider<ElementsInteractor> elementsInteractorProvider, Provider<Scheduler> uiSchedulerProvider, Provider<ErrorMapper> errorParserProvider) {
        return new PhotoSearchPresenterFactory(module, elementsInteractorProvider, uiSchedulerProvider, errorParserProvider);
    }


    /**
     * The order here (interactor, scheduler, mapper) is the order that both the module method and
     * the presenter constructor use. A null result throws a NullPointerException with the message.
     */
    public static PhotoSearchPresenter providePresenter(
            PhotosModule instance,
            ElementsInteractor elementsInteractor, Scheduler uiScheduler, ErrorMapper errorParser) {
        return Preconditions.checkNotNull(instance.createPhotoSearchPresenter(elementsInteractor, uiScheduler, errorParser),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
