/*
 * Keeps commands of one class at the head of a view's command queue. beforeApply inserts a new
 * command after the same-class commands at the front. afterApply then removes the front command
 * when the first two share that class, so the newer one stays and each apply trims at most one.
 */
package com.cysavio.secureapp.ui.util.moxy;

import java.util.List;

import moxy.MvpView;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.StateStrategy;

public class LatestSameTypeStrategy implements StateStrategy {

    @Override
    public <View extends MvpView> void afterApply(List<ViewCommand<View>> viewCommands, ViewCommand<View> viewCommand) {
        Class<?> commandClass = viewCommand.getClass();

        // Among the leading commands of this type, drop the oldest one once a second one exists
        int keepCommandPosition = -1;
        for (int position = 0; position < viewCommands.size(); position++) {
            if (viewCommands.get(position).getClass() == commandClass) {
                if (keepCommandPosition == -1) {
                    keepCommandPosition = position;
                    continue;
                }

                viewCommands.remove(keepCommandPosition);
                break;
            }

            break;
        }
    }

    @Override
    public <View extends MvpView> void beforeApply(List<ViewCommand<View>> viewCommands, ViewCommand<View> viewCommand) {
        Class<?> commandClass = viewCommand.getClass();

        // Insert right after the leading run of commands of the same type
        int insertPosition = -1;
        for (int position = 0; position < viewCommands.size(); position++) {
            if (viewCommands.get(position).getClass() == commandClass) {
                insertPosition = position;
            } else {
                break;
            }
        }

        // Example: [A, B] plus a new A gives insertPosition 0, so the new A lands at index 1,
        // giving [A, A, B]. With an empty queue, or another class first, it goes to index 0.
        viewCommands.add(insertPosition + 1, viewCommand);
    }

}
