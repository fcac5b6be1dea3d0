/*
 * Implements the paywall view as a recording proxy for Moxy: each interface call wraps its
 * arguments in a nested command, registers it with viewCommands, calls the same method on every
 * attached view, then marks it applied. The nested command classes hold the arguments in final
 * fields and, through apply, repeat the call on a view that attaches later. The tag and strategy
 * each command constructor passes decide which earlier queued commands it replaces, and whether it
 * is replayed at all.
 */
package com.cysavio.securephoto.ui.purchase;

import app.data.NamedValue;
import app.settings.remote2.RemoteSettings;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Records each command through viewCommands before checking for views, so the command's strategy
 * decides what a view attached later replays. The tags and strategies follow PurchaseView.
 */
public class PurchaseViewState extends MvpViewState<PurchaseView> implements PurchaseView {

    @Override
    public void showProductInfo(RemoteSettings settings) {
        ShowProductInfoCommand command = new ShowProductInfoCommand(settings);
        // Queued before the view check, so the settings reach a view that attaches later even when
        // none is attached now; under AddToEndSingleStrategy a later showProductInfo takes the
        // place of this one rather than piling up behind it.
        viewCommands.beforeApply(command);

        // With no view, afterApply is skipped; the command stays queued for replay on attach.
        if (hasNotView()) {
            return;
        }

        for (PurchaseView view : views) {
            view.showProductInfo(settings);
        }

        // Runs only after every attached view has taken the call, so the strategy's after-apply
        // step sees a delivered command.
        viewCommands.afterApply(command);
    }

    public class ShowProductInfoCommand extends ViewCommand<PurchaseView> {
        public final RemoteSettings settings;

        ShowProductInfoCommand(RemoteSettings settings) {
            // For the single strategy the tag is just the method name; only the countDown and
            // pricePage commands rely on a shared tag.
            super("showProductInfo", AddToEndSingleStrategy.class);
            this.settings = settings;
        }

        @Override
        public void apply(PurchaseView mvpView) {
            mvpView.showProductInfo(settings);
        }
    }

    @Override
    public void showCountDown(long millisLeft) {
        ShowCountDownCommand command = new ShowCountDownCommand(millisLeft);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PurchaseView view : views) {
            view.showCountDown(millisLeft);
        }

