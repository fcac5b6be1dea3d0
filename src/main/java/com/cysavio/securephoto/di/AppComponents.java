/*
 * Process-wide holder for the dependency graph. init builds the root AppComponent through the
 * generated Dagger builder and stores the holder in a static field; the static helpers then hand
 * out the root component and subcomponents built from it. Every helper goes through
 * requireInstance, so any call before init throws IllegalStateException. The session-level
 * MainScreenComponent is created on first request and reused afterwards. Photo, list and detail
 * lookups descend from it, while color, settings, sync and start-screen lookups come straight from
 * the root component.
 */
package com.cysavio.securephoto.di;

import android.app.Application;

import com.cysavio.securephoto.injection.AppComponent;
import com.cysavio.securephoto.di.injection.DaggerAppComponentImpl;
import com.cysavio.securephoto.di.main.MainScreenComponent;
import app.lib.core.di.color.ColorModule;
import app.lib.core.di.color.SelectColorComponent;
import app.lib.core.di.photos.PhotosComponent;
import app.lib.core.di.photos.detail.PhotoDetailComponent;
import app.lib.core.di.photos.detail.PhotoDetailModule;
import app.photos.list.di.PhotoListComponent;
import app.photos.list.di.PhotoListModule;
import app.settings.di.SettingsComponent;
import app.di.changepassword.ChangeMasterPasswordComponent;
import app.di.changepassword.ChangeMasterPasswordModule;
import app.di.start.StartScreenComponent;
import app.di.start.StartScreenModule;
import app.di.sync.SyncComponent;

public class AppComponents {

    private static AppComponents instance;

    private AppComponent appComponent;

    /**
     * Null until requireSession is first called, then kept for the life of this holder.
     */
    private MainScreenComponent sessionComponent;

    private AppComponents(final Application application) {
        appComponent = createComponent(application);
    }

    public static MainScreenComponent requireSession() {
        return requireInstance().getSessionComponent();
    }

    public static AppComponent getAppComponent() {
        return requireInstance().appComponent;
    }

    public static SelectColorComponent submitPageRequest(int page, String query) {
        return getAppComponent().execute(new ColorModule(page, query));
    }

    public static PhotoDetailComponent resolveItem(final String id) {
        return getDataRepository().photoDetailComponent(new PhotoDetailModule(id));
    }

    /**
     * presenter() is the build call, and application is bound first so the graph can inject the
     * Application.
     */
    private AppComponent createComponent(final Application application) {
        return DaggerAppComponentImpl
                .builder()
                .application(application)
                .presenter();
    }

    private static AppComponents requireInstance() {
        if (instance != null) {
            return instance;
        } else {
            throw new IllegalStateException("components must be initialized first");
        }
    }

    /**
     * Example: the first resolveItem call creates the subcomponent here, and a later resolveLink
     * call gets the same cached one.
     */
    private MainScreenComponent getSessionComponent() {
        if (sessionComponent != null) return sessionComponent;

        sessionComponent = getAppComponent().getSessionSubcomponent();
        return sessionComponent;
    }

    public static SettingsComponent getLocalStore() {
        return getAppComponent().getFeatureFlags();
    }

    public static ChangeMasterPasswordComponent resolveSetting(boolean isFirstStart) {
        return getLocalStore().lockSubcomponent(new ChangeMasterPasswordModule(isFirstStart));
    }

    public static PhotosComponent getDataRepository() {
        return requireSession().getAppComponent();
    }

    public static PhotoListComponent resolveLink(String path) {
        return getDataRepository().photoListComponent(new PhotoListModule(path));
    }

    public static SyncComponent getSyncService() {
        return getAppComponent().getSyncConfig();
    }

    /**
     * Calling init again replaces the holder. The cached session component is dropped with it, and
     * the next session lookup builds a new one.
     */
    public static void init(final Application application) {
        instance = new AppComponents(application);
    }

    /**
     * The second StartScreenModule argument is always true here; only showAll varies.
     */
    public static StartScreenComponent resolveSubscription(final boolean showAll) {
        return getAppComponent().createSubscription(new StartScreenModule(showAll, true));
    }
}
