/*
 * Shared stateless no-op click listener. With it, a dialog button simply closes the dialog, since
 * AlertDialog dismisses on click.
 */
package app.ui.util;

import android.content.DialogInterface;

final class EmptyClickListener implements DialogInterface.OnClickListener {
    public static final EmptyClickListener INSTANCE = new EmptyClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
    }
}
