package app.drive;

import app.util.callback.Callback;

import com.google.api.client.googleapis.media.MediaHttpUploader;
import com.google.api.client.googleapis.media.MediaHttpUploaderProgressListener;

/**
 * Forwards Drive upload progress to a callback as bytes sent so far. The total size is supplied by
 * the callback's owner.
 */
public class UploadProgressListener implements MediaHttpUploaderProgressListener {

    private final Callback<Long> listener;

    UploadProgressListener(final Callback<Long> listener) {
        this.listener = listener;
    }

    @Override
    public void progressChanged(final MediaHttpUploader uploader) {
        if (uploader == null) {
            return;
        }

        // Only in-progress events are forwarded, so start and completion states produce no
        // callback.
        if (uploader.getUploadState() == MediaHttpUploader.UploadState.MEDIA_IN_PROGRESS) {
            listener.accept(uploader.getNumBytesUploaded());
        }
    }
}
