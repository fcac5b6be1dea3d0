/*
 * Supplies a DetailVideoPresenter for the path held in its PhotoDetailModule, from an
 * ElementsInteractor, a UI Scheduler, a SubscriptionSync and an ErrorMapper. Its parameters list
 * the scheduler before the subscription sync, the reverse of DetailPhotoPresenterFactory. The
 * constructor, create, get, providePresenter and createDetailVideoPresenter all keep this order.
 * The module swaps the two back when it calls the presenter constructor.
 */
package app.lib.core.di.photos.detail;

import app.elements.usecase.ElementsInteractor;
import app.billing.sync.SubscriptionSync;
import app.sync.errors.mapping.ErrorMapper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import com.cysavio.secureapp.ui.photos.video.DetailVideoPresenter;

import io.reactivex.Scheduler;

public final class DetailVideoPresenterFactory implements Factory<DetailVideoPresenter> {
    private final PhotoDetailModule module;
    private final Provider<ElementsInteractor> elementsInteractorProvider;
    private final Provider<Scheduler> uiSchedulerProvider;
    private final Provider<SubscriptionSync> subscriptionSyncProvider;
    private final Provider<ErrorMapper> errorParserProvider;

    /**
     * The scheduler provider is third and the sync provider fourth. Their types differ, so passing
     * them the other way round would not compile.
     */
    public DetailVideoPresenterFactory(PhotoDetailModule module, Provider<ElementsInteractor> elementsInteractorProvider, Provider<Scheduler> uiSchedulerProvider, Provider<SubscriptionSync> subscriptionSyncProvider, Provider<ErrorMapper> errorParserProvider) {
        this.module = module;
        this.elementsInteractorProvider = elementsInteractorProvider;
        this.uiSchedulerProvider = uiSchedulerProvider;
        this.subscriptionSyncProvider = subscriptionSyncProvider;
        this.errorParserProvider = errorParserProvider;
    }

    @Override
    public DetailVideoPresenter get() {
        // Providers resolve left to right, so the scheduler is obtained before the subscription
        // sync here.
        return providePresenter(module, elementsInteractorProvider.get(), uiSchedulerProvider.get(), subscriptionSyncProvider.get(), errorParserProvider.get());
    }

    public static DetailVideoPresenterFactory create(PhotoDetailModule module, Provider<ElementsInteractor> elementsInteractorProvider, Provider<Scheduler> uiSchedulerProvider, Provider<SubscriptionSync> subscriptionSyncProvider, Provider<ErrorMapper> errorParserProvider) {
        return new DetailVideoPresenterFactory(module, elementsInteractorProvider, uiSchedulerProvider, subscriptionSyncProvider, errorParserProvider);
    }


    /**
     * A null from createDetailVideoPresenter raises a NullPointerException carrying the message.
     * Otherwise the presenter is returned as built.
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
