/*
 * Maps the shared navigator contract onto this app's screens. It names MainScreenActivity as the
 * main screen and SecurePhotoStartActivity as the start screen. open and launch both show
 * PurchaseActivity; launch returns a result. prepare opens the file sync settings screen.
 */
package com.cysavio.securephoto.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.launch.ThrottledLauncher;

import com.cysavio.secureapp.ui.settings.photo_sync.FileSyncSettingsActivity;
import com.cysavio.securephoto.ui.main.MainScreenActivity;
import com.cysavio.securephoto.ui.purchase.PurchaseActivity;
import com.cysavio.securephoto.ui.start.SecurePhotoStartActivity;

public class AppNavigator implements app.main.AppNavigator {
    @Override
    public void open(Context context) {
        // The throttled launcher is used here, unlike launch and prepare.
        ThrottledLauncher.startActivityThrottled(context, new Intent(context, PurchaseActivity.class));
    }

    @Override
    public void launch(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, PurchaseActivity.class);
        // The result returns to the caller's onActivityResult with the same requestCode.
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public Class<?> getMainActivityClass() {
        return MainScreenActivity.class;
    }

    @Override
    public Class<?> getStartActivityClass() {
        return SecurePhotoStartActivity.class;
    }

    @Override
    public void prepare(Context context) {
        // Plain startActivity with the given context.
        context.startActivity(new Intent(context, FileSyncSettingsActivity.class));
    }
}
