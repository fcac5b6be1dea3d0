/*
 * Two view helpers. One starts endless pulse animations on two views. The other builds a faint
 * tiled pattern drawable from a name. createShirtDrawable resolves "ic_shirt_" plus the pattern
 * name through getShirtResId and returns null when the name is null, has no drawable, or fails to
 * load.
 */
package app.ui.util;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.core.main.ui.common.drawable.TiledDrawable;

public class ShirtPatternUtils {

    /**
     * Alpha is on the 0–255 scale, so 62 draws the pattern at about 24% opacity.
     */
    private static final int PATTERN_ALPHA = 62;

    public static void startPulseAnimation(int duration, View call_container1, View call_container2, float max1, float max2, float max3, float max4) {
        AnimatorSet pulseAnimatorSet = createPulseAnimator(call_container1, 1.0f, max1, max2);

        pulseAnimatorSet.setDuration(duration);
        pulseAnimatorSet.start();

        AnimatorSet pulseAnimatorSet2 = createPulseAnimator(call_container2, 1.0f, max3, max4);
        // The second view pulses in half the duration, so twice as fast; for example, 1000 ms
        // gives 500 ms. Integer division drops the remainder of an odd value.
        pulseAnimatorSet2.setDuration(duration / 2);
        pulseAnimatorSet2.start();
    }

    private static AnimatorSet createPulseAnimator(View view, float minScale, float maxScaleX, float maxScaleY) {
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, View.SCALE_X, minScale, maxScaleX);
        // Every child animator repeats indefinitely, so the set never ends, and
        // startPulseAnimation returns no handle to stop it. The alpha runs from 1 to 0 each cycle,
        // so the view becomes fully visible again when a cycle restarts.
        scaleX.setRepeatCount(ObjectAnimator.INFINITE);

        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, View.SCALE_Y, minScale, maxScaleY);
        scaleY.setRepeatCount(ObjectAnimator.INFINITE);

        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0f);
        alpha.setRepeatCount(ObjectAnimator.INFINITE);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(scaleX, scaleY, alpha);

        return animatorSet;
    }

    public static Drawable createShirtDrawable(Context context, String shirtPattern) {
        int shirtResId = getShirtResId(context, shirtPattern);
        if (shirtResId == 0) {
            return null;
        }

        Drawable shirtDrawable = ContextCompat.getDrawable(context, shirtResId);
        if (shirtDrawable == null) {
            return null;
        }

        TiledDrawable tiledDrawable = new TiledDrawable(
            shirtDrawable,
            android.graphics.Shader.TileMode.REPEAT
        );
        tiledDrawable.setAlpha(PATTERN_ALPHA);
        return tiledDrawable;
    }

    public static int getShirtResId(Context context, String shirtPattern) {
        if (shirtPattern == null) {
            return 0;
        }

        String shirtName = "ic_shirt_" + shirtPattern;
        // An unknown name makes getIdentifier return 0, which createShirtDrawable treats as "no
        // pattern".
        return context.getResources().getIdentifier(shirtName, "drawable", context.getPackageName());
    }
}
