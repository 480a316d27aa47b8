/*
 * Prints a list of Android views as a PDF through the platform print framework. onLayout recreates
 * a PrintedPdfDocument for the chosen attributes, asks pageContentBuilder for one view per page,
 * sizes each view to the page content area and reports the page count. onWrite then draws each
 * requested view onto its own PDF page, scaled to the content width, and streams the document to
 * the destination. The two callbacks share pdfDocument and pageViews, so onWrite depends on an
 * earlier onLayout. After a write that finishes, fails on IO or is cancelled, the document is
 * closed and cleared.
 */
package app.print;

import kotlin.collections.CollectionsKt;

import app.util.DensityUtils;
import app.text.CommonUtils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.pdf.PdfDocument;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.pdf.PrintedPdfDocument;
import android.view.View;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;


import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;


public class ViewPrintAdapter extends PrintDocumentAdapter {
    /**
     * Used only to construct each PrintedPdfDocument.
     */
    public final Context context;

    /**
     * Combined with ".pdf" by CommonUtils.concat2 to form the document name reported to the print
     * framework.
     */
    public final String jobName;

    // 关键：pdfDocument 在 onLayout 中确定，在 onWrite 中使用
    public PrintedPdfDocument pdfDocument;

    /**
     * Filled by onLayout in the order the builder returns. A view's position here is its
     * zero-based page number in onWrite and in range checks.
     */
    public final ArrayList<View> pageViews = new ArrayList<>();

    /**
     * Called once per onLayout with the new document and attributes. The list it returns replaces
     * pageViews, and its size becomes the page count.
     */
    public final Function2<PrintedPdfDocument, PrintAttributes, List<View>> pageContentBuilder;

