/*
 * Records the promotion presenter's view commands and passes them to every attached view. Each
 * method builds a command and queues it through beforeApply. It returns early when no view is
 * attached, so the stored command can be applied later; otherwise it calls each view directly
 * before afterApply. Purchase and main-screen navigation run once only, and a new slide command
 * replaces any earlier one of its kind.
 */
package com.cysavio.secureapp.ui.start.promote;

import com.cysavio.secureapp.ui.start.promote.slides.PromoSlide;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Created for {@code PromoteScreenView}.
 */
public class PromoteScreenViewState extends MvpViewState<PromoteScreenView>
                                    implements PromoteScreenView {

    public class StartPurchaseScreenCommand extends ViewCommand<PromoteScreenView> {
        StartPurchaseScreenCommand() {
            // The tag "startPurchaseScreen" is paired with OneExecutionStateStrategy, so the
            // command is not replayed after it runs.
            super("startPurchaseScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PromoteScreenView mvpView) {
            mvpView.openPurchaseScreen();
        }
    }

    @Override
    public void openPurchaseScreen() {
        StartPurchaseScreenCommand startPurchaseScreenCommand = new StartPurchaseScreenCommand();
        viewCommands.beforeApply(startPurchaseScreenCommand);

        if (hasNotView()) {
            return;
        }

        for (PromoteScreenView view : views) {
            view.openPurchaseScreen();
        }

        viewCommands.afterApply(startPurchaseScreenCommand);
    }

    public class StartMainScreenCommand extends ViewCommand<PromoteScreenView> {
        StartMainScreenCommand() {
            // The tag is "startMainScreen". The presenter calls this before openPurchaseScreen, so
            // both commands may wait in the queue together while no view is attached.
            super("startMainScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PromoteScreenView mvpView) {
            mvpView.openMainScreen();
        }
    }

    @Override
    public void openMainScreen() {
        StartMainScreenCommand startMainScreenCommand = new StartMainScreenCommand();
        viewCommands.beforeApply(startMainScreenCommand);

        if (hasNotView()) {
            return;
        }

        for (PromoteScreenView view : views) {
            view.openMainScreen();
        }

        viewCommands.afterApply(startMainScreenCommand);
    }

    public class ShowStageCommand extends ViewCommand<PromoteScreenView> {

        public final PromoSlide stage;

        ShowStageCommand(PromoSlide stage) {
            super("showStage", AddToEndSingleStrategy.class);
            // The slide is kept on the command, so a reattached view is shown the same slide
            // again.
            this.stage = stage;
        }

        @Override
        public void apply(PromoteScreenView mvpView) {
            mvpView.showStage(stage);
        }
    }

    @Override
    public void showStage(PromoSlide stage) {
        ShowStageCommand showStageCommand = new ShowStageCommand(stage);
        viewCommands.beforeApply(showStageCommand);

        if (hasNotView()) {
            return;
        }

        for (PromoteScreenView view : views) {
            view.showStage(stage);
        }

        viewCommands.afterApply(showStageCommand);
    }
}
