/*
 * Static helpers for Android UI and system services: clipboard, menus, theme colors and strings,
 * intent URIs, the soft keyboard, links, synthetic taps, dialog backgrounds and task descriptions.
 * Color and string lookups go through getAttrResourceId, which turns a theme attribute into a
 * resource id before the value is loaded, so the attribute must reference a resource. Each method
 * that fetches a system service does nothing, or returns false, when that service is null.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.view.SupportMenuInflater;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import app.launch.ThrottledLauncher;
import app.link.UrlLauncherKt;

import java.util.ArrayList;
import java.util.List;

/** Misc utilities for Android */
public class AndroidUtils {

  /**
   * Resolves the label resource to a string and then delegates to copyToClipboard.
   */
  public static void copyToClipboardWithLabelRes(Context context, String text, int labelRes) {
    copyToClipboard(context, text, context.getString(labelRes));
  }

  public static void copyToClipboard(Context context, String text, String labelText) {
    ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    if (cm != null) {
      cm.setPrimaryClip(ClipData.newPlainText(labelText, text));
    }
  }

  @SuppressLint("RestrictedApi")
  public static Menu inflateMenu(Context context, int menuRes) {
    // A PopupMenu with no anchor view is built here only to get an empty Menu for the support
    // inflater to fill. The popup itself is never shown.
    Menu menu = new PopupMenu(context, null).getMenu();
    SupportMenuInflater inflater = new SupportMenuInflater(context);
    inflater.inflate(menuRes, menu);
    return menu;
  }

  /* Gets the resource color from an attribute resource. */
  public static int getColorFromAttr(Context context, int colorAttributeRes) {
    // The attribute must reference a color resource. If it does not resolve, the id is 0 and
    // ContextCompat.getColor throws Resources.NotFoundException.
    int colorRes = getAttrResourceId(context, colorAttributeRes);
    return ContextCompat.getColor(context, colorRes);
  }

  /**
   * A null or empty string, or one that Color.parseColor rejects such as "#12G", falls back to the
   * default color resource. Forms such as "#RRGGBB", "#AARRGGBB" and names like "red" are parsed.
   */
  public static int parseColorOrDefault(Context context, String colorStr, int defaultColorRes) {
    if (!TextUtils.isEmpty(colorStr)) {
      try {
        return Color.parseColor(colorStr);
      } catch (IllegalArgumentException iae) {
        // ignore bad hex value
      }
    }
    return ContextCompat.getColor(context, defaultColorRes);
  }

  /**
   * The resource is picked by luminance. White, with luminance 1.0, gets lightColorRes, and black,
   * with luminance 0, gets darkColorRes.
   */
  public static int getThemedColor(Context context, int color, int lightColorRes, int darkColorRes) {
    if (isLightColor(color)) {
      return ContextCompat.getColor(context, lightColorRes);
    } else {
      return ContextCompat.getColor(context, darkColorRes);
    }
  }

  public static float getFloatResource(Resources resources, int resId) {
    TypedValue value = new TypedValue();
    // Passing true follows resource references to the final value, and getFloat then reads it as a
    // float.
    resources.getValue(resId, value, true);
    return value.getFloat();
  }

  public static int getAttrResourceId(Context context, int themeAttrId) {
    TypedValue typedValue = new TypedValue();
    Resources.Theme theme = context.getTheme();
    // Passing true resolves references, so resourceId names the final resource. It stays 0 when
    // the attribute is missing from the theme.
    theme.resolveAttribute(themeAttrId, typedValue, true);
    return typedValue.resourceId;
  }

  public static String getStringFromAttr(Context context, int themeAttrId) {
    return context.getString(getAttrResourceId(context, themeAttrId));
  }

  public static List<String> getIntentUris(Intent intent) {
    List<String> retList = new ArrayList<>();
    ClipData clip = intent.getClipData();
    // ClipData items take precedence over getData. With three items, the result holds three URI
    // strings in clip order, and with neither present the list is empty.
    if (clip != null) {
      int count = clip.getItemCount();
      for (int i = 0; i < count; i++) {
        retList.add(intent.getClipData().getItemAt(i).getUri().toString());
      }
    } else if (intent.getData() != null) {
      String uri = intent.getDataString();
      if (uri != null) retList.add(uri);
    }
    return retList;
  }

