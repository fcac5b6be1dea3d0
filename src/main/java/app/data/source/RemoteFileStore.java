package app.data.source;

/**
 * The cloud account behind an access token: revoking the token, reading the account's email.
 */
public interface RemoteFileStore {
    void revokeToken(String accessToken) throws Exception;
    String getAccountEmail(String accessToken) throws Exception;
}
