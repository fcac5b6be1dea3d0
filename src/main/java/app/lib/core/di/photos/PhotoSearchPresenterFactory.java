package app.lib.core.di.photos;

import app.elements.usecase.ElementsInteractor;
import app.sync.errors.mapping.ErrorMapper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.cysavio.secureapp.ui.photos.search.PhotoSearchPresenter;

import io.reactivex.Scheduler;

public final class PhotoSearchPresenterFactory implements Factory<PhotoSearchPresenter> {

    /**
     * Forwards unchanged to createPhotoSearchPresenter. A null result becomes a
     * NullPointerException carrying the message below.
     */
    public static PhotoSearchPresenter providePresenter(
            PhotosModule instance,
            ElementsInteractor elementsInteractor, Scheduler uiScheduler, ErrorMapper errorParser) {
        return Preconditions.checkNotNull(instance.createPhotoSearchPresenter(elementsInteractor, uiScheduler, errorParser),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
