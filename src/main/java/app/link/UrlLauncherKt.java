package app.link;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.net.Uri;

import b.c.b.c_2;

import app.main.AppConfig;
import app.ui.AndroidUtils;

public final class UrlLauncherKt {

   // Opens the url in a custom tab; returns false if no activity can handle it.
   public static final boolean openUrl(Context context, String url) {
      c_2.a_2 builder = new c_2.a_2();
      builder.b(AndroidUtils.getColorFromAttr(context, AppConfig.toolbarColorAttr));
      c_2 tabsIntent = builder.a();
      tabsIntent.a.putExtra("android.intent.extra.REFERRER", Uri.parse("android-app://" + context.getPackageName()));

      boolean opened;
      // Only ActivityNotFoundException turns into false; any other exception from the launch
      // propagates.
      try {
         tabsIntent.a(context, Uri.parse(url));
         opened = true;
      } catch (ActivityNotFoundException e) {
         e.printStackTrace();
         opened = false;
      }

      return opened;
   }
}
