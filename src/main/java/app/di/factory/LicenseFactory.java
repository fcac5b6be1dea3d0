/*
 * Supplies a NightModeManager built by AppModule.provideSharingManager from a Context, which is
 * fetched from its provider on every get(). The factory stores only the module and that provider.
 */
package app.di.factory;

import android.content.Context;

import javax.inject.Provider;

import app.theme.NightModeManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LicenseFactory implements Factory<NightModeManager> {
    private final AppModule module;

    private final Provider<Context> contextProvider;

    public LicenseFactory(AppModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static LicenseFactory create(AppModule module, Provider<Context> contextProvider) {
        return new LicenseFactory(module, contextProvider);
    }

    public static NightModeManager provideLicense(AppModule instance, Context context) {
        NightModeManager sharingManager = instance.provideSharingManager(context);
        // Rejects a null from the module with a NullPointerException carrying this message, so
        // get() always yields an instance.
        Preconditions.checkNotNull(sharingManager, "Cannot return null from a non-@Nullable @Provides method");
        return sharingManager;
    }

    @Override
    public NightModeManager get() {
        return provideLicense(this.module, this.contextProvider.get());
    }
}
