/*
 * Keeps a hue, saturation and value triple in step with a ColorPickerView. Edits in the view
 * arrive through the change listener, are turned into an ARGB int and passed to the registered
 * callback. setColor pushes a given color back into the view and does not call the callback.
 * Saturation and value are kept on a 0 to 100 scale. setColorListener must run before any edit can
 * be reported, since it is the call that registers this controller with the view.
 */
package com.cysavio.secureapp.ui.common.color.picker;

import android.graphics.Color;

import app.util.callback.Callback;

import com.cysavio.secureapp.ui.util.views.custom.ColorPickerView;

public class ColorPickerController implements ColorPickerView.OnColorChangeListener {

    private final ColorPickerView pickerView;

    /**
     * Starting values until setColor or a view callback replaces them; saturation and value use a
     * 0 to 100 scale here.
     */
    private Float hue = 180f;
    private Float saturation = 100f;
    private Float value = 100f;

    private int currentColor;

    private Callback<Integer> colorListener;

    public ColorPickerController(ColorPickerView pickerView) {
        this.pickerView = pickerView;
    }

    @Override
    public void onSaturationValueChanged(float saturation, float value) {
        this.saturation = saturation;
        this.value = value;

        updateColor(hue, saturation, value);
    }

    @Override
    public void onHueChanged(float hue) {
        this.hue = hue;

        updateColor(hue, saturation, value);
    }

    private void updateColor(float hue, float saturation, float value) {
        // Scales saturation and value down to the 0 to 1 range HSVToColor expects, so 50 becomes
        // 0.5.
        int color = Color.HSVToColor(new float[]{hue, saturation / 100, value / 100});
        currentColor = color;

        colorListener.accept(color);
    }

    public void setColor(int color) {
        if (currentColor != color) {
            currentColor = color;

            float[] hsv = new float[3];
            Color.colorToHSV(color, hsv);

            // Color.RED gives hsv {0, 1, 1}, stored here as hue 0, saturation 100, value 100.
            hue = hsv[0];
            saturation = hsv[1] * 100;
            value = hsv[2] * 100;

            pickerView.setCpvHue(hue);
            pickerView.setCpvSaturation(saturation);
            pickerView.setCpvValue(value);
        }
    }

    public void setColorListener(Callback<Integer> colorListener) {
        this.colorListener = colorListener;
        pickerView.setOnColorChangeListener(this);
    }
}
