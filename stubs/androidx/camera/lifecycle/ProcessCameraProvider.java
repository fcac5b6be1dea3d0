// Stand-in for androidx.camera.lifecycle.ProcessCameraProvider of CameraX (camera-lifecycle), a device
// library that no registry here serves. Written from its caller (InputPinFragment): one provider per
// process, handed out through an already completed ListenableFuture (guava); it binds ImageCapture use
// cases to the stand-in camera for as long as their lifecycle owner lives, and unbinds them on
// unbindAll or when the owner is destroyed.
package androidx.camera.lifecycle;

import android.content.Context;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageCapture;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ProcessCameraProvider {

    private static ProcessCameraProvider instance;

    private final List<ImageCapture> boundUseCases = new ArrayList<>();

    private ProcessCameraProvider() {
    }

    public static synchronized ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        if (instance == null) {
            instance = new ProcessCameraProvider();
        }
        return Futures.immediateFuture(instance);
    }

    public synchronized void bindToLifecycle(LifecycleOwner lifecycleOwner, CameraSelector cameraSelector, ImageCapture... useCases) {
        final Lifecycle lifecycle = lifecycleOwner.getLifecycle();
        if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
            throw new IllegalArgumentException("Cannot bind use cases to a destroyed lifecycle");
        }
        final List<ImageCapture> bound = Arrays.asList(useCases);
        for (ImageCapture useCase : bound) {
            useCase.setBoundCamera(cameraSelector);
            boundUseCases.add(useCase);
        }
        lifecycle.addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    source.getLifecycle().removeObserver(this);
                    unbind(bound);
                }
            }
        });
    }

    public synchronized void unbindAll() {
        unbind(new ArrayList<>(boundUseCases));
    }

    private synchronized void unbind(List<ImageCapture> useCases) {
        for (ImageCapture useCase : useCases) {
            if (boundUseCases.remove(useCase)) {
                useCase.setBoundCamera(null);
            }
        }
    }
}
