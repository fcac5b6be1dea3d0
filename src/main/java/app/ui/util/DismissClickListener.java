/*
 * Shared stateless no-op click listener. AlertDialog dismisses itself after a button click, so a
 * button given this listener only closes the dialog.
 */
package app.ui.util;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {
    public static final DismissClickListener INSTANCE = new DismissClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
    }
}
