/*
 * Print-time callback taking the PDF document and print attributes: it records whether the chosen
 * media is portrait into a shared LayoutInfo, then asks the provider to build page views for that
 * layout and returns them.
 */
package app.print;

import android.print.PrintAttributes;
import android.print.pdf.PrintedPdfDocument;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class PrintLayoutAction extends Lambda<Object> implements Function2<Object, Object, Object> {
    public final LayoutInfo layoutInfo;
    public final PageViewsProvider viewModel;
    
    @Override
    public final Object invoke(final Object o, final Object o2) {
        final PrintedPdfDocument printedPdfDocument = (PrintedPdfDocument)o;
        final PrintAttributes printAttributes = (PrintAttributes)o2;
        // Arguments arrive untyped through Function2, so a wrong type fails at the casts above and
        // a null fails at these checks.
        Intrinsics.checkNotNullParameter(printedPdfDocument, "pdf");
        Intrinsics.checkNotNullParameter(printAttributes, "attr");
        final LayoutInfo layoutInfo = this.layoutInfo;
        final PrintAttributes.MediaSize mediaSize = printAttributes.getMediaSize();
        // A missing media size counts as landscape; the shared LayoutInfo is changed in place, so
        // every holder of that instance sees the new orientation.
        layoutInfo.isPort = mediaSize != null && mediaSize.isPortrait();
        return this.viewModel.buildViews(this.layoutInfo);
    }
    
    public PrintLayoutAction(final LayoutInfo layoutInfo, final PageViewsProvider viewModel) {
        super(2);
        this.layoutInfo = layoutInfo;
        this.viewModel = viewModel;
    }
}
