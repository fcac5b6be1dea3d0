package cloud.rendalia;

import cloud.zalneren.vault.Account;
import e.a.x;

public interface AuthRepository {

    e.a.b_2 verifyPassword(String password);

    void setEnabled(boolean enabled);

    int getState();

    x<Account> getAccount();

    x<Boolean> isLoggedIn();

    e.a.b_2 logout();

    /**
     * Signing in and signing up share this one entry point, chosen by the flag.
     */
    e.a.b_2 login(String username, String rawPassword, boolean signup);

}
