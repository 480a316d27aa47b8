/*
 * Defers page building: invoking it calls PrintActivity.buildViews with the stored LayoutInfo, so
 * any change made to that object before the call, such as the orientation flag, is seen.
 */
package app.jalnovia.print;

import app.print.LayoutInfo;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class LayoutPagesFunction extends Lambda implements Function0 {
   public final PrintActivity activity;
   public final LayoutInfo layoutInfo;

   @Override
   public final Object invoke() {
      return this.activity.buildViews(this.layoutInfo);
   }

   public LayoutPagesFunction(PrintActivity activity, LayoutInfo layoutInfo) {
      super(0);
      this.activity = activity;
      this.layoutInfo = layoutInfo;
   }
}
