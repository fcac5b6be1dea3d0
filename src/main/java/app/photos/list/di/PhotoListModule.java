/*
 * Builds the photo list presenter from a path fixed when the module is constructed plus four
 * injected collaborators, and checks each collaborator for null first. The path is stored once and
 * reused, so every presenter this module creates gets the same path.
 */
package app.photos.list.di;

import app.billing.sync.SubscriptionSync;
import app.elements.usecase.ElementsInteractor;
import app.sync.errors.mapping.ErrorMapper;

import com.cysavio.secureapp.ui.photos.list.PhotoListPresenter;

import io.reactivex.Scheduler;

import kotlin.jvm.internal.Intrinsics;

public final class PhotoListModule {
    /**
     * Set once in the constructor and passed to every presenter. Unlike the other arguments, it is
     * not null-checked here.
     */
    private final String path;

    public PhotoListModule(String path) {
        this.path = path;
    }

    public PhotoListPresenter createPresenter(ElementsInteractor filesInteractor,
                                              SubscriptionSync subscriptionInteractor,
                                              Scheduler scheduler, ErrorMapper errorParser) {
        // All four arguments go through Intrinsics.checkNotNullParameter before the presenter is created.
        Intrinsics.checkNotNullParameter(filesInteractor, "filesInteractor");
        Intrinsics.checkNotNullParameter(subscriptionInteractor, "subscriptionInteractor");
        Intrinsics.checkNotNullParameter(scheduler, "scheduler");
        Intrinsics.checkNotNullParameter(errorParser, "errorParser");
        return new PhotoListPresenter(path, filesInteractor, subscriptionInteractor, scheduler, errorParser);
    }
}
