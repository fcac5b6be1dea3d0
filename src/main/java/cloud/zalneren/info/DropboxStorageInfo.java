/*
 * Holds a Dropbox account's uid, access token and email as immutable fields, with getters for the
 * token and email only.
 */
package cloud.zalneren.info;

public class DropboxStorageInfo {
    private final String uid;
    private final String accessToken;
    private final String email;

    public DropboxStorageInfo(final String uid, final String accessToken, final String email) {
        this.uid = uid;
        this.accessToken = accessToken;
        this.email = email;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getEmail() {
        return email;
    }

    @Override
    public String toString() {
        return "DropboxStorageInfo{" +
                "uid='" + uid + '\'' +
                ", accessToken='" + accessToken + '\'' +
                ", email='" + email + '\'' +
                '}';
    }
}
