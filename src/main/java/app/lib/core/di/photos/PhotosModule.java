/*
 * Constructs photo-area objects from dependencies that the factories pass in: a file-sync settings
 * presenter, the ElementsInteractor, and move and search presenters built on that interactor. Each
 * method calls a constructor and returns the new object, and the module holds no state. Every call
 * therefore yields a distinct instance, and none returns null.
 */
package app.lib.core.di.photos;

import cloud.rendalia.CloudFileRepository;
import cloud.rendalia.SpaceRepository;
import app.billing.state.SubscriptionPresenter;
import app.elements.usecase.ElementsInteractor;
import app.state.AppStateController;
import app.sync.errors.mapping.ErrorMapper;

import com.cysavio.secureapp.ui.photos.move.MoveFilePresenter;
import com.cysavio.secureapp.ui.photos.search.PhotoSearchPresenter;
import com.cysavio.secureapp.ui.settings.photo_sync.FileSyncSettingsPresenter;

import io.reactivex.Scheduler;

public class PhotosModule {

    FileSyncSettingsPresenter createSyncSettingsPresenter(
            SubscriptionPresenter subscriptionPresenter,
            Scheduler uiScheduler,
            ErrorMapper errorParser) {
        return new FileSyncSettingsPresenter(subscriptionPresenter, uiScheduler, errorParser);
    }

    /**
     * This interactor is an input to createMovePresenter and createPhotoSearchPresenter when their
     * factories draw it from an ElementsInteractorFactory.
     */
    ElementsInteractor createElementsInteractor(
            AppStateController stateController,
            CloudFileRepository repository,
            SpaceRepository spaceRepository,
            SubscriptionPresenter subscriptionPresenter) {
        return new ElementsInteractor(stateController, repository, spaceRepository, subscriptionPresenter);
    }

    /**
     * Arguments are forwarded in the same order to the presenter constructor.
     */
    MoveFilePresenter createMovePresenter(ElementsInteractor elementsInteractor, Scheduler uiScheduler, ErrorMapper errorParser) {
        return new MoveFilePresenter(elementsInteractor, uiScheduler, errorParser);
    }

    PhotoSearchPresenter createPhotoSearchPresenter(
            ElementsInteractor elementsInteractor,
            Scheduler uiScheduler,
            ErrorMapper errorParser) {
        return new PhotoSearchPresenter(elementsInteractor, uiScheduler, errorParser);
    }
}
