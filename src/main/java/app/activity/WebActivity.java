/*
 * Activity with an empty title and no setup beyond its layout, plus a static helper that hands a
 * URL to whichever installed app handles ACTION_VIEW.
 */
package app.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.pritaria.jalnovia.global.R;

import app.base.BaseActivity;

public class WebActivity extends BaseActivity {

   public static void startActivityIfResolvable(Context context, String url){
         // A null URL is ignored silently instead of being passed to Uri.parse.
         if (url == null) {
            return;
         }
         Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
         // Checking resolveActivity first avoids ActivityNotFoundException when no app can open
         // the link; in that case nothing happens and the user sees no feedback.
         if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
         }
   }
   @Override
   public final int getLayoutId() {
      return R.layout.activity_web;
   }

   @Override
   public final String getPageTitle() {
      return "";
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
   }
}
