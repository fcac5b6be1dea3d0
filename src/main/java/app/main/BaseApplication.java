/*
 * Runs app-wide startup once per process in onCreate, after the superclass's own setup; the
 * subclass supplies, through getSettings, the component that AppLocator.init receives before the
 * AppLocator getters that follow.
 */
package app.main;

import androidx.appcompat.app.AppCompatDelegate;

import app.di.factory.AppComponent;
import app.di.factory.AppLocator;
import app.util.error.IgnoreUndeliverableHandler;

import io.reactivex.plugins.RxJavaPlugins;

public abstract class BaseApplication extends androidx.multidex.MultiDexApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        // Installed first so errors RxJava cannot deliver, including any raised by the startup
        // calls below, go to this handler.
        RxJavaPlugins.setErrorHandler(new IgnoreUndeliverableHandler());
        AppLocator.init(getSettings());
        com.jakewharton.threetenabp.AndroidThreeTen.init(this);

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        AppLocator.getAuthRepository().initialize();
        AppLocator.getUpdateStatus().applyNightMode();
        AppLocator.getFeatureGate().syncSettings();
        registerActivityLifecycleCallbacks(AppLocator.getLockPresenter());
    }

    protected abstract AppComponent getSettings();
}
