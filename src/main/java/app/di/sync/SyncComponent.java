/*
 * Exposes the three sync-screen presenters its implementation builds: the set-master-password,
 * Dropbox login and sync setup presenters.
 */
package app.di.sync;

import com.cysavio.secureapp.ui.sync.dropbox.login_dialog.DropboxLoginPresenter;
import com.cysavio.secureapp.ui.sync.password.SetMasterPasswordPresenter;
import com.cysavio.secureapp.ui.sync.setup.SyncPresenter;

public interface SyncComponent {
    SetMasterPasswordPresenter getSetMasterPasswordPresenter();

    DropboxLoginPresenter getDropboxLoginPresenter();

    SyncPresenter getSyncPresenter();
}
