/*
 * Supplies the AppLockMonitor from AppModule.provideLockManager, given a Context taken from its
 * provider at each get(). Nothing is kept here, so whether callers share one monitor depends on
 * the module or on scoping outside this class.
 */
package app.di.factory;

import android.content.Context;

import com.cysavio.secureapp.ui.common.lock.AppLockMonitor;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LockScreenFactory implements Factory<AppLockMonitor> {
    private final AppModule module;

    private final Provider<Context> contextProvider;

    public LockScreenFactory(AppModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static LockScreenFactory create(AppModule module, Provider<Context> contextProvider) {
        return new LockScreenFactory(module, contextProvider);
    }

    public static AppLockMonitor provideLockScreen(AppModule instance, Context context) {
        AppLockMonitor lockManager = instance.provideLockManager(context);
        // A null return from provideLockManager becomes a NullPointerException with this message.
        Preconditions.checkNotNull(lockManager, "Cannot return null from a non-@Nullable @Provides method");
        return lockManager;
    }

    @Override
    public AppLockMonitor get() {
        return provideLockScreen(this.module, this.contextProvider.get());
    }
}
