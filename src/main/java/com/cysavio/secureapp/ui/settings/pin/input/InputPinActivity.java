/*
 * Hosts a PIN pad fragment and ends with the entered PIN as its result. onCreate adds the fragment
 * under a tag once, and after recreation looks it up by that tag to set the callback again. The
 * callback calls returnPin, which sets RESULT_OK and finishes.
 */
package com.cysavio.secureapp.ui.settings.pin.input;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import app.main.LayoutIds;
import app.main.ViewIds;

import com.cysavio.secureapp.ui.common.lock.pinpad.InputPinFragment;

import moxy.MvpAppCompatActivity;

public class InputPinActivity extends MvpAppCompatActivity {

    public static Intent createIntent(Context context) {
        return new Intent(context, InputPinActivity.class);
    }

    /**
     * finish follows setResult, so the caller receives RESULT_OK together with the PIN intent.
     */
    private void returnPin(String pin) {
        Intent intent = new Intent();
        intent.putExtra("pin_arg", pin);
        // The caller reads the entered PIN from the "pin_arg" extra.
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(LayoutIds.activityInputPin);
        // 0 is RESULT_CANCELED, so leaving without entering a PIN reports cancellation.
        setResult(0);
        // A null bundle means first creation. On recreation the fragment manager restores the
        // fragment itself, so adding it again would duplicate it.
        if (bundle == null) {
            InputPinFragment newInstance = InputPinFragment.newInstance(false, false);
            newInstance.setPinCallback(s -> returnPin(s));
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // The tag "pin_pad_tag" is the key used below to find the restored fragment.
            transaction.replace(ViewIds.pinPadContainer, newInstance, "pin_pad_tag");
            transaction.commit();
            return;
        }
        // re-attach the callback to the fragment restored after recreation
        InputPinFragment inputPinFragment = (InputPinFragment) getSupportFragmentManager().findFragmentByTag("pin_pad_tag");
        if (inputPinFragment != null) {
            inputPinFragment.setPinCallback(s -> returnPin(s));
        }
    }
}
