package app.photos.list.di;

import app.billing.sync.SubscriptionSync;
import app.elements.usecase.ElementsInteractor;
import app.sync.errors.mapping.ErrorMapper;

import com.cysavio.secureapp.ui.photos.list.PhotoListPresenter;

import d.a.b_2;
import d.a.d_2;

import e.a.w;

/**
 * Builds the presenter through the module passed in, so the path comes from that module instance
 * and not from this class.
 */
public final class PhotoListPresenterFactory implements b_2<PhotoListPresenter> {
    public static PhotoListPresenter providePresenter(PhotoListModule instance,
                                                      ElementsInteractor filesInteractor,
                                                      SubscriptionSync subscriptionInteractor,
                                                      w scheduler, ErrorMapper errorParser) {
        PhotoListPresenter result = instance.createPresenter(filesInteractor, subscriptionInteractor, scheduler, errorParser);
        // As the message says, this provider must not return null.
        d_2.c(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
