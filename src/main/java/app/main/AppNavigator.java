package app.main;

import android.app.Activity;
import android.content.Context;

/**
 * Screen routing for the app: the purchase screen (open, or launch for a result), the photo sync
 * settings (prepare), and the main and start screens as classes.
 */
public interface AppNavigator {

    void prepare(Context context);

    void open(Context context);

    void launch(Activity activity, int requestCode);

    Class<?> getMainActivityClass();

    Class<?> getStartActivityClass();
}