        viewCommands.afterApply(command);
    }

    public class ShowCountDownCommand extends ViewCommand<PurchaseView> {
        /**
         * The remaining time as it was at the call; a replay shows this stored number, not a
         * recomputed one.
         */
        public final long millisLeft;

        ShowCountDownCommand(long millisLeft) {
            // Same tag as HideCountDownCommand: showCountDown(5000), then showCountDown(4000),
            // then hideCountDown() leaves only the hide queued, so a recreated view shows no
            // timer.
            super("countDown", AddToEndSingleTagStrategy.class);
            this.millisLeft = millisLeft;
        }

        @Override
        public void apply(PurchaseView mvpView) {
            mvpView.showCountDown(millisLeft);
        }
    }

    @Override
    public void hideCountDown() {
        HideCountDownCommand command = new HideCountDownCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PurchaseView view : views) {
            view.hideCountDown();
        }

        viewCommands.afterApply(command);
    }

    public class HideCountDownCommand extends ViewCommand<PurchaseView> {
        HideCountDownCommand() {
            // Must stay equal to the tag in ShowCountDownCommand, or a recreated view would replay
            // both a show and a hide.
            super("countDown", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(PurchaseView mvpView) {
            mvpView.hideCountDown();
        }
    }

    @Override
    public void showYearPlanState(boolean yearlySubscriptionActive) {
        ShowYearPlanStateCommand command = new ShowYearPlanStateCommand(yearlySubscriptionActive);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PurchaseView view : views) {
            view.showYearPlanState(yearlySubscriptionActive);
        }

        viewCommands.afterApply(command);
    }

    public class ShowYearPlanStateCommand extends ViewCommand<PurchaseView> {
        public final boolean yearlySubscriptionActive;

        ShowYearPlanStateCommand(boolean yearlySubscriptionActive) {
            // The flag is captured per call, so the latest yearly state is the one replayed.
            super("showYearPlanState", AddToEndSingleStrategy.class);
            this.yearlySubscriptionActive = yearlySubscriptionActive;
        }

        @Override
        public void apply(PurchaseView mvpView) {
            mvpView.showYearPlanState(yearlySubscriptionActive);
        }
    }

    @Override
    public void showLifetimePrice(String price) {
        ShowLifetimePriceCommand command = new ShowLifetimePriceCommand(price);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PurchaseView view : views) {
            view.showLifetimePrice(price);
        }

        viewCommands.afterApply(command);
    }

    public class ShowLifetimePriceCommand extends ViewCommand<PurchaseView> {
        public final String price;

        ShowLifetimePriceCommand(String price) {
            super("showLifetimePrice", AddToEndSingleStrategy.class);
            this.price = price;
        }

        @Override
        public void apply(PurchaseView mvpView) {
            mvpView.showLifetimePrice(price);
        }
    }

    @Override
    public void showMonthlyPrice(NamedValue price) {
        ShowMonthlyPriceCommand command = new ShowMonthlyPriceCommand(price);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PurchaseView view : views) {
            view.showMonthlyPrice(price);
        }

        viewCommands.afterApply(command);
    }

    public class ShowMonthlyPriceCommand extends ViewCommand<PurchaseView> {
        public final NamedValue price;

        ShowMonthlyPriceCommand(NamedValue price) {
            super("showMonthlyPrice", AddToEndSingleStrategy.class);
            this.price = price;
        }

        @Override
        public void apply(PurchaseView mvpView) {
            mvpView.showMonthlyPrice(price);
        }
    }

    @Override
    public void showSixMonthPrice(String price, String monthlyPrice) {
        // Both strings travel together in one command, so a replay never pairs a price with the
        // monthly figure from another call.
        ShowSixMonthPriceCommand command = new ShowSixMonthPriceCommand(price, monthlyPrice);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PurchaseView view : views) {
            view.showSixMonthPrice(price, monthlyPrice);
        }

        viewCommands.afterApply(command);
    }

    public class ShowSixMonthPriceCommand extends ViewCommand<PurchaseView> {
        public final String price;
        public final String monthlyPrice;

        ShowSixMonthPriceCommand(String price, String monthlyPrice) {
            super("showSixMonthPrice", AddToEndSingleStrategy.class);
            this.price = price;
            this.monthlyPrice = monthlyPrice;
        }

        @Override
        public void apply(PurchaseView mvpView) {
            mvpView.showSixMonthPrice(price, monthlyPrice);
        }
    }

    @Override
    public void showYearlyPrice(String yearlyPrice, String monthlyPrice) {
        // The yearly total and its per-month figure are kept and replayed as one pair.
        ShowYearlyPriceCommand command = new ShowYearlyPriceCommand(yearlyPrice, monthlyPrice);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PurchaseView view : views) {
            view.showYearlyPrice(yearlyPrice, monthlyPrice);
        }

        viewCommands.afterApply(command);
    }

    public class ShowYearlyPriceCommand extends ViewCommand<PurchaseView> {
        public final String yearlyPrice;
        public final String monthlyPrice;

        ShowYearlyPriceCommand(String yearlyPrice, String monthlyPrice) {
            super("showYearlyPrice", AddToEndSingleStrategy.class);
            this.yearlyPrice = yearlyPrice;
            this.monthlyPrice = monthlyPrice;
        }

        @Override
        public void apply(PurchaseView mvpView) {
            mvpView.showYearlyPrice(yearlyPrice, monthlyPrice);
        }
    }

    @Override
    public void slideToNext() {
        SlideToNextCommand command = new SlideToNextCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PurchaseView view : views) {
            view.slideToNext();
        }

        viewCommands.afterApply(command);
    }

    public class SlideToNextCommand extends ViewCommand<PurchaseView> {
        SlideToNextCommand() {
            // Shares the pricePage tag with SlideToPreviousCommand: next, next, previous leaves
            // only the previous slide queued, so a recreated view replays a single slide rather
            // than all three.
            super("pricePage", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(PurchaseView mvpView) {
            mvpView.slideToNext();
        }
    }

    @Override
    public void slideToPrevious() {
        SlideToPreviousCommand command = new SlideToPreviousCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PurchaseView view : views) {
            view.slideToPrevious();
        }

        viewCommands.afterApply(command);
    }

    public class SlideToPreviousCommand extends ViewCommand<PurchaseView> {
        SlideToPreviousCommand() {
            // Must match the tag in SlideToNextCommand for the two slides to replace each other.
            super("pricePage", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(PurchaseView mvpView) {
            mvpView.slideToPrevious();
        }
    }

    @Override
    public void finishWithSuccess() {
        // Still registered when no view is attached, so a view that attaches afterwards is
        // finished as well.
        FinishWithSuccessCommand command = new FinishWithSuccessCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PurchaseView view : views) {
            view.finishWithSuccess();
        }

        viewCommands.afterApply(command);
    }

    public class FinishWithSuccessCommand extends ViewCommand<PurchaseView> {
        FinishWithSuccessCommand() {
            // OneExecutionStateStrategy lets the finish run once on the views present and drops it
            // after it is applied, so a recreated view does not close again.
            super("finishWithSuccess", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PurchaseView mvpView) {
            mvpView.finishWithSuccess();
        }
    }
}
