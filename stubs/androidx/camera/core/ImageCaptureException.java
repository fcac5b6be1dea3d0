// Stand-in for androidx.camera.core.ImageCaptureException of CameraX (camera-core), a device library
// that no registry here serves. Carries the failure of one ImageCapture.takePicture call.
package androidx.camera.core;

public class ImageCaptureException extends Exception {

    private final int imageCaptureError;

    public ImageCaptureException(int imageCaptureError, String message, Throwable cause) {
        super(message, cause);
        this.imageCaptureError = imageCaptureError;
    }

    @Override
    public String toString() {
        return super.toString() + " (error " + imageCaptureError + ")";
    }
}
