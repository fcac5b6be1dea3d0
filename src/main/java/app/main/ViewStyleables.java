/*
 * Copies the styleable attribute arrays and index constants for three custom views and one
 * behavior from app.R. Each int[] lists the attributes to pass to obtainStyledAttributes. Each int
 * that follows is a position in the resulting TypedArray, not an attribute id.
 */
package app.main;

import app.R;

/**
 * Resource ids read by name; each equals the generated R constant of the same resource.
 */
public final class ViewStyleables {

    /**
     * Attribute set for ColorItemView. The five ColorItemView_ constants below are indexes into
     * the TypedArray obtained with this array.
     */
    public static final int[] ColorItemView = R.styleable.ColorItemView;
    /**
     * An index such as this one is only meaningful for a TypedArray obtained with ColorItemView,
     * not with another styleable array.
     */
    public static final int ColorItemView_color = R.styleable.ColorItemView_color;
    public static final int ColorItemView_cornerRadius = R.styleable.ColorItemView_cornerRadius;
    public static final int ColorItemView_frameColor = R.styleable.ColorItemView_frameColor;
    public static final int ColorItemView_frameVisible = R.styleable.ColorItemView_frameVisible;
    public static final int ColorItemView_frameWidth = R.styleable.ColorItemView_frameWidth;
    /**
     * Attribute set for PinInputView. The twelve PinInputView_ constants below index into a
     * TypedArray obtained with it.
     */
    public static final int[] PinInputView = R.styleable.PinInputView;
    public static final int PinInputView_activeColor = R.styleable.PinInputView_activeColor;
    public static final int PinInputView_circleRadius = R.styleable.PinInputView_circleRadius;
    public static final int PinInputView_emptyColor = R.styleable.PinInputView_emptyColor;
    public static final int PinInputView_errorColor = R.styleable.PinInputView_errorColor;
    public static final int PinInputView_fillColor = R.styleable.PinInputView_fillColor;
    public static final int PinInputView_filledRadius = R.styleable.PinInputView_filledRadius;
    public static final int PinInputView_maxLength = R.styleable.PinInputView_maxLength;
    public static final int PinInputView_spacing = R.styleable.PinInputView_spacing;
    public static final int PinInputView_strokeColor = R.styleable.PinInputView_strokeColor;
    public static final int PinInputView_strokeWidth = R.styleable.PinInputView_strokeWidth;
    public static final int PinInputView_text = R.styleable.PinInputView_text;
    public static final int PinInputView_textEditor = R.styleable.PinInputView_textEditor;
    /**
     * Attribute set for ToLeftOfFabBehavior. Its two offset indexes follow.
     */
    public static final int[] ToLeftOfFabBehavior = R.styleable.ToLeftOfFabBehavior;
    public static final int ToLeftOfFabBehavior_offsetX = R.styleable.ToLeftOfFabBehavior_offsetX;
    public static final int ToLeftOfFabBehavior_offsetY = R.styleable.ToLeftOfFabBehavior_offsetY;
}
