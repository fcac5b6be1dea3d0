package app.lib.core.di.photos.detail;

import app.elements.usecase.ElementsInteractor;
import app.billing.sync.SubscriptionSync;
import app.sync.errors.mapping.ErrorMapper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.cysavio.secureapp.ui.photos.video.DetailVideoPresenter;

import io.reactivex.Scheduler;

public final class DetailVideoPresenterFactory implements Factory<DetailVideoPresenter> {

    /**
     * Here uiScheduler comes before subscriptionSync, mirroring createDetailVideoPresenter rather
     * than the photo factory. A null result throws NullPointerException.
     */
    public static DetailVideoPresenter providePresenter(
            PhotoDetailModule instance,
            ElementsInteractor elementsInteractor,
            Scheduler uiScheduler,
            SubscriptionSync subscriptionSync,
            ErrorMapper errorParser) {
        return Preconditions.checkNotNull(instance.createDetailVideoPresenter(
                elementsInteractor, uiScheduler, subscriptionSync, errorParser),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
