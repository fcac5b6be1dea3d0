package cloud.rendalia;

import io.reactivex.Completable;
import cloud.zalneren.vault.Account;
import io.reactivex.Single;

public interface AuthRepository {

    Completable verifyPassword(String password);

    void setEnabled(boolean enabled);

    int getState();

    Single<Account> getAccount();

    Single<Boolean> isLoggedIn();

    Completable logout();

    /**
     * Signing in and signing up share this one entry point, chosen by the flag.
     */
    Completable login(String username, String rawPassword, boolean signup);

}
