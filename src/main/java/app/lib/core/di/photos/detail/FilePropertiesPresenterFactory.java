package app.lib.core.di.photos.detail;

import app.elements.usecase.ElementsInteractor;
import app.sync.errors.mapping.ErrorMapper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.cysavio.secureapp.ui.photos.properties.FilePropertiesPresenter;

import io.reactivex.Scheduler;

public final class FilePropertiesPresenterFactory implements Factory<FilePropertiesPresenter> {

    /**
     * Unlike the photo and video presenters, this one needs no SubscriptionSync. A null from the
     * module throws NullPointerException.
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
