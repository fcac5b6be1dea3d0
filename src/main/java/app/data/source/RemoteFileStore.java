package app.data.source;

/**
 * Both methods take a path string. downloadFile returns its result as a String rather than writing
 * a file.
 */
public interface RemoteFileStore {
    void uploadFile(String filePath) throws Exception;
    String downloadFile(String path) throws Exception;
}
