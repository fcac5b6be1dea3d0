/*
 * Declares the one command of the file sync settings view; AddToEndSingleTagStrategy keeps only
 * the newest call with the same tag for replay.
 */
package com.cysavio.secureapp.ui.settings.photo_sync;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.StateStrategyType;

public interface FileSyncSettingsView extends MvpView {
    @StateStrategyType(AddToEndSingleTagStrategy.class)
    void showSyncFileWifiSetting(boolean visible);
}