    public ViewPrintAdapter(Context context,
                            String jobName,
                            Function2<? super PrintedPdfDocument, ? super PrintAttributes, ? extends List<? extends View>> pageContentBuilder) {
        this.context = context;
        this.jobName = jobName;
        this.pageContentBuilder = (Function2<PrintedPdfDocument, PrintAttributes, List<View>>) pageContentBuilder;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onLayout(PrintAttributes oldAttributes,
                         PrintAttributes newAttributes,
                         CancellationSignal cancellationSignal,
                         LayoutResultCallback callback,
                         Bundle metadata) {

        Intrinsics.checkNotNullParameter(oldAttributes, "oldAttributes");
        Intrinsics.checkNotNullParameter(newAttributes, "newAttributes");
        Intrinsics.checkNotNullParameter(callback, "callback");

        // 1) 创建 PrintedPdfDocument
        if (this.pdfDocument != null) {
            // Closes the previous layout's document before replacing it, since every layout pass
            // builds a document from the new attributes.
            this.pdfDocument.close();
        }
        PrintedPdfDocument pd = new PrintedPdfDocument(context, newAttributes);
        this.pdfDocument = pd;

        // 2) 检查取消
        if (cancellationSignal != null && cancellationSignal.isCanceled()) {
            // Cancellation is checked only once, before any pages are built, so a cancelled layout
            // leaves pageViews as it was.
            callback.onLayoutCancelled();
            return;
        }

        // 3) 构建页面
        List<View> views = pageContentBuilder.invoke(pd, newAttributes);

        pageViews.clear();
        pageViews.addAll(views);

        layoutPages(pd);
        layoutPages(pd);

        int pageCount = pageViews.size();
        // An empty list from the builder is reported as a failure rather than as a zero-page
        // document. Passing true tells the framework that the content changed, so it requests a
        // new write.
        if (pageCount > 0) {
            PrintDocumentInfo info = new PrintDocumentInfo.Builder(CommonUtils.concat2(jobName, ".pdf"))
                    .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
                    .setPageCount(pageCount)
                    .build();
            callback.onLayoutFinished(info, true);
        } else {
            callback.onLayoutFailed("Page count calculation failed.");
        }
    }

    /**
     * give the onLayout() method to Call this method
     */
    public void layoutPages(PrintedPdfDocument printedPdfDocument) {
        // Sizes come from the page content rect, the area inside the margins in PDF points,
        // converted by DensityUtils.dp2px.
        int pageWidth = DensityUtils.dp2px(printedPdfDocument.getPageContentRect().width());
        int pageHeight = DensityUtils.dp2px(printedPdfDocument.getPageContentRect().height());
        // Both specs use EXACTLY, so each view is forced to the converted size whatever its own
        // layout params say, and it is then laid out at the origin.
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(pageWidth, View.MeasureSpec.EXACTLY);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(pageHeight, View.MeasureSpec.EXACTLY);
        for (View pageView : pageViews) {
            pageView.measure(widthMeasureSpec, heightMeasureSpec);
            pageView.layout(0, 0, pageView.getMeasuredWidth(), pageView.getMeasuredHeight());
        }
    }

    @Override
    public final void onWrite(PageRange[] ranges,
                        ParcelFileDescriptor destination,
                        CancellationSignal cancellationSignal,
                        WriteResultCallback callback) {

        Intrinsics.checkNotNullParameter(destination, "destination");
        Intrinsics.checkNotNullParameter(callback, "callback");

        // Null when onWrite runs without an earlier onLayout, or after a previous write already
        // closed and cleared the document.
        PrintedPdfDocument pd = this.pdfDocument;
        if (pd == null) {
            callback.onWriteFailed("pd is null");
            return;
        }

        /*
         * 按页写入
         * 1. 调用PdfDocument.startPage
         * 2. 将View绘制到Page
         * 3. 调用PdfDocument.finishPage
         * 4. 重复以上步骤，循环所有页
         * 5. 调用PdfDocument.writeTo写入文件描述符
         * 6. 调用PdfDocument.close
         * 7. 回调 WriteResultCallback.onWriteFinished
         * 若取消，则调用 WriteResultCallback.onWriteCancelled
         */
        int pageIndex = 0;
        // pageIndex advances for every view, skipped ones included, so PDF page numbers keep
        // matching view positions. For example, with range 2-3 only views 2 and 3 are written, as
        // pages 2 and 3.
        for (View pageView : pageViews) {
            // the page index has overflowed past Integer.MAX_VALUE
            if (pageIndex < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            if (isPageInRanges(ranges, pageIndex)) {
                PdfDocument.Page page = pd.startPage(pageIndex);

                // Cancellation is tested for each written page, after startPage. The open page is
                // finished before the document is closed, and the cleared field makes a later
                // onWrite fail until the next layout.
                if (cancellationSignal != null && cancellationSignal.isCanceled()) {
                    callback.onWriteCancelled();
                    pd.finishPage(page);
                    pd.close();
                    this.pdfDocument = null;
                    return;
                }
                // The scale is the content width divided by the view's laid-out width, applied to
                // both axes to keep proportions. For example, a content width of 500 and a view
                // width of 1000 give 0.5, which halves the drawing.
                float v = pageView.getWidth();
                float scaleWidth = pd.getPageContentRect().width() / v;
                Canvas canvas = page.getCanvas();
                Intrinsics.checkNotNullExpressionValue(canvas, "page.canvas");
                canvas.scale(scaleWidth, scaleWidth);
                pageView.draw(canvas);
                pd.finishPage(page);
            }
            pageIndex++;
        }
        try {
            // Writes to the destination's own descriptor. Whether writeTo succeeds or throws, the
            // finally block closes the document and clears the field.
            pd.writeTo(new FileOutputStream(destination.getFileDescriptor()));
        } catch (IOException e) {
            callback.onWriteFailed(e.toString());
            return;
        } finally {
            pd.close();
            pdfDocument = null;
        }
        // Reports the requested ranges back, or ALL_PAGES when none were given, in the same way
        // that isPageInRanges treats null or empty ranges as every page.
        callback.onWriteFinished(ranges != null && ranges.length > 0 ? ranges : new PageRange[]{PageRange.ALL_PAGES});
    }

    /**
     * Checks the index against each range's start and end, both ends included; null or empty
     * ranges accept every index. For example, ranges 0-1 and 4-4 accept index 4 but reject index
     * 2.
     */
    private boolean isPageInRanges(PageRange[] ranges, int index) {
        if (ranges != null && !(ranges.length == 0)) {
            for(int i = 0; i < ranges.length; ++i) {
                PageRange range;
                try {
                    range = ranges[i];
                } catch (ArrayIndexOutOfBoundsException exception) {
                    throw new NoSuchElementException(exception.getMessage());
                }

                if (index >= range.getStart() && index <= range.getEnd()) {
                    return true;
                }
            }
            return false;
        } else {
            return true;
        }
    }

    @Override
    public final void onFinish() {
        super.onFinish();
    }
}
