/*
 * Glide finds this class by name and calls it during initialization. Every option, component and
 * manifest-parsing hook forwards to the single SecureAppGlideModule made in the constructor. The
 * request manager factory it returns makes Glide.with hand out AppRequestManager.
 */
package com.bumptech.glide;

import android.content.Context;

import com.cysavio.secureapp.ui.common.image.glide.SecureAppGlideModule;

import java.util.Collections;
import java.util.Set;

/**
 * Written by hand in the form Glide's annotation processor generates: Glide looks this class up by
 * name and hands it the app's module, SecureAppGlideModule.
 */
@SuppressWarnings("deprecation")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    /**
     * Created once per instance and shared by all forwarding methods, so options and registered
     * components come from the same module object.
     */
    private final SecureAppGlideModule appGlideModule;

    public GeneratedAppGlideModuleImpl(Context context) {
        appGlideModule = new SecureAppGlideModule();
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // The app module decides whether Glide also reads modules declared in the manifest.
        return appGlideModule.isManifestParsingEnabled();
    }

    @Override
    public Set<Class<?>> getExcludedModuleClasses() {
        // Empty, so no library Glide modules are excluded.
        return Collections.emptySet();
    }

    @Override
    GeneratedRequestManagerFactory getRequestManagerFactory() {
        // A new factory on each call. It holds no state, so separate instances behave alike.
        return new GeneratedRequestManagerFactory();
    }
}
