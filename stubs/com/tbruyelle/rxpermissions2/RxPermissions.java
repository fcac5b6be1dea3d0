// Stand-in for RxPermissions (com.github.tbruyelle:rxpermissions, package com.tbruyelle.rxpermissions2),
// which no registry here serves. Only the members the app calls: the constructor and request(String...).
// Written from the callers: the permissions are checked with ContextCompat.checkSelfPermission; when one is
// missing they are requested through the activity (ActivityCompat.requestPermissions), and the result is
// read again once the activity resumes from the system permission dialog.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.Observable;

public class RxPermissions {

    private static final int REQUEST_CODE = 0x2A;

    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * Emits once, true when every permission is granted and false otherwise, then completes. Call
     * it on the main thread while the activity is in the foreground.
     */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.create(emitter -> {
            if (isGranted(permissions)) {
                emitter.onNext(true);
                emitter.onComplete();
                return;
            }
            final Lifecycle lifecycle = activity.getLifecycle();
            final LifecycleEventObserver observer = new LifecycleEventObserver() {
                // The observer is told the current state at once when added; only a resume that
                // follows the pause caused by the permission dialog carries the answer.
                private boolean paused;

                @Override
                public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_PAUSE) {
                        paused = true;
                    } else if (event == Lifecycle.Event.ON_RESUME && paused) {
                        lifecycle.removeObserver(this);
                        emitter.onNext(isGranted(permissions));
                        emitter.onComplete();
                    } else if (event == Lifecycle.Event.ON_DESTROY) {
                        lifecycle.removeObserver(this);
                        emitter.onComplete();
                    }
                }
            };
            lifecycle.addObserver(observer);
            emitter.setCancellable(() -> lifecycle.removeObserver(observer));
            ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
        });
    }

    private boolean isGranted(String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
