/*
 * Builds an ElementsInteractor from four collaborators: an app state controller, a cloud file
 * repository, a space repository and a subscription presenter. The move, search and photo-detail
 * presenter factories take this interactor type as an input. Each get() resolves the four
 * providers and hands them to the static provideElementsInteractor. That method calls
 * PhotosModule.createElementsInteractor and refuses a null result.
 */
package app.lib.core.di.photos;

import cloud.rendalia.CloudFileRepository;
import cloud.rendalia.SpaceRepository;
import app.billing.state.SubscriptionPresenter;
import app.elements.usecase.ElementsInteractor;
import app.state.AppStateController;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ElementsInteractorFactory implements Factory<ElementsInteractor> {

    private final PhotosModule module;
    private final Provider<AppStateController> stateControllerProvider;
    private final Provider<CloudFileRepository> repositoryProvider;
    private final Provider<SpaceRepository> spaceRepositoryProvider;
    private final Provider<SubscriptionPresenter> subscriptionPresenterProvider;

    /**
     * References are stored without checks. Their order here matches the argument order that get()
     * later uses.
     */
    public ElementsInteractorFactory(PhotosModule module, Provider<AppStateController> stateControllerProvider,
                                     Provider<CloudFileRepository> repositoryProvider, Provider<SpaceRepository> spaceRepositoryProvider,
                                     Provider<SubscriptionPresenter> subscriptionPresenterProvider) {
        this.module = module;
        this.stateControllerProvider = stateControllerProvider;
        this.repositoryProvider = repositoryProvider;
        this.spaceRepositoryProvider = spaceRepositoryProvider;
        this.subscriptionPresenterProvider = subscriptionPresenterProvider;
    }

    public static ElementsInteractorFactory create(PhotosModule module, Provider<AppStateController> stateControllerProvider,
                                                  Provider<CloudFileRepository> repositoryProvider, Provider<SpaceRepository> spaceRepositoryProvider,
                                                  Provider<SubscriptionPresenter> subscriptionPresenterProvider) {
        return new ElementsInteractorFactory(module, stateControllerProvider, repositoryProvider, spaceRepositoryProvider, subscriptionPresenterProvider);
    }

    /**
     * The shown createElementsInteractor ends in a constructor call, so this check passes for it.
     * A null return would become a NullPointerException carrying the message.
     */
    public static ElementsInteractor provideElementsInteractor(PhotosModule instance, AppStateController stateController,
                                                               CloudFileRepository repository, SpaceRepository spaceRepository, SubscriptionPresenter subscriptionPresenter) {
        return Preconditions.checkNotNull(instance.createElementsInteractor(stateController, repository, spaceRepository, subscriptionPresenter),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ElementsInteractor get() {
        // Providers are evaluated left to right, so the state controller is resolved first. An
        // exception from any provider aborts the call before the module is reached.
        return provideElementsInteractor(module, stateControllerProvider.get(), repositoryProvider.get(), spaceRepositoryProvider.get(), subscriptionPresenterProvider.get());
    }
}
