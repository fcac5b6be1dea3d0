/*
 * Adapts FileSyncSettingsView.showSyncFileWifiSetting to a Kotlin one-argument function, so the
 * presenter can hand it to subscribeObservable.
 */
package com.cysavio.secureapp.ui.settings.photo_sync;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

// Bound reference to FileSyncSettingsView.showSyncFileWifiSetting.
final class ShowSyncFileWifiSettingAdapter extends FunctionReferenceImpl implements Function1 {

    ShowSyncFileWifiSettingAdapter(FileSyncSettingsView receiver) {
        // Passes arity 1, the bound receiver, the owner class, the method name, and the JVM
        // signature for a boolean parameter with a void return, with flags 0.
        super(1, receiver, FileSyncSettingsView.class, "showSyncFileWifiSetting", "showSyncFileWifiSetting(Z)V", 0);
    }

    @Override
    public Unit invoke(Object bool) {
        // Unboxes the argument, so a null or non-Boolean value throws here instead of reaching the
        // view.
        applyWifiSetting((Boolean) bool);
        return Unit.INSTANCE;
    }

    public final void applyWifiSetting(boolean enabled) {
        ((FileSyncSettingsView) this.receiver).showSyncFileWifiSetting(enabled);
    }
}
