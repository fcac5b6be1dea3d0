/*
 * Turns off autofill on refresh, but only when the current autofill service belongs to this app;
 * otherwise nothing changes.
 */
package app.autofill;

import android.content.Context;
import android.os.Build;
import android.view.autofill.AutofillManager;

import app.task.api.Refreshable;

/**
 * [AutofillDisabler] disables the autofill service if one is enabled
 *
 */
public class AutofillDisabler implements Refreshable {
    private final Context context;

    public AutofillDisabler(Context context) {
        this.context = context;
    }

    @Override
    public void refresh() {
        // AutofillManager exists only from API 26, so older devices skip the whole check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AutofillManager manager = context.getSystemService(AutofillManager.class);

            if (manager != null && manager.hasEnabledAutofillServices()) {
                manager.disableAutofillServices();
            }
        }
    }
}
