/*
 * Static helpers that build and show the app's alert dialogs and sharing intents. Most dialogs go
 * through configureDialog, which makes the negative button and a back-press cancel run the same
 * optional callback. The share helpers turn file paths into FileProvider content URIs before
 * sending them to a chooser. Text sharing first asks for confirmation through showSyncDialog. Some
 * show methods return the created Dialog so the caller can dismiss it later.
 */
package app.ui.util;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import app.main.AppConfig;
import app.main.DimenRes;
import app.main.PluralRes;
import app.main.StringIds;
import app.di.factory.AppLocator;
import app.photos.media.element.ItemType;
import app.ui.AndroidUtils;
import app.launch.ThrottledLauncher;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;

public class DialogUtils {

    /**
     * The title carries the app name, and the message carries the type's display name and the
     * count. getElementTypeName throws for any type other than NOTE, PASSWORD, CARD or PHOTO. The
     * cancel button has a null listener, so it only dismisses.
     */
    public static void showItemConfirmDialog(Context context, final ItemType type, final Runnable onDelete, int numberOfItems) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getString(StringIds.item_count_title, AndroidUtils.getStringFromAttr(context, AppConfig.app_name)));
        builder.setMessage(context.getString(StringIds.item_count_message, TextFormatter.getElementTypeName(context, type), String.valueOf(numberOfItems)));
        builder.setPositiveButton(StringIds.item_count_action, (dialogInterface, i1) -> onDelete.run());
        builder.setNegativeButton(StringIds.cancel, null);
        builder.show();
    }

    /**
     * create() followed by show() rather than builder.show() keeps a reference to return, so the
     * caller can dismiss the dialog.
     */
    public static Dialog showInfoDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(StringIds.info_title);
        builder.setMessage(StringIds.info_message);
        configureDialog(builder, android.R.string.no, null);
        Dialog alertDialog = builder.create();
        alertDialog.show();
        return alertDialog;
    }

    public static Dialog showAlertDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(StringIds.alert_title);
        builder.setMessage(StringIds.alert_message);
        configureDialog(builder, android.R.string.no, null);
        Dialog alertDialog = builder.create();
        alertDialog.show();
        return alertDialog;
    }

    public static Dialog showExceptionDialog(Context context, Throwable e) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(StringIds.error_title);
        builder.setMessage(context.getString(StringIds.error_message));
        configureDialog(builder, android.R.string.no, null);
        Dialog alertDialog = builder.create();
        alertDialog.show();
        return alertDialog;
    }

    public static Dialog showNoticeDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(StringIds.notice_message);
        configureDialog(builder, StringIds.ok, null);
        Dialog alertDialog = builder.create();
        alertDialog.show();
        return alertDialog;
    }

    /**
     * The negative button and a cancel (back press or outside touch) both run onDismissed. A
     * caller therefore gets one callback for either way of declining. A null onDismissed makes
     * both do nothing beyond closing. The positive button does not reach this callback.
     */
    private static void configureDialog(AlertDialog.Builder builder, int textId, final Runnable onDismissed) {
        builder.setNegativeButton(textId, (dialogInterface, i1) -> {
            if (onDismissed != null) {
                onDismissed.run();
            }
        });
        builder.setCancelable(true);
        builder.setOnCancelListener(dialogInterface -> {
            if (onDismissed != null) {
                onDismissed.run();
            }
        });
    }

    public static void setBottomSheetWidth(BottomSheetDialogFragment dialogFragment) {
        int width = dialogFragment.requireContext().getResources().getDimensionPixelSize(DimenRes.bottom_sheet_width);
        Dialog dialog = dialogFragment.getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // For Window.setLayout, -1 means match parent. A missing or non-positive width
                // dimension makes the sheet fill the screen width, and the height always matches
                // the parent.
                window.setLayout(width <= 0 ? -1 : width, -1);
            }
        }
    }

    public static void shareMultipleFiles(Context context, ArrayList<Uri> uris, String type) {
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);

        intent.setType(type);
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);

        // This flag lets the receiving app read the content URIs without holding storage
        // permission itself.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        // The chooser title appends the quantity string picked for uris.size(). For example, 3
        // URIs selects the plural form for 3 with the number filled in.
        context.startActivity(Intent.createChooser(intent, context.getString(StringIds.share_files_title)
                + " (" + context.getResources().getQuantityString(PluralRes.files_count, uris.size(), uris.size()) + ")"));
    }

    /**
     * Each path becomes a content URI under the authority read from the theme attribute.
     * FileProvider throws IllegalArgumentException for a file outside its configured roots. An
     * empty collection still opens the chooser, with an empty list.
     */
    public static void shareFiles(Context context, Collection<String> paths, String type) {
        ArrayList<Uri> images = new ArrayList<>();

        for (String path : paths) {
            Uri photoURI = FileProvider.getUriForFile(
                    context,
                    AndroidUtils.getStringFromAttr(context, AppConfig.file_provider_authority),
                    new File(path)
            );
            images.add(photoURI);
        }

        shareMultipleFiles(context, images, type);
    }

    public static void sendTextIntent(Context context, String text, String title) {
        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, text);
        Intent chooser = Intent.createChooser(share, title);
        // The launch goes through ThrottledLauncher instead of calling startActivity directly.
        ThrottledLauncher.startActivityThrottled(context, chooser);
    }

    public static void showMessageConfirm(Context context, String element, Runnable onSend) {
        showMessageConfirmWithCancel(context, element, onSend, null);
    }

    /**
     * onSend runs without a null check, so it must be non-null. onCancel may be null.
     */
    public static void showMessageConfirmWithCancel(Context context, String element, Runnable onSend, Runnable onCancel) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getString(StringIds.confirm_title));
        builder.setMessage(StringIds.confirm_message);
        builder.setPositiveButton(StringIds.confirm_action, (dialogInterface, i1) -> onSend.run());
        configureDialog(builder, StringIds.cancel, onCancel);
        builder.show();
    }

    public static void showUnsavedChangesDialog(Context context, Runnable onSave) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(StringIds.confirm_title);
        builder.setMessage(StringIds.confirm_message);
        builder.setPositiveButton(StringIds.confirm_action, (dialogInterface, i1) -> onSave.run());
        configureDialog(builder, StringIds.cancel, null);
        builder.show();
    }

    public static void showDiscardDialog(Context context, Runnable onDiscard) {
        showDiscardDialogWithCancel(context, onDiscard, null);
    }

    public static void showDiscardDialogWithCancel(Context context, Runnable onDiscard, Runnable onCancel) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(StringIds.confirm_title);
        builder.setMessage(StringIds.confirm_message);
        builder.setPositiveButton(StringIds.confirm_action, (dialogInterface, i1) -> onDiscard.run());
        configureDialog(builder, StringIds.cancel, onCancel);
        builder.show();
    }

    /**
     * onYes is null-checked here. onNo goes to configureDialog, so cancel and back both run it.
     */
    public static void showSyncDialog(Context context, Runnable onYes, Runnable onNo) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(StringIds.share_warning_title);
        builder.setMessage(context.getString(StringIds.share_warning_message, AndroidUtils.getStringFromAttr(context, AppConfig.app_name)));
        builder.setPositiveButton(StringIds.share_warning_confirm, (dialogInterface, i1) -> {
            if (onYes != null) {
                onYes.run();
            }
        });
        configureDialog(builder, StringIds.cancel, onNo);
        builder.show();
    }

    public static void shareText(Context context, final String shareText, String title) {
        // With a null onNo, declining does nothing beyond closing the dialog.
        shareTextAfterConfirm(context, shareText, title, null);
    }

    /**
     * The text intent is sent only from the confirm button. Declining through cancel or back runs
     * onNo through configureDialog.
     */
    public static void shareTextAfterConfirm(final Context context, final String shareText, final String title, final Runnable onNo) {
        showSyncDialog(context, () -> {
            if (onNo != null) {
                onNo.run();
            }
            sendTextIntent(context, shareText, title);
        }, onNo);
    }

    public static Dialog showCancelDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(StringIds.cancel_dialog_message);
        // The OK button has a null listener, so it just dismisses. The returned dialog lets the
        // caller close it.
        builder.setPositiveButton(StringIds.ok, null);
        configureDialog(builder, android.R.string.cancel, null);
        Dialog alertDialog = builder.create();
        alertDialog.show();
        return alertDialog;
    }

    public static void showUpgradeDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(StringIds.upgrade_message);
        // The positive action opens the main preferences screen from the service locator. There is
        // no negative button, so only back or an outside touch closes the dialog without acting.
        builder.setPositiveButton(StringIds.upgrade_action, (dialogInterface, i1) -> AppLocator.getMainPreferences().open(context));
        builder.show();
    }

    /**
     * Reuses the item confirmation dialog with an action that opens the main preferences screen.
     * The type must be one that getElementTypeName accepts.
     */
    public static void showItemDeleteDialog(Context context, ItemType type, int numberOfItems) {
        showItemConfirmDialog(context, type,
                () -> AppLocator.getMainPreferences().open(context),
                numberOfItems
        );
    }

}
