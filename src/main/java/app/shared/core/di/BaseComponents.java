package app.shared.core.di;

import app.auth.fingerprint.AuthGateway;
import app.billing.state.loading.FilesSyncManager;
import app.data.source.FileDataSource2;
import app.di.factory.AppLocator;
import app.security.flow.auth.AuthFlowController;
import app.sync.SyncNotifier;

import com.cysavio.secureapp.ui.common.lock.pinpad.InputPinPresenter;

/**
 * Static access to the graph objects that the lock screens and the lock monitor use. Each getter
 * forwards to AppLocator, so AppLocator.init must have run before the first call.
 */
public final class BaseComponents {

    private BaseComponents() {
    }

    public static AuthFlowController getLockInteractor() {
        return AppLocator.getReminderState();
    }

    public static InputPinPresenter getPinPadPresenter() {
        return AppLocator.getPinPadPresenter();
    }

    public static AuthGateway fingerprintAuthenticator() {
        return AppLocator.getAuthGateway();
    }

    public static FileDataSource2 getPreferences() {
        return AppLocator.getPreferences();
    }

    public static SyncNotifier notificationsDisplayer() {
        return AppLocator.getCryptoEngine();
    }

    public static FilesSyncManager<String> fileSyncInteractor() {
        return AppLocator.getCipherKey();
    }
}
