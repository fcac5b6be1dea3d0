package com.cysavio.securephoto.ui.start;

import com.cysavio.secureapp.ui.start.StartScreenActivity;
import com.cysavio.secureapp.ui.start.StartScreenPresenter;
import com.cysavio.securephoto.di.AppComponents;

/**
 * The launcher: the shared start screen with its presenter from this app's graph. An erase-data
 * start (createEraseDataIntent) syncs settings at once; otherwise the presenter checks the vault
 * and goes on to the main or the onboarding screen.
 */
public class SecurePhotoStartActivity extends StartScreenActivity {

    @Override
    protected StartScreenPresenter createPresenter() {
        return AppComponents.resolveSubscription(isEraseDataRequested()).getPresenter();
    }
}
