/*
 * Records each view call as a command and forwards it to every attached view. Each method builds
 * the matching command and hands it to the viewCommands queue through beforeApply. It returns
 * early when no view is attached; otherwise it calls the same method on each view and then reports
 * afterApply. With AddToEndSingleStrategy only the newest properties command is kept for views
 * that attach later. The one-execution commands for errors and going back are removed once run, or
 * run on the next attach if no view was present.
 */
package com.cysavio.secureapp.ui.photos.properties;

import java.util.Iterator;

import app.sync.errors.AppError;
import app.photos.media.element.model.PhotoElement;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class FilePropertiesViewState extends MvpViewState<com.cysavio.secureapp.ui.photos.properties.FilePropertiesView> implements com.cysavio.secureapp.ui.photos.properties.FilePropertiesView {

    @Override
    public void showFileProperties(PhotoElement photoElement) {
        FilePropertiesViewState.ShowFilePropertiesCommand command = new FilePropertiesViewState.ShowFilePropertiesCommand(photoElement);
        // beforeApply comes before the no-view check, so the command is queued even when nothing
        // is attached and can be replayed on attach.
        this.viewCommands.beforeApply(command);
        if(this.hasNotView()) {
            return;
        } else {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                com.cysavio.secureapp.ui.photos.properties.FilePropertiesView view = (com.cysavio.secureapp.ui.photos.properties.FilePropertiesView)iterator.next();
                view.showFileProperties(photoElement);
            }

            // afterApply lets the strategy drop the command once the views have run it; the
            // properties command stays queued.
            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void showError(AppError error) {
        FilePropertiesViewState.ShowErrorMessageCommand command = new FilePropertiesViewState.ShowErrorMessageCommand(error);
        this.viewCommands.beforeApply(command);
        // When no view is attached the error stays queued and is shown once to the next view that
        // attaches.
        if(this.hasNotView()) {
            return;
        } else {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                com.cysavio.secureapp.ui.photos.properties.FilePropertiesView view = (com.cysavio.secureapp.ui.photos.properties.FilePropertiesView)iterator.next();
                view.showError(error);
            }

            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void goBack() {
        FilePropertiesViewState.GoBackCommand command = new FilePropertiesViewState.GoBackCommand();
        this.viewCommands.beforeApply(command);
        // Going back works the same way: with no view attached it waits in the queue for the next
        // attach.
        if(this.hasNotView()) {
            return;
        } else {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                com.cysavio.secureapp.ui.photos.properties.FilePropertiesView view = (com.cysavio.secureapp.ui.photos.properties.FilePropertiesView)iterator.next();
                view.goBack();
            }

            this.viewCommands.afterApply(command);
        }
    }

    /**
     * The tag and strategy class passed to super are what the queue uses to identify this command
     * and decide whether to keep it.
     */
    public class ShowErrorMessageCommand extends ViewCommand<com.cysavio.secureapp.ui.photos.properties.FilePropertiesView> {
        public final AppError error;

        ShowErrorMessageCommand(AppError error) {
            super("showErrorMessage", OneExecutionStateStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(com.cysavio.secureapp.ui.photos.properties.FilePropertiesView mvpView) {
            mvpView.showError(error);
        }
    }

    public class ShowFilePropertiesCommand extends ViewCommand<com.cysavio.secureapp.ui.photos.properties.FilePropertiesView> {
        /**
         * The element is held so that the command can be replayed to a view that attaches later.
         */
        public final PhotoElement photoElement;

        ShowFilePropertiesCommand(PhotoElement photoElement) {
            super("showFileProperties", AddToEndSingleStrategy.class);
            this.photoElement = photoElement;
        }

        @Override
        public void apply(com.cysavio.secureapp.ui.photos.properties.FilePropertiesView mvpView) {
            mvpView.showFileProperties(photoElement);
        }
    }

    /**
     * It carries no data, so replaying it only calls goBack.
     */
    public class GoBackCommand extends ViewCommand<com.cysavio.secureapp.ui.photos.properties.FilePropertiesView> {
        GoBackCommand() {
            super("goBack", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(com.cysavio.secureapp.ui.photos.properties.FilePropertiesView mvpView) {
            mvpView.goBack();
        }
    }
}
