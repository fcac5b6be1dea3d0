/*
 * Before a command is applied, removes the first queued command with an equal tag and appends the
 * new one at the end; afterApply leaves the queue as it is.
 */
package com.cysavio.secureapp.ui.util.moxy;

import java.util.Iterator;
import java.util.List;

import moxy.MvpView;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.StateStrategy;

public class ReplaceByTagStrategy implements StateStrategy {

    @Override
    public <View extends MvpView> void afterApply(final List<ViewCommand<View>> viewCommands, ViewCommand<View> viewCommand) {

    }

    @Override
    public <View extends MvpView> void beforeApply(final List<ViewCommand<View>> viewCommands, ViewCommand<View> viewCommand) {
        Iterator<ViewCommand<View>> iterator = viewCommands.iterator();
        while (iterator.hasNext()) {
            // equals is called on the stored command's tag, so every stored tag must be non-null.
            if (iterator.next().getTag().equals(viewCommand.getTag())) {
                iterator.remove();
                break;
            }
        }

        viewCommands.add(viewCommand);
    }

}
