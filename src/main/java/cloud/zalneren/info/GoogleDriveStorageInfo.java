/*
 * Holds a Google Drive account's uid and email as immutable fields; only email has a getter, while
 * toString shows both.
 */
package cloud.zalneren.info;

public class GoogleDriveStorageInfo {
    private final String uid;
    private final String email;

    public GoogleDriveStorageInfo(final String uid, final String email) {
        this.uid = uid;
        this.email = email;
    }

    public String getEmail() {
        return email;
    }

    @Override
    public String toString() {
        return "GoogleDriveStorageInfo{" +
                "uid='" + uid + '\'' +
                ", email='" + email + '\'' +
                '}';
    }
}
