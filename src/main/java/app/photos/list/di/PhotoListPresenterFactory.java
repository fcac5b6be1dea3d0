package app.photos.list.di;

import app.billing.sync.SubscriptionSync;
import app.elements.usecase.ElementsInteractor;
import app.sync.errors.mapping.ErrorMapper;

import com.cysavio.secureapp.ui.photos.list.PhotoListPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

/**
 * Builds the presenter through the module passed in, so the path comes from that module instance
 * and not from this class.
 */
public final class PhotoListPresenterFactory implements Factory<PhotoListPresenter> {
    public static PhotoListPresenter providePresenter(PhotoListModule instance,
                                                      ElementsInteractor filesInteractor,
                                                      SubscriptionSync subscriptionInteractor,
                                                      Scheduler scheduler, ErrorMapper errorParser) {
        PhotoListPresenter result = instance.createPresenter(filesInteractor, subscriptionInteractor, scheduler, errorParser);
        // As the message says, this provider must not return null.
        Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
