package app.lib.core.di.photos;

import app.elements.usecase.ElementsInteractor;
import app.sync.errors.mapping.ErrorMapper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.cysavio.secureapp.ui.photos.move.MoveFilePresenter;

import io.reactivex.Scheduler;

public final class MovePresenterFactory implements Factory<MoveFilePresenter> {

    /**
     * Forwards unchanged to createMovePresenter. A null result becomes a NullPointerException
     * carrying the message below.
     */
    public static MoveFilePresenter providePresenter(
            PhotosModule instance,
            ElementsInteractor elementsInteractor, Scheduler uiScheduler, ErrorMapper errorParser) {
        return Preconditions.checkNotNull(instance.createMovePresenter(elementsInteractor, uiScheduler, errorParser),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
