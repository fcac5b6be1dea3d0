/*
 * Carries one file path and injects it as the first constructor argument of the photo, video and
 * properties presenters. The factories supply the remaining dependencies. The path is final and
 * unchecked, so a null path reaches each presenter as it is.
 */
package app.lib.core.di.photos.detail;

import app.elements.usecase.ElementsInteractor;
import app.billing.sync.SubscriptionSync;
import app.sync.errors.mapping.ErrorMapper;

import com.cysavio.secureapp.ui.photos.detail.DetailPhotoPresenter;
import com.cysavio.secureapp.ui.photos.properties.FilePropertiesPresenter;
import com.cysavio.secureapp.ui.photos.video.DetailVideoPresenter;

import io.reactivex.Scheduler;

public class PhotoDetailModule {

    /**
     * All three create methods share this value, so presenters from one module instance refer to
     * the same file.
     */
    private final String path;

    public PhotoDetailModule(String path) {
        this.path = path;
    }

    DetailPhotoPresenter createDetailPhotoPresenter(
            ElementsInteractor elementsInteractor,
            SubscriptionSync subscriptionSync,
            Scheduler uiScheduler,
            ErrorMapper errorParser) {
        return new DetailPhotoPresenter(path, elementsInteractor, subscriptionSync, uiScheduler, errorParser);
    }

    DetailVideoPresenter createDetailVideoPresenter(
            ElementsInteractor elementsInteractor,
            Scheduler uiScheduler,
            SubscriptionSync subscriptionSync,
            ErrorMapper errorParser) {
        // The parameters list the scheduler before the sync, but the presenter constructor
        // receives the sync first.
        return new DetailVideoPresenter(path, elementsInteractor, subscriptionSync, uiScheduler, errorParser);
    }

    FilePropertiesPresenter createFilePropertiesPresenter(
            ElementsInteractor elementsInteractor,
            Scheduler uiScheduler,
            ErrorMapper errorParser) {
        return new FilePropertiesPresenter(path, elementsInteractor, uiScheduler, errorParser);
    }
}
