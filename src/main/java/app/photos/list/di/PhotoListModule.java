package app.photos.list.di;

import app.billing.sync.SubscriptionSync;
import app.elements.usecase.ElementsInteractor;
import app.sync.errors.mapping.ErrorMapper;

import com.cysavio.secureapp.ui.photos.list.PhotoListPresenter;

import e.a.w;

import kotlin.jvm.c.k;

/**
 * Each instance holds one path. A list for a different path needs its own module instance.
 */
public final class PhotoListModule {
    private final String path;

    public PhotoListModule(String path) {
        this.path = path;
    }

    /**
     * Every presenter built here receives the path fixed at construction, followed by the four
     * injected arguments in constructor order.
     */
    public PhotoListPresenter createPresenter(ElementsInteractor filesInteractor,
                                              SubscriptionSync subscriptionInteractor,
                                              w scheduler, ErrorMapper errorParser) {
        // All four arguments go through k.e before the presenter is created.
        k.e(filesInteractor, "filesInteractor");
        k.e(subscriptionInteractor, "subscriptionInteractor");
        k.e(scheduler, "scheduler");
        k.e(errorParser, "errorParser");
        return new PhotoListPresenter(path, filesInteractor, subscriptionInteractor, scheduler, errorParser);
    }
}
