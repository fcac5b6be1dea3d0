/*
 * Base class for screens that must not be captured and must show the PIN screen when the app
 * locks. Subscribed to the enabled state from creation, it opens PinActivity at once if the screen
 * is started. Otherwise it records the lock in missedLock and opens PinActivity in onStart.
 */
package com.cysavio.secureapp.ui.common.lock;

import android.os.Bundle;
import android.view.WindowManager;

import app.shared.core.di.BaseComponents;
import app.security.flow.auth.AuthFlowController;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import moxy.MvpAppCompatActivity;

public abstract class SecureActivity extends MvpAppCompatActivity {

    private final CompositeDisposable disposables = new CompositeDisposable();

    private AuthFlowController lockInteractor;
    private boolean started = false;
    private boolean missedLock = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        lockInteractor = BaseComponents.getLockInteractor();
        // FLAG_SECURE blocks screenshots and screen recording of this window.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
        );

        disposables.add(lockInteractor.observeEnabled()
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::launchPinIfStarted));
    }

    private void launchPinIfStarted(boolean locked) {
        // Recomputed on each emission, so an unlock while stopped clears a pending lock. Example:
        // locked while stopped sets it true, and a later unlock sets it false.
        missedLock = locked && !started;
        if (locked && started) {
            startActivity(PinActivity.createIntent(this));
            // Zero animations make the PIN screen appear without a transition.
            overridePendingTransition(0, 0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        disposables.clear();
    }

    @Override
    protected void onStart() {
        super.onStart();

        started = true;

        // Handles a lock that arrived while stopped; started is now true, so the call opens
        // PinActivity and resets missedLock to false.
        if (missedLock) {
            launchPinIfStarted(true);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Lock emissions that arrive after this point are held back in missedLock until the next
        // start.
        started = false;
    }
}
