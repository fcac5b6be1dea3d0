/*
 * Turns the Drive client's download progress callbacks into a two-value callback of bytes received
 * and estimated total size, reporting only while media is in progress.
 */
package app.drive;

import app.util.callback.BiCallback;

import com.google.api.client.googleapis.media.MediaHttpDownloader;
import com.google.api.client.googleapis.media.MediaHttpDownloaderProgressListener;

public class DownloadProgressListener implements MediaHttpDownloaderProgressListener {

    private final BiCallback<Long, Long> listener;

    DownloadProgressListener(final BiCallback<Long, Long> listener) {
        this.listener = listener;
    }

    @Override
    public void progressChanged(final MediaHttpDownloader downloader) {
        if (downloader == null) {
            return;
        }

        if (downloader.getDownloadState() == MediaHttpDownloader.DownloadState.MEDIA_IN_PROGRESS) {
            final long bytes = downloader.getNumBytesDownloaded();
            // Total is estimated from bytes and fraction done, e.g. 500 bytes at progress 0.25
            // gives 2000.
            listener.accept(bytes, (long) (bytes / downloader.getProgress()));
        }
    }
}
