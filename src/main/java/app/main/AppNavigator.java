package app.main;

import android.app.Activity;
import android.content.Context;

/**
 * Screen routing for the app; screens are chosen by an int code rather than by class.
 */
public interface AppNavigator {

    void prepare(Context context);

    void initialize(Context context);

    void showScreen(Activity activity, int screen);

    Class<?> getMainActivity();

    Class<?> getLoginActivity();
}
