/*
 * Page builder for the print adapter: given the PDF document and print attributes, it sets the
 * shared LayoutInfo's portrait flag from the media size and then asks the wrapped callback for the
 * page views.
 */
package app.jalnovia.print;

import android.print.PrintAttributes;
import android.print.pdf.PrintedPdfDocument;
import android.view.View;

import java.util.List;

import app.print.LayoutInfo;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PageLayoutFunction extends Lambda implements Function2 {
   public final LayoutInfo orientationState;
   public final Function0<List<View>> callback;

   @Override
   public final Object invoke(Object pdf, Object attr) {
      PrintedPdfDocument document = (PrintedPdfDocument)pdf;
      PrintAttributes attributes = (PrintAttributes)attr;
      Intrinsics.checkNotNullParameter(document, "pdf");
      Intrinsics.checkNotNullParameter(attributes, "attr");
      LayoutInfo info = this.orientationState;
      PrintAttributes.MediaSize mediaSize = attributes.getMediaSize();
      // A missing media size counts as landscape; the flag must be set before the callback runs,
      // because the buildViews call behind LayoutPagesFunction reads it from the same LayoutInfo.
      info.isPort = mediaSize != null && mediaSize.isPortrait();


      return (List<View>)this.callback.invoke();
   }

   public PageLayoutFunction(LayoutInfo layoutInfo, LayoutPagesFunction layoutPages) {
      super(2);
      this.orientationState = layoutInfo;
      this.callback = (Function0<List<View>>)(Function0)layoutPages;
   }
}
