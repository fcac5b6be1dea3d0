/*
 * Opens a URL in a Custom Tab tinted with the app's toolbar color attribute and reports whether
 * any activity accepted it.
 */
package app.link;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.net.Uri;

import androidx.browser.customtabs.CustomTabsIntent;

import app.main.AppConfig;
import app.ui.AndroidUtils;

public final class UrlLauncherKt {

   // Opens the url in a custom tab; returns false if no activity can handle it.
   public static final boolean openUrl(Context context, String url) {
      CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
      builder.setToolbarColor(AndroidUtils.getColorFromAttr(context, AppConfig.toolbarColorAttr));
      CustomTabsIntent tabsIntent = builder.build();
      tabsIntent.intent.putExtra("android.intent.extra.REFERRER", Uri.parse("android-app://" + context.getPackageName()));

      boolean opened;
      try {
         tabsIntent.launchUrl(context, Uri.parse(url));
         opened = true;
      } catch (ActivityNotFoundException e) {
         e.printStackTrace();
         opened = false;
      }

      return opened;
   }
}
