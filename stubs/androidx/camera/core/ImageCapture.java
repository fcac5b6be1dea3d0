// Stand-in for androidx.camera.core.ImageCapture of CameraX (camera-core), a device library that no
// registry here serves. Written from its callers (InputPinFragment, EmptyCaptureCallback): the stand-in
// camera takes a plain picture, a small solid-colour JPEG, writes it to the requested output file and
// reports it to the callback through the given executor. A use case that is not bound to a camera
// (see ProcessCameraProvider.bindToLifecycle) reports an error instead, as does a failed write.
package androidx.camera.core;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.Executor;

public final class ImageCapture {

    public static final int ERROR_FILE_IO = 1;
    public static final int ERROR_CAMERA_CLOSED = 3;

    private static final int PICTURE_WIDTH = 64;
    private static final int PICTURE_HEIGHT = 48;

    private volatile CameraSelector camera;

    private ImageCapture() {
    }

    /**
     * Stand-in wiring, called by ProcessCameraProvider when it binds (a selector) or unbinds (null)
     * this use case.
     */
    public void setBoundCamera(CameraSelector camera) {
        this.camera = camera;
    }

    public void takePicture(OutputFileOptions outputFileOptions, Executor executor, OnImageSavedCallback callback) {
        if (camera == null) {
            executor.execute(() -> callback.onError(new ImageCaptureException(ERROR_CAMERA_CLOSED, "Not bound to a camera", null)));
            return;
        }
        final File file = outputFileOptions.file;
        final Bitmap picture = Bitmap.createBitmap(PICTURE_WIDTH, PICTURE_HEIGHT, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.DKGRAY);
        try (OutputStream out = new FileOutputStream(file)) {
            if (!picture.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                throw new IOException("JPEG encoding failed");
            }
        } catch (IOException e) {
            executor.execute(() -> callback.onError(new ImageCaptureException(ERROR_FILE_IO, "Failed to write " + file, e)));
            return;
        } finally {
            picture.recycle();
        }
        final OutputFileResults results = new OutputFileResults(Uri.fromFile(file));
        executor.execute(() -> callback.onImageSaved(results));
    }

    public static final class Builder {

        public ImageCapture build() {
            return new ImageCapture();
        }
    }

    public static final class OutputFileOptions {

        private final File file;

        private OutputFileOptions(File file) {
            this.file = file;
        }

        public static final class Builder {

            private final File file;

            public Builder(File file) {
                this.file = file;
            }

            public OutputFileOptions build() {
                return new OutputFileOptions(file);
            }
        }
    }

    public static final class OutputFileResults {

        private final Uri savedUri;

        OutputFileResults(Uri savedUri) {
            this.savedUri = savedUri;
        }

        @Override
        public String toString() {
            return "OutputFileResults{" + savedUri + "}";
        }
    }

    public interface OnImageSavedCallback {

        void onImageSaved(OutputFileResults outputFileResults);

        void onError(ImageCaptureException exception);
    }
}
