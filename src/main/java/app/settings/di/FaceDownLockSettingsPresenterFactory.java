package app.settings.di;

import app.settings.remote.RemoteControlPresenter;
import app.sync.errors.mapping.ErrorMapper;
import app.task.api.TaskSource;

import com.cysavio.secureapp.ui.settings.face_down_lock.FaceDownLockSettingsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

/**
 * Delegates to the module. The TaskSource sits between the remote control presenter and the
 * scheduler, matching the module method.
 */
public final class FaceDownLockSettingsPresenterFactory implements Factory<FaceDownLockSettingsPresenter> {
    public static FaceDownLockSettingsPresenter providePresenter(
            SettingsModule instance,
            RemoteControlPresenter remoteControlPresenter,
            TaskSource taskSource,
            Scheduler scheduler,
            ErrorMapper errorParser) {
        FaceDownLockSettingsPresenter result = instance.faceDownLockSettingsPresenter(
                remoteControlPresenter,
                taskSource,
                scheduler,
                errorParser);
        // As the message says, this provider must not return null.
        Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
