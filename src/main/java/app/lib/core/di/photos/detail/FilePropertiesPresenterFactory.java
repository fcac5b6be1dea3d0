/*
 * Supplies a FilePropertiesPresenter for the path in its PhotoDetailModule, built from an
 * ElementsInteractor, a UI Scheduler and an ErrorMapper. It is the detail factory that needs no
 * SubscriptionSync. get() resolves the three providers and calls the static providePresenter,
 * which delegates to createFilePropertiesPresenter and rejects null.
 */
package app.lib.core.di.photos.detail;

import app.elements.usecase.ElementsInteractor;
import app.sync.errors.mapping.ErrorMapper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import com.cysavio.secureapp.ui.photos.properties.FilePropertiesPresenter;

import io.reactivex.Scheduler;

public final class FilePropertiesPresenterFactory implements Factory<FilePropertiesPresenter> {
    private final PhotoDetailModule module;
    private final Provider<ElementsInteractor> elementsInteractorProvider;
    private final Provider<Scheduler> uiSchedulerProvider;
    private final Provider<ErrorMapper> errorParserProvider;

    public FilePropertiesPresenterFactory(PhotoDetailModule module, Provider<ElementsInteractor> elementsInteractorProvider, Provider<Scheduler> uiSchedulerProvider, Provider<ErrorMapper> errorParserProvider) {
        this.module = module;
        this.elementsInteractorProvider = elementsInteractorProvider;
        this.uiSchedulerProvider = uiSchedulerProvider;
        this.errorParserProvider = errorParserProvider;
    }

    @Override
    public FilePropertiesPresenter get() {
        // The interactor is resolved first, then the scheduler, then the mapper. A throwing
        // provider stops the rest.
        return providePresenter(module, elementsInteractorProvider.get(), uiSchedulerProvider.get(), errorParserProvider.get());
    }

    public static FilePropertiesPresenterFactory create(PhotoDetailModule module, Provider<ElementsInteractor> elementsInteractorProvider, Provider<Scheduler> uiSchedulerProvider, Provider<ErrorMapper> errorParserProvider) {
        return new FilePropertiesPresenterFactory(module, elementsInteractorProvider, uiSchedulerProvider, errorParserProvider);
    }


    /**
     * Arguments pass to the module unchanged, and the module adds its path in front when building
     * the presenter. A null result throws a NullPointerException with the message.
     */
    public static FilePropertiesPresenter providePresenter(
            PhotoDetailModule instance,
            ElementsInteractor elementsInteractor,
            Scheduler uiScheduler,
            ErrorMapper errorParser) {
        return Preconditions.checkNotNull(instance.createFilePropertiesPresenter(elementsInteractor, uiScheduler, errorParser),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
