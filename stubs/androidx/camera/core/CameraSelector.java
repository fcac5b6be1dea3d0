// Stand-in for androidx.camera.core.CameraSelector of CameraX (camera-core), a device library that no
// registry here serves. Written from its one caller (InputPinFragment): it only names which camera a
// use case is bound to; the front camera is the only one the code asks for.
package androidx.camera.core;

public final class CameraSelector {

    public static final CameraSelector DEFAULT_FRONT_CAMERA = new CameraSelector("front");

    private final String lens;

    private CameraSelector(String lens) {
        this.lens = lens;
    }

    @Override
    public String toString() {
        return "CameraSelector{" + lens + "}";
    }
}
