package app.settings.di;

import app.settings.remote.RemoteControlPresenter;
import app.sync.errors.mapping.ErrorMapper;
import app.task.api.TaskSource;

import com.cysavio.secureapp.ui.settings.face_down_lock.FaceDownLockSettingsPresenter;

import d.a.b_2;
import d.a.d_2;

import e.a.w;

/**
 * Delegates to the module. The TaskSource sits between the remote control presenter and the
 * scheduler, matching the module method.
 */
public final class FaceDownLockSettingsPresenterFactory implements b_2<FaceDownLockSettingsPresenter> {
    public static FaceDownLockSettingsPresenter providePresenter(
            SettingsModule instance,
            RemoteControlPresenter remoteControlPresenter,
            TaskSource taskSource,
            w scheduler,
            ErrorMapper errorParser) {
        FaceDownLockSettingsPresenter result = instance.faceDownLockSettingsPresenter(
                remoteControlPresenter,
                taskSource,
                scheduler,
                errorParser);
        // As the message says, this provider must not return null.
        d_2.c(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
