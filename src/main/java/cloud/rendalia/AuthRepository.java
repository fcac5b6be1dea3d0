/*
 * Declares authentication operations: Completable login, logout and password checks, Single reads
 * of account and signed-in status, and synchronous enabled and state accessors, with login's
 * signup flag choosing registration.
 */
package cloud.rendalia;

import io.reactivex.Completable;
import app.photos.media.element.EraseStatus;
import io.reactivex.Single;

public interface AuthRepository {

    Completable verifyPassword(String password);

    void setEnabled(boolean enabled);

    int getState();

    Single<EraseStatus> getAccount();

    Single<Boolean> isLoggedIn();

    Completable logout();

    Completable login(String username, String rawPassword, boolean signup);

}
