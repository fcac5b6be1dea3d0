/*
 * Full-screen PIN gate shown over the app while it is locked. It installs the PIN input fragment
 * once and watches the interactor's enabled stream, closing itself as soon as that stream reports
 * false. Pressing back closes the whole task instead of showing the screen underneath.
 */
package com.cysavio.secureapp.ui.common.lock;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import app.main.LayoutIds;
import app.main.ViewIds;
import app.shared.core.di.BaseComponents;
import app.security.flow.auth.AuthFlowController;

import com.cysavio.secureapp.ui.common.lock.pinpad.InputPinFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

public class PinActivity extends AppCompatActivity {

    private final CompositeDisposable disposables = new CompositeDisposable();
    private AuthFlowController authFlowController;

    public static Intent createIntent(Context context) {
        return new Intent(context, PinActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_input_pin);

        // Only on first creation; after a recreation the fragment manager restores the existing
        // fragment, which is kept rather than replaced with a new one.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(ViewIds.fragment_container, InputPinFragment.newInstance(true, true), null);
            transaction.commit();
        }

        authFlowController = BaseComponents.getLockInteractor();
        // The stream's value is read as "locked", so a false emission, meaning unlocked, finishes
        // this screen.
        disposables.add(authFlowController.observeEnabled()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::finishIfUnlocked));
    }

    @Override
    protected void onDestroy() {
        disposables.clear();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // finishAffinity closes this activity and every activity below it in the task, so back
        // never shows locked content.
        finishAffinity();
    }

    private void finishIfUnlocked(boolean locked) {
        if (!locked) finish();
    }
}
