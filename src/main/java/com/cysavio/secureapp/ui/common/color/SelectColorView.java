/*
 * Declares the four commands the presenter sends to the color screen. AddToEndSingleStrategy makes
 * Moxy keep only the latest call of each method and replay it to a view that attaches later.
 */
package com.cysavio.secureapp.ui.common.color;

import app.model.info.Shirt;

import java.util.List;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.StateStrategyType;

public interface SelectColorView extends MvpView {

	@StateStrategyType(AddToEndSingleStrategy.class)
	void showColors(List<Integer> id);

	@StateStrategyType(AddToEndSingleStrategy.class)
	void showSelectedColorAndShirt(int colorArg, String shirtArg, boolean animated);

	@StateStrategyType(AddToEndSingleStrategy.class)
	void showShirts(List<Shirt> shirts);

	@StateStrategyType(AddToEndSingleStrategy.class)
	void showPalettePicker(boolean showPalette);
}
