/*
 * Records and forwards visibility calls for ChangedMasterPasswordView. Each call becomes a command
 * that is queued under its strategy and then applied to every attached view, so a view that
 * attaches later can be replayed the latest state.
 */
package com.cysavio.secureapp.ui.settings.password.info;

import java.util.Iterator;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

public class ChangedMasterPasswordViewState extends MvpViewState<ChangedMasterPasswordView> implements ChangedMasterPasswordView {

    public class ShowPasswordVisibilityCommand extends ViewCommand<ChangedMasterPasswordView> {
        public final boolean visible;

        ShowPasswordVisibilityCommand(boolean visible) {
            // The method name serves as the command tag, and AddToEndSingleStrategy decides which
            // queued commands this one replaces.
            super("showPasswordVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(ChangedMasterPasswordView view) {
            view.showPasswordVisibility(this.visible);
        }
    }

    @Override
    public void showPasswordVisibility(boolean visible) {
        ShowPasswordVisibilityCommand command = new ShowPasswordVisibilityCommand(visible);
        // Queued before the view check, so the call is kept for replay even when no view is
        // attached.
        this.viewCommands.beforeApply(command);
        // With no view attached, the command stays queued and afterApply is skipped.
        if (this.hasNotView()) {
            return;
        }
        Iterator<ChangedMasterPasswordView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().showPasswordVisibility(visible);
        }
        this.viewCommands.afterApply(command);
    }

}
