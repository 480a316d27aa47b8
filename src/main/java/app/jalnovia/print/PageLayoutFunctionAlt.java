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

/**
 * Same as PageLayoutFunction, but wraps a ResultsSupplier. It sets the orientation flag, then
 * asks that callback for the page views.
 */
public final class PageLayoutFunctionAlt extends Lambda implements Function2 {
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
      // Set before invoking the callback, which reads isPort to size pages. A null media size
      // counts as landscape.
      info.isPort = mediaSize != null && mediaSize.isPortrait();
      return (List<View>)this.callback.invoke();
   }

   public PageLayoutFunctionAlt(LayoutInfo layoutInfo, ResultsSupplier pageViews) {
      super(2);
      this.orientationState = layoutInfo;
      // The unchecked cast relies on ResultsSupplier's invoke returning a List of views.
      this.callback = (Function0<List<View>>)(Function0)pageViews;
   }
}
