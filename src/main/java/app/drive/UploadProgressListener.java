/*
 * Turns the Drive client's upload progress callbacks into a single-value callback of bytes sent so
 * far; GoogleDriveStorage pairs each value with the file size it already knows.
 */
package app.drive;

import app.util.callback.Callback;

import com.google.api.client.googleapis.media.MediaHttpUploader;
import com.google.api.client.googleapis.media.MediaHttpUploaderProgressListener;

public class UploadProgressListener implements MediaHttpUploaderProgressListener {

    private final Callback<Long> listener;

    /**
     * Package-private, so only code in app.drive can create one.
     */
    UploadProgressListener(final Callback<Long> listener) {
        this.listener = listener;
    }

    @Override
    public void progressChanged(final MediaHttpUploader uploader) {
        if (uploader == null) {
            return;
        }

        // In-progress and completion events are forwarded, so start states produce no
        // callback.
        if (uploader.getUploadState() == MediaHttpUploader.UploadState.MEDIA_IN_PROGRESS
                || uploader.getUploadState() == MediaHttpUploader.UploadState.MEDIA_COMPLETE) {
            // Reports the cumulative count read at the moment of the event, not the size of the
            // latest chunk.
            listener.accept(uploader.getNumBytesUploaded());
        }
    }
}
