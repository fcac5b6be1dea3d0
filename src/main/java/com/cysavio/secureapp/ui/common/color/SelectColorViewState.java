/*
 * Sits between SelectColorPresenter and any attached SelectColorView. Each method wraps its
 * arguments in a command and records it in viewCommands. It then forwards the call to every
 * attached view and marks the command applied. With no view attached it stops after recording, and
 * the recorded command remains for replay. The command classes capture the arguments and replay
 * them through apply.
 */
package com.cysavio.secureapp.ui.common.color;

import java.util.List;

import app.model.info.Shirt;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

public class SelectColorViewState extends MvpViewState<SelectColorView> implements SelectColorView {

	@Override
	public void showColors(List<Integer> id) {
		ShowColorsCommand showColorsCommand
				 = new ShowColorsCommand(id);
		// Recording happens before the no-view check, so a screen that is detached now still gets
		// this list when it attaches.
		viewCommands.beforeApply(showColorsCommand);

		if (hasNotView()) return;

		for (SelectColorView viewState : views) {
			viewState.showColors(id);
		}

		viewCommands.afterApply(showColorsCommand);
	}

	@Override
	public void showSelectedColorAndShirt(int colorArg, String shirtArg, boolean animated) {
		ShowSelectedColorAndShirtCommand showSelectedColorAndShirtCommand
				 = new ShowSelectedColorAndShirtCommand(colorArg, shirtArg, animated);
		viewCommands.beforeApply(showSelectedColorAndShirtCommand);

		// Example: if the color is picked twice while no view is attached, the single strategy
		// keeps only the second command, so the view replays one showSelectedColorAndShirt.
		if (hasNotView()) return;

		for (SelectColorView viewState : views) {
			viewState.showSelectedColorAndShirt(colorArg, shirtArg, animated);
		}

		viewCommands.afterApply(showSelectedColorAndShirtCommand);
	}

	@Override
	public void showShirts(List<Shirt> shirts) {
		ShowShirtsCommand showShirtsCommand
				 = new ShowShirtsCommand(shirts);
		viewCommands.beforeApply(showShirtsCommand);

		if (hasNotView()) return;

		for (SelectColorView viewState : views) {
			viewState.showShirts(shirts);
		}

		viewCommands.afterApply(showShirtsCommand);
	}

	@Override
	public void showPalettePicker(boolean showPalette) {
		ShowPalettePickerCommand showPalettePickerCommand
				 = new ShowPalettePickerCommand(showPalette);
		viewCommands.beforeApply(showPalettePickerCommand);

		if (hasNotView()) return;

		for (SelectColorView viewState : views) {
			viewState.showPalettePicker(showPalette);
		}

		viewCommands.afterApply(showPalettePickerCommand);
	}

	/**
	 * Keeps the color list of one showColors call so that apply can replay it on any view.
	 */
	public class ShowColorsCommand extends ViewCommand<SelectColorView> {
		public final List<Integer> id;

		ShowColorsCommand(List<Integer> id) {
			super("showColors", AddToEndSingleStrategy.class);
			this.id = id;
		}

		@Override
		public void apply(SelectColorView mvpView) {
			mvpView.showColors(id);
		}
	}

	/**
	 * All three arguments are kept, so a replay reproduces the animation choice as well as the
	 * color and the shirt.
	 */
	public class ShowSelectedColorAndShirtCommand extends ViewCommand<SelectColorView> {
		public final int colorArg;
		public final String shirtArg;
		public final boolean animated;

		ShowSelectedColorAndShirtCommand(int colorArg, String shirtArg, boolean animated) {
			super("showSelectedColorAndShirt", AddToEndSingleStrategy.class);
			this.colorArg = colorArg;
			this.shirtArg = shirtArg;
			this.animated = animated;
		}

		@Override
		public void apply(SelectColorView mvpView) {
			mvpView.showSelectedColorAndShirt(colorArg, shirtArg, animated);
		}
	}

	/**
	 * Keeps the shirt list of one showShirts call for replay.
	 */
	public class ShowShirtsCommand extends ViewCommand<SelectColorView> {
		public final List<Shirt> shirts;

		ShowShirtsCommand(List<Shirt> shirts) {
			super("showShirts", AddToEndSingleStrategy.class);
			this.shirts = shirts;
		}

		@Override
		public void apply(SelectColorView mvpView) {
			mvpView.showShirts(shirts);
		}
	}

	/**
	 * Keeps the palette flag of one showPalettePicker call for replay.
	 */
	public class ShowPalettePickerCommand extends ViewCommand<SelectColorView> {
		public final boolean showPalette;

		ShowPalettePickerCommand(boolean showPalette) {
			super("showPalettePicker", AddToEndSingleStrategy.class);
			this.showPalette = showPalette;
		}

		@Override
		public void apply(SelectColorView mvpView) {
			mvpView.showPalettePicker(showPalette);
		}
	}
}
