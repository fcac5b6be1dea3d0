/*
 * Declares the accessors through which settings screens obtain their presenters, one per presenter
 * type, plus a factory method for the change master password subcomponent. Each presenter accessor
 * is backed by a SettingsModule method and a matching factory class in this package.
 */
package app.settings.di;

import app.di.changepassword.ChangeMasterPasswordComponent;
import app.di.changepassword.ChangeMasterPasswordModule;

import com.cysavio.secureapp.ui.settings.burglar_photo.BurglarPhotoSettingsPresenter;
import com.cysavio.secureapp.ui.settings.emergency_pin.EmergencyPinSettingsPresenter;
import com.cysavio.secureapp.ui.settings.emergency_pin.change.ChangeEmergencyPinPresenter;
import com.cysavio.secureapp.ui.settings.erase_data.EraseDataSettingsPresenter;
import com.cysavio.secureapp.ui.settings.face_down_lock.FaceDownLockSettingsPresenter;
import com.cysavio.secureapp.ui.settings.general.SettingsPresenter;
import com.cysavio.secureapp.ui.settings.lock_delay.LockPresenter;
import com.cysavio.secureapp.ui.settings.pin.PinSettingsPresenter;
import com.cysavio.secureapp.ui.settings.pin.change.ChangePinPresenter;

public interface SettingsComponent {
    PinSettingsPresenter pinSettingsPresenter();

    EraseDataSettingsPresenter eraseDataSettingsPresenter();

    FaceDownLockSettingsPresenter faceDownLockSettingsPresenter();

    LockPresenter lockPresenter();

    SettingsPresenter settingsPresenter();

    /**
     * Unlike the other members, this takes a module argument and returns a child component rather
     * than a presenter. The caller must supply the ChangeMasterPasswordModule.
     */
    ChangeMasterPasswordComponent lockSubcomponent(ChangeMasterPasswordModule module);

    EmergencyPinSettingsPresenter emergencyPinSettingsPresenter();

    ChangePinPresenter changePinPresenter();

    BurglarPhotoSettingsPresenter burglarPhotoSettingsPresenter();

    ChangeEmergencyPinPresenter changeEmergencyPinPresenter();
}
