package app.lib.core.di.photos;

import app.billing.state.SubscriptionPresenter;
import app.sync.errors.mapping.ErrorMapper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.cysavio.secureapp.ui.settings.photo_sync.FileSyncSettingsPresenter;

import io.reactivex.Scheduler;

public final class FileSyncSettingsPresenterFactory implements Factory<FileSyncSettingsPresenter> {

    /**
     * Passes its arguments through in the same order. A null from createSyncSettingsPresenter
     * throws NullPointerException with the message below.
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
