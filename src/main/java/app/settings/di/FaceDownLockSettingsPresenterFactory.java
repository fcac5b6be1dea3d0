/*
 * Supplies the face-down lock settings presenter via SettingsModule.faceDownLockSettingsPresenter.
 * get() resolves the remote control presenter, task source, scheduler and error mapper providers
 * in that order. It hands them with the module to providePresenter, which delegates and rejects a
 * null result. It is the only settings factory here that needs a TaskSource and takes neither an
 * AuthFlowController nor a SecurityFlowPresenter.
 */
package app.settings.di;

import app.settings.remote.RemoteControlPresenter;
import app.sync.errors.mapping.ErrorMapper;
import app.task.api.TaskSource;

import com.cysavio.secureapp.ui.settings.face_down_lock.FaceDownLockSettingsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import io.reactivex.Scheduler;

public final class FaceDownLockSettingsPresenterFactory implements Factory<FaceDownLockSettingsPresenter> {
    private final SettingsModule module;
    private final Provider<RemoteControlPresenter> remoteControlPresenterProvider;
    /**
     * Provider of the TaskSource passed as the module method's second argument.
     */
    private final Provider<TaskSource> taskSourceProvider;
    private final Provider<Scheduler> schedulerProvider;
    private final Provider<ErrorMapper> errorParserProvider;

    public FaceDownLockSettingsPresenterFactory(SettingsModule module, Provider<RemoteControlPresenter> remoteControlPresenterProvider, Provider<TaskSource> taskSourceProvider, Provider<Scheduler> schedulerProvider, Provider<ErrorMapper> errorParserProvider) {
        this.module = module;
        this.remoteControlPresenterProvider = remoteControlPresenterProvider;
        this.taskSourceProvider = taskSourceProvider;
        this.schedulerProvider = schedulerProvider;
        this.errorParserProvider = errorParserProvider;
    }

    @Override
    public FaceDownLockSettingsPresenter get() {
        // Providers are resolved on every call, and the module builds a fresh presenter each time.
        return providePresenter(module, remoteControlPresenterProvider.get(), taskSourceProvider.get(), schedulerProvider.get(), errorParserProvider.get());
    }

    /**
     * Static counterpart of the constructor. Nothing is resolved or validated until get().
     */
    public static FaceDownLockSettingsPresenterFactory create(SettingsModule module, Provider<RemoteControlPresenter> remoteControlPresenterProvider, Provider<TaskSource> taskSourceProvider, Provider<Scheduler> schedulerProvider, Provider<ErrorMapper> errorParserProvider) {
        return new FaceDownLockSettingsPresenterFactory(module, remoteControlPresenterProvider, taskSourceProvider, schedulerProvider, errorParserProvider);
    }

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
        // A null from the module surfaces here as a NullPointerException with this message.
        Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
