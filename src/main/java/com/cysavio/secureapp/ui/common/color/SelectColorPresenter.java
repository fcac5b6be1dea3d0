/*
 * Holds the screen's current color, shirt id and palette flag and pushes them to the view.
 * onFirstViewAttach requests colors and shirts from RecordsGateway. It then sends the initial
 * selection without animation, followed by the palette state.
 */
package com.cysavio.secureapp.ui.common.color;

import android.annotation.SuppressLint;

import app.records.gateway.RecordsGateway;

import moxy.InjectViewState;
import moxy.MvpPresenter;

@InjectViewState
public class SelectColorPresenter extends MvpPresenter<SelectColorView> {

    private final RecordsGateway dataSource;
    private boolean paletteVisible = false;
    private int colorArg;
    private String shirtArg;


    public SelectColorPresenter(RecordsGateway dataSource, int colorArg, String shirtArg) {
        this.dataSource = dataSource;
        this.colorArg = colorArg;
        this.shirtArg = shirtArg;
    }

    void selectColor(int color) {
        colorArg = color;
        // Color changes animate the preview and keep the current shirt id.
        getViewState().showSelectedColorAndShirt(color, shirtArg, true);
    }

    void togglePalette() {
        // The flag starts false, so the first toggle shows the palette picker.
        paletteVisible = !paletteVisible;
        getViewState().showPalettePicker(paletteVisible);
    }

    void selectShirt(String shirt) {
        shirtArg = shirt;
        getViewState().showSelectedColorAndShirt(colorArg, shirt, false);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();

        // Each emission goes straight to the view state; the returned subscriptions are not
        // stored.
        dataSource.getIds().subscribe(id -> getViewState().showColors(id));
        dataSource.getRecords().subscribe(s -> getViewState().showShirts(s));

        getViewState().showSelectedColorAndShirt(colorArg, shirtArg, false);
        getViewState().showPalettePicker(paletteVisible);
    }
}
