/*
 * Declares the commands a Moxy presenter sends to the PIN-change screen. Each annotation picks how
 * the view state queues the command and replays it to a view that attaches later, so a re-created
 * screen gets back its input state, PIN length and progress.
 */
package com.cysavio.secureapp.ui.settings.pin.change;

import app.sync.errors.AppError;

import com.cysavio.secureapp.ui.util.moxy.ReplaceByTagStrategy;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;
import moxy.viewstate.strategy.StateStrategyType;

public interface PinChangeView extends MvpView {
    @StateStrategyType(OneExecutionStateStrategy.class)
    void closeScreen();

    /**
     * Hide, reset and show input state share the tag "input_pin_state", so ReplaceByTagStrategy
     * sees them as one group instead of three separate commands.
     */
    @StateStrategyType(tag = "input_pin_state", value = ReplaceByTagStrategy.class)
    void hidePinInputState();

    @StateStrategyType(tag = "input_pin_state", value = ReplaceByTagStrategy.class)
    void resetPinInputState();

    /**
     * Applied once and then dropped, so an error is not shown again when the screen is re-created.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void showPinChangingError(AppError appError);

    @StateStrategyType(tag = "input_pin_state", value = ReplaceByTagStrategy.class)
    void showPinInputState();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showPinLength(int i);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showPinSetProgress(boolean z);

    /**
     * Skipped commands are never queued; if no view is attached when this is called, the error is
     * lost.
     */
    @StateStrategyType(SkipStrategy.class)
    void showPinsNotMatchError();

    @StateStrategyType(SkipStrategy.class)
    void showSelectPinRangeDialog();
}
