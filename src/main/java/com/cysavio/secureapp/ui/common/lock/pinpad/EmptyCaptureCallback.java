package com.cysavio.secureapp.ui.common.lock.pinpad;

import androidx.camera.core.ImageCapture;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Shared no-op callback for runWithImageCapture; calling it only ensures the camera is bound and
 * imageCapture is cached.
 */
final class EmptyCaptureCallback extends Lambda<Unit> implements Function1<ImageCapture, Unit> {
    public static final EmptyCaptureCallback INSTANCE = new EmptyCaptureCallback();

    EmptyCaptureCallback() {
        super(1);
    }

    @Override
    public Unit invoke(ImageCapture it) {
        this.onCaptureIgnored(it);
        return Unit.INSTANCE;
    }

    // Only the camera binding matters here; the capture use case is not used.
    public final void onCaptureIgnored(ImageCapture it) {
    }
}
