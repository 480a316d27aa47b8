package app.jalnovia.print;

import app.print.LayoutInfo;

import app.functions.ActionCallback;

import app.runtime.Lambda;

/**
 * Builds fresh page views on every call. The activity reads layoutInfo at that moment, so earlier
 * orientation changes are seen.
 */
public final class LayoutPagesFunction extends Lambda implements ActionCallback {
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
