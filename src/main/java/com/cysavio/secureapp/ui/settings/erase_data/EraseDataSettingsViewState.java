/*
 * Moxy view state for the erase-data screen. Each view method wraps its arguments in a ViewCommand
 * that carries its strategy, and lets viewCommands.beforeApply update the stored queue by that
 * strategy. It then calls the method on every attached view and finally calls afterApply. When no
 * view is attached, the method returns right after beforeApply, so whatever the strategy kept
 * waits in the queue for the next view.
 */
package com.cysavio.secureapp.ui.settings.erase_data;

import java.util.Iterator;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

public class EraseDataSettingsViewState extends MvpViewState<EraseDataSettingsView> implements EraseDataSettingsView {
    /**
     * Takes no arguments; under SkipStrategy this command is never left in the queue for replay.
     */
    public class ShowDeactivatePinScreenCommand extends ViewCommand<EraseDataSettingsView> {
        ShowDeactivatePinScreenCommand() {
            super("showDeactivatePinScreen", SkipStrategy.class);
        }

        public void apply(EraseDataSettingsView mvpView) {
            mvpView.showDeactivatePinScreen();
        }
    }

    public class ShowEraseDataEnabledCommand extends ViewCommand<EraseDataSettingsView> {
        public final boolean enabled;
        public final boolean animation;

        ShowEraseDataEnabledCommand(boolean enabled, boolean animation) {
            // Under AddToEndSingleStrategy an earlier showEraseDataEnabled command is dropped when
            // this one is queued. Calls (false, false) then (true, true) leave only (true, true)
            // for a new view.
            super("showEraseDataEnabled", AddToEndSingleStrategy.class);
            this.enabled = enabled;
            this.animation = animation;
        }

        public void apply(EraseDataSettingsView mvpView) {
            mvpView.showEraseDataEnabled(this.enabled, this.animation);
        }
    }

    public class CloseScreenCommand extends ViewCommand<EraseDataSettingsView> {
        CloseScreenCommand() {
            // OneExecutionStateStrategy queues the command and removes it in afterApply once a
            // view has received it.
            super("closeScreen", OneExecutionStateStrategy.class);
        }

        public void apply(EraseDataSettingsView mvpView) {
            mvpView.closeScreen();
        }
    }

    public void showDeactivatePinScreen() {
        EraseDataSettingsViewState.ShowDeactivatePinScreenCommand command = new EraseDataSettingsViewState.ShowDeactivatePinScreenCommand();
        // Runs before the view check, so the command is recorded even when no view is attached.
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            EraseDataSettingsView mvpView = (EraseDataSettingsView)iterator.next();
            mvpView.showDeactivatePinScreen();
        }

        this.viewCommands.afterApply(command);
    }

    public void showEraseDataEnabled(boolean enabled, boolean animation) {
        EraseDataSettingsViewState.ShowEraseDataEnabledCommand command = new EraseDataSettingsViewState.ShowEraseDataEnabledCommand(enabled, animation);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            EraseDataSettingsView mvpView = (EraseDataSettingsView)iterator.next();
            mvpView.showEraseDataEnabled(enabled, animation);
        }

        this.viewCommands.afterApply(command);
    }

    public void closeScreen() {
        EraseDataSettingsViewState.CloseScreenCommand command = new EraseDataSettingsViewState.CloseScreenCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            EraseDataSettingsView mvpView = (EraseDataSettingsView)iterator.next();
            mvpView.closeScreen();
        }

        // Reached only after at least one view got the call; this is where the one-shot close
        // command leaves the queue.
        this.viewCommands.afterApply(command);
    }
}
