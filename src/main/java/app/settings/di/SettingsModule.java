/*
 * Constructs every settings presenter from its dependencies. Each method is a plain constructor
 * call that passes its parameters through in the same order. The methods are package-private and
 * are called from the factory classes in this package, whose providePresenter methods reject a
 * null result. Most presenters share the AuthFlowController, RemoteControlPresenter, Scheduler and
 * ErrorMapper set; the burglar photo, face-down lock and general settings presenters differ.
 */
package app.settings.di;

import app.billing.sync.SubscriptionSync;
import app.security.flow.SecurityFlowPresenter;
import app.security.flow.auth.AuthFlowController;
import app.settings.remote.RemoteControlPresenter;
import app.state.AppStateController;
import app.sync.errors.mapping.ErrorMapper;
import app.task.api.TaskSource;

import com.cysavio.secureapp.ui.settings.burglar_photo.BurglarPhotoSettingsPresenter;
import com.cysavio.secureapp.ui.settings.emergency_pin.EmergencyPinSettingsPresenter;
import com.cysavio.secureapp.ui.settings.emergency_pin.change.ChangeEmergencyPinPresenter;
import com.cysavio.secureapp.ui.settings.erase_data.EraseDataSettingsPresenter;
import com.cysavio.secureapp.ui.settings.face_down_lock.FaceDownLockSettingsPresenter;
import com.cysavio.secureapp.ui.settings.general.SettingsPresenter;
import com.cysavio.secureapp.ui.settings.lock_delay.LockPresenter;
import com.cysavio.secureapp.ui.settings.pin.PinSettingsPresenter;
import com.cysavio.secureapp.ui.settings.pin.change.ChangePinPresenter;

import io.reactivex.Scheduler;

/**
 * Stateless: the class has no fields, and every method returns a newly constructed presenter.
 * Repeated calls never share an instance, and one module can back all nine factories.
 */
public class SettingsModule {
    /**
     * Takes a SecurityFlowPresenter rather than an AuthFlowController, plus an AppStateController.
     * It is the only method here that needs either of them.
     */
    BurglarPhotoSettingsPresenter burglarPhotoSettingsPresenter(
            RemoteControlPresenter remoteControlPresenter,
            SecurityFlowPresenter securityFlowPresenter,
            AppStateController appStateController,
            Scheduler scheduler,
            ErrorMapper errorParser) {
        return new BurglarPhotoSettingsPresenter(remoteControlPresenter, securityFlowPresenter,
                appStateController, scheduler, errorParser);
    }

    /**
     * Same four dependencies as changePinPresenter, in the same order, passed straight to the
     * constructor.
     */
    ChangeEmergencyPinPresenter changeEmergencyPinPresenter(
            AuthFlowController securityFlowPresenter,
            RemoteControlPresenter remoteControlPresenter,
            Scheduler scheduler,
            ErrorMapper errorParser) {
        return new ChangeEmergencyPinPresenter(securityFlowPresenter, remoteControlPresenter, scheduler, errorParser);
    }

    ChangePinPresenter changePinPresenter(
            AuthFlowController securityFlowPresenter,
            RemoteControlPresenter remoteControlPresenter,
            Scheduler scheduler,
            ErrorMapper errorParser) {
        return new ChangePinPresenter(securityFlowPresenter, remoteControlPresenter, scheduler, errorParser);
    }

    EmergencyPinSettingsPresenter emergencyPinSettingsPresenter(
            AuthFlowController securityFlowPresenter,
            RemoteControlPresenter remoteControlPresenter,
            Scheduler scheduler,
            ErrorMapper errorParser) {
        return new EmergencyPinSettingsPresenter(securityFlowPresenter, remoteControlPresenter, scheduler, errorParser);
    }

    EraseDataSettingsPresenter eraseDataSettingsPresenter(
            AuthFlowController securityFlowPresenter,
            RemoteControlPresenter remoteControlPresenter,
            Scheduler scheduler,
            ErrorMapper errorParser) {
        return new EraseDataSettingsPresenter(securityFlowPresenter, remoteControlPresenter, scheduler, errorParser);
    }

    /**
     * Needs a TaskSource in place of any auth flow dependency, and the remote control presenter
     * comes first.
     */
    FaceDownLockSettingsPresenter faceDownLockSettingsPresenter(
            RemoteControlPresenter remoteControlPresenter,
            TaskSource taskSource,
            Scheduler scheduler,
            ErrorMapper errorParser) {
        return new FaceDownLockSettingsPresenter(remoteControlPresenter, taskSource, scheduler, errorParser);
    }

    /**
     * Same dependency list and order as the emergency PIN and erase data builders.
     */
    PinSettingsPresenter pinSettingsPresenter(
            AuthFlowController securityFlowPresenter,
            RemoteControlPresenter remoteControlPresenter,
            Scheduler scheduler,
            ErrorMapper errorParser) {
        return new PinSettingsPresenter(securityFlowPresenter, remoteControlPresenter, scheduler, errorParser);
    }

    /**
     * The only builder that also needs SubscriptionSync, which is inserted between the remote
     * control presenter and the scheduler.
     */
    SettingsPresenter settingsPresenter(
            AuthFlowController securityFlowPresenter,
            RemoteControlPresenter remoteControlPresenter,
            SubscriptionSync subscriptionInteractor,
            Scheduler scheduler,
            ErrorMapper errorParser) {
        return new SettingsPresenter(securityFlowPresenter, remoteControlPresenter, subscriptionInteractor, scheduler, errorParser);
    }

    /**
     * Reverses the first two parameters relative to the PIN builders: remote control presenter,
     * then auth flow controller.
     */
    LockPresenter lockPresenter(
            RemoteControlPresenter remoteControlPresenter,
            AuthFlowController securityFlowPresenter,
            Scheduler scheduler,
            ErrorMapper errorParser) {
        return new LockPresenter(remoteControlPresenter, securityFlowPresenter, scheduler, errorParser);
    }
}
