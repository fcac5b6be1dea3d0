/*
 * Static helpers whose first argument is the Context, ImageView or activity acted on, covering
 * theme attribute lookups, a camera permission check, color loading, cross-faded image changes and
 * toolbar setup. Both image resource setters load a drawable and end in
 * setImageDrawableWithAnimation, which animates only when the view already shows a drawable.
 */
package app.ui;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class UiExtensionsKt {
  public static final int getResourceIdFromAttr(Context $receiver, int attrId) {
    TypedValue typedValue = new TypedValue();
    Resources.Theme theme = $receiver.getTheme();
    // Passing true resolves references, and resourceId is 0 when the attribute does not lead to a
    // resource.
    theme.resolveAttribute(attrId, typedValue, true);
    return typedValue.resourceId;
  }

  public static final String getStringFromAttr(Context $receiver, int resourceId) {
    // The second argument is treated as a theme attribute. It is resolved to a resource id before
    // the string is loaded.
    String text = $receiver.getString(getResourceIdFromAttr($receiver, resourceId));
    return text;
  }

  public static final boolean hasCameraPermission(Context $receiver) {
    // Returns true only when the camera permission is already granted. It never requests the
    // permission.
    return ContextCompat.checkSelfPermission($receiver, "android.permission.CAMERA")
        == PackageManager.PERMISSION_GRANTED;
  }

  public static final int resourceColor(Context $receiver, int colorRes) {
    return ContextCompat.getColor($receiver, colorRes);
  }

  public static final void setImageDrawableWithAnimation(
      ImageView $receiver, Drawable drawable, int duration) {
    Drawable existing = $receiver.getDrawable();
    // When nothing is shown yet, the new drawable is set at once with no animation.
    if (existing == null) {
      $receiver.setImageDrawable(drawable);
    } else {
      // Cross-fades from the current drawable to the new one over the given milliseconds. The view
      // keeps the TransitionDrawable, so a later call fades from it.
      TransitionDrawable transition =
          new TransitionDrawable(new Drawable[] {existing, drawable});
      transition.setCrossFadeEnabled(true);
      $receiver.setImageDrawable(transition);
      transition.startTransition(duration);
    }
  }

  public static final void setImageResourceWithAnimation(
      ImageView $receiver, int drawableRes, int duration) {
    Drawable drawable = ContextCompat.getDrawable($receiver.getContext(), drawableRes);
    // Throws if the resource cannot be loaded as a drawable.
    Intrinsics.checkNotNull(drawable);
    setImageDrawableWithAnimation($receiver, drawable, duration);
  }

  public static final void setImageResourceWithAnimation(
      ImageView $receiver, Integer resId, int duration) {
    // A null id clears the image at once with no animation. A non-null id follows the same path as
    // the int overload.
    if (resId != null) {
      int intValue = resId;
      Drawable drawable = ContextCompat.getDrawable($receiver.getContext(), intValue);
      Intrinsics.checkNotNull(drawable);
      setImageDrawableWithAnimation($receiver, drawable, duration);
    } else {
      $receiver.setImageDrawable((Drawable) null);
    }
  }

  public static final void setToolbar(
      final AppCompatActivity $receiver,
      Toolbar toolbar,
      Function1<? super ActionBar, Unit> actionbarInitializer) {
    // The toolbar becomes the support action bar before getSupportActionBar is read, so that
    // lookup finds it. Tapping the navigation icon then calls onBackPressed.
    $receiver.setSupportActionBar(toolbar);
    toolbar.setNavigationOnClickListener(
        new View.OnClickListener() {
          public final void onClick(View it) {
            $receiver.onBackPressed();
          }
        });
    ActionBar actionBar = $receiver.getSupportActionBar();
    Intrinsics.checkNotNull(actionBar);
    // The initializer receives the action bar so that the caller can do per-screen setup after the
    // toolbar is installed.
    actionbarInitializer.invoke(actionBar);
  }
}