  public static void hideKeyboard(View view) {
    InputMethodManager inputMethod =
        (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    if (inputMethod != null) {
      // The hide request is only sent while an input method is active.
      if (inputMethod.isActive()) {
        inputMethod.hideSoftInputFromWindow(view.getWindowToken(), 0);
      }
    }
  }

  public static boolean isLightColor(int color) {
    return ColorUtils.calculateLuminance(color) >= 0.5;
  }

  public static boolean hideKeyboardResult(View view) {
    InputMethodManager inputMethod =
        (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    if (inputMethod != null) {
      // Returns the result of hideSoftInputFromWindow, which is true only when the keyboard was
      // actually hidden.
      return inputMethod.hideSoftInputFromWindow(view.getWindowToken(), 0);
    } else return false;
  }

  public static void openLink(Context context, String link) {
    if (link == null) return;
    if (!UrlLauncherKt.openUrl(context, link) && !link.startsWith("http")) {
      UrlLauncherKt.openUrl(context, "http://" + link);
    }
  }

  public static void openPlayStoreListing(Context context, String packageName) {
    try {
      // The market scheme is tried first. If no activity handles it, the web listing for the same
      // package id is opened instead.
      ThrottledLauncher.startActivityThrottled(
          context,
          new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
    } catch (ActivityNotFoundException anfe) {
      UrlLauncherKt.openUrl(context, "https://play.google.com/store/apps/details?id=" + packageName);
    }
  }

  public static void simulateClick(final EditText view) {
    long downTime = SystemClock.uptimeMillis();
    long eventTime = SystemClock.uptimeMillis();
    float x = 0.0f;
    float y = 0.0f;
    int metaState = 0;

    // Sends an ACTION_DOWN and then an ACTION_UP at the view's local point (0,0), each with fresh
    // uptime timestamps, so the view receives a complete touch sequence.
    MotionEvent motionEvent =
        MotionEvent.obtain(downTime, eventTime, MotionEvent.ACTION_DOWN, x, y, metaState);

    // Dispatch touch event to view
    view.dispatchTouchEvent(motionEvent);

    downTime = SystemClock.uptimeMillis();
    eventTime = SystemClock.uptimeMillis();
    motionEvent =
        MotionEvent.obtain(downTime, eventTime, MotionEvent.ACTION_UP, x, y, metaState);
    view.dispatchTouchEvent(motionEvent);
  }

  /**
   * Sets a layered background on the dialog window, colored from the given theme attribute, and
   * switches to dark navigation bar icons when that color is light. Only applies on API 26 and
   * above, and not on large screens in landscape.
   */
  public static void setDialogBackground(Dialog dialog, int attrRes) {
    Configuration config = dialog.getContext().getResources().getConfiguration();
    boolean isLandscape = config.orientation == Configuration.ORIENTATION_LANDSCAPE;
    boolean isSw600Dp = config.smallestScreenWidthDp >= 600;

    // Skip on older API levels and on large screens in landscape.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || (isLandscape && isSw600Dp)) return;

    Window window = dialog.getWindow();
    if (window == null) return;

    int backgroundColor = getColorFromAttr(dialog.getContext(), attrRes);
    DisplayMetrics displayMetrics = new DisplayMetrics();
    window.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

    // An empty base layer plus a colored layer inset from the top by the display height.
    Drawable dialogBackground = new GradientDrawable();
    Drawable showDialogBackground = new GradientDrawable();
    ((GradientDrawable) showDialogBackground).setShape(GradientDrawable.RECTANGLE);
    ((GradientDrawable) showDialogBackground).setColor(backgroundColor);
    Drawable[] layers = new Drawable[]{dialogBackground, showDialogBackground};
    LayerDrawable layerDrawable = new LayerDrawable(layers);
    // Layer 1 is the colored layer. Its top inset equals the display height in pixels, so on a
    // display 2400 pixels tall the color covers only the area below 2400 pixels.
    layerDrawable.setLayerInsetTop(1, displayMetrics.heightPixels);
    window.setBackgroundDrawable(layerDrawable);

    // Use dark navigation bar icons on a light background.
    if (ColorUtils.calculateLuminance(backgroundColor) >= 0.5) {
      // setSystemUiVisibility replaces the whole flag set, so any other visibility flags on the
      // decor view are cleared here.
      window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
    }
  }

  /**
   * Sets the input type of the given editText with a slight delay, recovering the focus as well.
   */
  public static void setInputTypeDelayed(final EditText editText, final int inputType) {
    // The input type changes after 200 ms, and the refocus follows 200 ms after that. Focus is
    // read before setInputType, so only a field that was focused just before the change gets focus
    // back.
    editText.postDelayed(
        () -> {
          final boolean editFocused = editText.isFocused();
          editText.setInputType(inputType);
          if (editFocused) {
            editText.postDelayed(editText::requestFocus, 200);
          }
        },
        200);
  }

  public static void setAdjustResize(Window window) {
    if (window == null) return;
    // Resizes the window for the keyboard and shows the keyboard with it.
    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
  }

  public static void toggleKeyboard(Context context) {
    InputMethodManager im = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    if (im != null) {
      // The flag SHOW_FORCED shows the keyboard even when the user did not ask for it. The hide
      // flag 1 is HIDE_IMPLICIT_ONLY.
      im.toggleSoftInput(InputMethodManager.SHOW_FORCED, 1);
    }
  }

	public static void setTaskDescription(
			Activity activity, int titleResId, int iconResId, int color) {
		// Below Lollipop nothing is set. From P the icon resource id is passed directly, and
		// earlier versions decode it into a Bitmap first.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return;
		ActivityManager.TaskDescription taskDescription;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
			taskDescription =
					new ActivityManager.TaskDescription(activity.getString(titleResId), iconResId, color);
		} else {
			Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), iconResId);
			taskDescription =
					new ActivityManager.TaskDescription(activity.getString(titleResId), bitmap, color);
		}
		activity.setTaskDescription(taskDescription);
	}

	public static String formatColorHex(int color) {
		// Drops the alpha byte and pads the result to six uppercase hex digits. For example,
		// 0x80FF8800 gives "#FF8800" and 0xFF0000FF gives "#0000FF".
		return String.format("#%06X", 0xFFFFFF & color);
	}
}
