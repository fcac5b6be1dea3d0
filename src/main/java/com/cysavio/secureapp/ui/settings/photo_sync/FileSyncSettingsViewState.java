/*
 * Queues and forwards showSyncFileWifiSetting calls for FileSyncSettingsView. Each call becomes a
 * tagged command, is stored according to its strategy, and is then applied to every attached view.
 */
package com.cysavio.secureapp.ui.settings.photo_sync;

import java.util.Iterator;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;

public class FileSyncSettingsViewState extends MvpViewState<FileSyncSettingsView> implements FileSyncSettingsView {

    public class ShowSyncFileWifiSettingCommand extends ViewCommand<FileSyncSettingsView> {
        public final boolean visible;

        ShowSyncFileWifiSettingCommand(boolean visible) {
            // The method name is the tag, so under AddToEndSingleTagStrategy a newer value
            // replaces any older one still queued.
            super("showSyncFileWifiSetting", AddToEndSingleTagStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(FileSyncSettingsView view) {
            view.showSyncFileWifiSetting(this.visible);
        }
    }

    @Override
    public void showSyncFileWifiSetting(boolean visible) {
        ShowSyncFileWifiSettingCommand command = new ShowSyncFileWifiSettingCommand(visible);
        // Stored before checking for views, so a value that arrives while no view is attached is
        // still replayed on attach.
        this.viewCommands.beforeApply(command);
        // Returning here also skips afterApply for this command.
        if (this.hasNotView()) {
            return;
        }
        Iterator<FileSyncSettingsView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().showSyncFileWifiSetting(visible);
        }
        this.viewCommands.afterApply(command);
    }

}
