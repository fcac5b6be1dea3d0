/*
 * Drives the camera-permission flow. checkCameraPermission either requests the permission at once
 * or first explains why through showCameraRationale. Both paths request with code 0, so the
 * activity's result callback sees one code. After a denial, showPermissionDenied and
 * showGoToSettingsDialog can send the user to the app's system settings page through
 * openAppSettings.
 */
package app.ui.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.main.StringIds;

public final class CameraPermissionKt {
    public static final void checkCameraPermission(Activity activity) {
        // Nothing happens when the camera is already allowed.
        if (ContextCompat.checkSelfPermission(activity, "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {
            // The rationale check is false both before the first request and after the user chose
            // not to be asked again. In both cases the permission is requested directly, and the
            // result callback reports a denial.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.CAMERA")) {
                // Request code 0 is the value the activity's permission-result callback must
                // match.
                ActivityCompat.requestPermissions(activity, new String[]{"android.permission.CAMERA"}, 0);
            } else {
                // This branch runs when the user denied before but can still be asked. The request
                // waits until the rationale's OK button is pressed.
                showCameraRationale(activity);
            }
        }
    }

    /**
     * Only the positive button requests the permission again. Dismissing the dialog another way
     * leaves the permission unrequested.
     */
    public static final void showCameraRationale(final Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(StringIds.camera_permission_rationale);
        builder.setPositiveButton(StringIds.ok, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int which) {
                ActivityCompat.requestPermissions(activity, new String[]{"android.permission.CAMERA"}, 0);
            }
        });
        builder.show();
    }

    /**
     * The rationale check is false after a "don't ask again" denial, and then only Settings can
     * grant the permission. In that case the dialog adds a Settings button next to OK.
     */
    public static final void showPermissionDenied(final Activity activity, final String permissionName, int messageRes) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(messageRes);
        builder.setNegativeButton(StringIds.ok, EmptyClickListener.INSTANCE);
        if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permissionName)) {
            builder.setPositiveButton(StringIds.settings, new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialogInterface, int which) {
                    openAppSettings(activity);
                }
            });
        }
        builder.show();
    }

    /**
     * Unlike showPermissionDenied, this dialog offers Settings in every case, whatever the
     * rationale check says.
     */
    public static final void showGoToSettingsDialog(final Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(StringIds.camera_permission_rationale);
        builder.setNegativeButton(StringIds.ok, DismissClickListener.INSTANCE);
        builder.setPositiveButton(StringIds.settings, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int which) {
                openAppSettings(activity);
            }
        });
        builder.show();
    }

    public static final void openAppSettings(Activity activity) {
        Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.addCategory("android.intent.category.DEFAULT");
        // The package: URI points the system app-details screen at this app's own package.
        intent.setData(Uri.parse("package:" + activity.getPackageName()));
        intent.addFlags(268435456);
        intent.addFlags(1073741824);
        intent.addFlags(8388608);
        activity.startActivity(intent);
    }
}
