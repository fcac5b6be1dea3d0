/*
 * Provides the file-sync settings presenter from a subscription presenter, a UI scheduler and an
 * error mapper. get() draws each dependency from its provider and calls the static
 * providePresenter. That method delegates to PhotosModule.createSyncSettingsPresenter and turns a
 * null result into a NullPointerException. Unlike the other photo presenters here, it takes no
 * ElementsInteractor.
 */
package app.lib.core.di.photos;

import app.billing.state.SubscriptionPresenter;
import app.sync.errors.mapping.ErrorMapper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import com.cysavio.secureapp.ui.settings.photo_sync.FileSyncSettingsPresenter;

import io.reactivex.Scheduler;

public final class FileSyncSettingsPresenterFactory implements Factory<FileSyncSettingsPresenter> {
    private final PhotosModule module;
    private final Provider<SubscriptionPresenter> subscriptionPresenterProvider;
    /**
     * This is an RxJava Scheduler. Which thread it targets is decided by whatever provider is
     * passed to the constructor.
     */
    private final Provider<Scheduler> uiSchedulerProvider;
    private final Provider<ErrorMapper> errorParserProvider;

    public FileSyncSettingsPresenterFactory(PhotosModule module, Provider<SubscriptionPresenter> subscriptionPresenterProvider, Provider<Scheduler> uiSchedulerProvider, Provider<ErrorMapper> errorParserProvider) {
        this.module = module;
        this.subscriptionPresenterProvider = subscriptionPresenterProvider;
        this.uiSchedulerProvider = uiSchedulerProvider;
        this.errorParserProvider = errorParserProvider;
    }

    @Override
    public FileSyncSettingsPresenter get() {
        // Each call fetches the dependencies again from the providers. The factory keeps no
        // reference to the presenter it returns.
        return providePresenter(module, subscriptionPresenterProvider.get(), uiSchedulerProvider.get(), errorParserProvider.get());
    }

    public static FileSyncSettingsPresenterFactory create(PhotosModule module, Provider<SubscriptionPresenter> subscriptionPresenterProvider, Provider<Scheduler> uiSchedulerProvider, Provider<ErrorMapper> errorParserProvider) {
        return new FileSyncSettingsPresenterFactory(module, subscriptionPresenterProvider, uiSchedulerProvider, errorParserProvider);
    }


    /**
     * Parameters pass to the module in the order received, which is also the order the presenter
     * constructor takes them.
     */
    public static FileSyncSettingsPresenter providePresenter(
            PhotosModule instance,
            SubscriptionPresenter subscriptionPresenter,
            Scheduler uiScheduler,
            ErrorMapper errorParser) {
        return Preconditions.checkNotNull(instance.createSyncSettingsPresenter(subscriptionPresenter, uiScheduler, errorParser),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
