package app.lib.core.di.photos.detail;

import app.elements.usecase.ElementsInteractor;
import app.billing.sync.SubscriptionSync;
import app.sync.errors.mapping.ErrorMapper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.cysavio.secureapp.ui.photos.detail.DetailPhotoPresenter;

import io.reactivex.Scheduler;

public final class DetailPhotoPresenterFactory implements Factory<DetailPhotoPresenter> {

    /**
     * The argument order matches createDetailPhotoPresenter, with subscriptionSync before
     * uiScheduler. A null result throws NullPointerException with this message.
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
