/*
 * Gives access to the ChangeMasterPasswordPresenter its implementation builds.
 */
package app.di.changepassword;

import com.cysavio.secureapp.ui.settings.password.ChangeMasterPasswordPresenter;

public interface ChangeMasterPasswordComponent {
    ChangeMasterPasswordPresenter getPresenter();
}
