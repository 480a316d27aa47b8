/*
 * Handles taps on the tutorial screen's buttons, choosing behaviour by the action code fixed at
 * construction. Code 0 records the calculation guide flag and moves to the compute screen; any
 * other code opens an external video page in whatever installed app can show it.
 */
package app.activity;

import android.view.View;

import app.settings.ComputeActivity;

import app.excel.PrefsHelper;

public final class GuideClickListener implements View.OnClickListener {
   public final int action;
   public final TeachActivity activity;

   public GuideClickListener(TeachActivity activity, int action) {
      this.action = action;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      String url;
      switch(this.action) {
      case 0:
         TeachActivity teachActivity = this.activity;
         teachActivity.getClass();
         // The flag is written before ComputeActivity starts, and finish() then drops the tutorial
         // from the back stack so Back does not return to it.
         PrefsHelper.writeBoolean("GUIDE_CALCULATE", true);
         ComputeActivity.start(teachActivity, null);
         teachActivity.finish();
         break;
      default:
         // Any action other than 0 lands here, for example action 1 from the second video button.
         url = "https://v.youku.com/v_show/id_XNDE0OTEyNjI5Ng==.html?spm=a2h0j.11185381.listitem_page1.5~A";
         TeachActivity current = this.activity;
         current.getClass();
         WebActivity.startActivityIfResolvable(current, url);
         break;
      }

   }
}
