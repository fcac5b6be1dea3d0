/*
 * Creates a MoveFilePresenter from an ElementsInteractor, a UI Scheduler and an ErrorMapper via
 * PhotosModule.createMovePresenter. The interactor provider may be an ElementsInteractorFactory.
 * In that case each get() builds a whole interactor, with its four collaborators, before the
 * presenter exists.
 */
package app.lib.core.di.photos;

import app.elements.usecase.ElementsInteractor;
import app.sync.errors.mapping.ErrorMapper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import com.cysavio.secureapp.ui.photos.move.MoveFilePresenter;

import io.reactivex.Scheduler;

public final class MovePresenterFactory implements Factory<MoveFilePresenter> {
    private final PhotosModule module;
    /**
     * This provider is resolved first in get(), so building the interactor happens before the
     * scheduler and mapper lookups.
     */
    private final Provider<ElementsInteractor> elementsInteractorProvider;
    private final Provider<Scheduler> uiSchedulerProvider;
    private final Provider<ErrorMapper> errorParserProvider;

    public MovePresenterFactory(PhotosModule module, Provider<ElementsInteractor> elementsInteractorProvider, Provider<Scheduler> uiSchedulerProvider, Provider<ErrorMapper> errorParserProvider) {
        this.module = module;
        this.elementsInteractorProvider = elementsInteractorProvider;
        this.uiSchedulerProvider = uiSchedulerProvider;
        this.errorParserProvider = errorParserProvider;
    }

    @Override
    public MoveFilePresenter get() {
        return providePresenter(module, elementsInteractorProvider.get(), uiSchedulerProvider.get(), errorParserProvider.get());
    }

    public static MovePresenterFactory create(PhotosModule module, Provider<ElementsInteractor> elementsInteractorProvider, Provider<Scheduler> uiSchedulerProvider, Provider<ErrorMapper> errorParserProvider) {
        return new MovePresenterFactory(module, elementsInteractorProvider, uiSchedulerProvider, errorParserProvider);
    }


    /**
     * A null from the module raises a NullPointerException with the message. Otherwise the
     * presenter is returned unchanged.
     */
    public static MoveFilePresenter providePresenter(
            PhotosModule instance,
            ElementsInteractor elementsInteractor, Scheduler uiScheduler, ErrorMapper errorParser) {
        return Preconditions.checkNotNull(instance.createMovePresenter(elementsInteractor, uiScheduler, errorParser),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
