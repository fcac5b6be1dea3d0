package com.cysavio.secureapp.ui.util.views.custom;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Holds two faces: the first child is the front, the second the back. The layout turns around its
 * vertical axis; from 90 to 270 degrees the back shows.
 */
public class FlipLayout extends FrameLayout {

    private static final long FLIP_DURATION = 400L;

    private float angle;
    private ValueAnimator animator;

    public FlipLayout(Context context) {
        super(context);
    }

    public FlipLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlipLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        applyAngle();
    }

    public float getAngle() {
        return angle;
    }

    /**
     * Turns the layout to the angle at once, stopping a running flip.
     */
    public void setAngle(float angle) {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        this.angle = angle % 360f;
        applyAngle();
    }

    /**
     * Turns half a round from the current angle, so the other face comes up.
     */
    public void animateFlip() {
        if (animator != null && animator.isRunning()) {
            return;
        }
        float from = angle;
        animator = ValueAnimator.ofFloat(from, from + 180f);
        animator.setDuration(FLIP_DURATION);
        animator.addUpdateListener(a -> {
            angle = ((float) a.getAnimatedValue()) % 360f;
            applyAngle();
        });
        animator.start();
    }

    public boolean isBackShown() {
        float a = (angle % 360f + 360f) % 360f;
        return a > 90f && a < 270f;
    }

    private void applyAngle() {
        float distance = 8000 * getResources().getDisplayMetrics().density;
        setCameraDistance(distance);
        setRotationY(angle);
        boolean back = isBackShown();
        View front = getChildCount() > 0 ? getChildAt(0) : null;
        View rear = getChildCount() > 1 ? getChildAt(1) : null;
        if (front != null) {
            front.setVisibility(back && rear != null ? INVISIBLE : VISIBLE);
        }
        if (rear != null) {
            rear.setVisibility(back ? VISIBLE : INVISIBLE);
            // The back face is drawn mirrored by the turn; mirror it again so it reads right.
            rear.setRotationY(180f);
        }
    }
}
