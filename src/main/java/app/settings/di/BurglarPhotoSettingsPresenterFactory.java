package app.settings.di;

import app.security.flow.SecurityFlowPresenter;
import app.settings.remote.RemoteControlPresenter;
import app.state.AppStateController;
import app.sync.errors.mapping.ErrorMapper;

import com.cysavio.secureapp.ui.settings.burglar_photo.BurglarPhotoSettingsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

/**
 * Delegates to the given SettingsModule. The five arguments are forwarded in the same order the
 * module method declares them.
 */
public final class BurglarPhotoSettingsPresenterFactory implements Factory<BurglarPhotoSettingsPresenter> {
    public static BurglarPhotoSettingsPresenter providePresenter(
            SettingsModule instance,
            RemoteControlPresenter remoteControlPresenter,
            SecurityFlowPresenter securityFlowPresenter,
            AppStateController appStateController,
            Scheduler scheduler,
            ErrorMapper errorParser) {
        BurglarPhotoSettingsPresenter result = instance.burglarPhotoSettingsPresenter(
                remoteControlPresenter,
                securityFlowPresenter,
                appStateController,
                scheduler,
                errorParser);
        // As the message says, a null presenter must not be returned from here.
        Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
