/*
 * Concrete ViewPrintAdapter whose constructor forwards the context, job name and a page-builder
 * function that maps a PDF document and print attributes to views; its layoutPages override only
 * calls the inherited version.
 */
package app.jalnovia.print;

import android.content.Context;
import android.print.PrintAttributes;
import android.print.pdf.PrintedPdfDocument;
import android.view.View;

import java.util.List;

import app.print.ViewPrintAdapter;

import kotlin.jvm.functions.Function2;

public final class PdfPrintAdapter extends ViewPrintAdapter {
   public PdfPrintAdapter(Context context, String name,
         Function2<? super PrintedPdfDocument, ? super PrintAttributes, ? extends List<? extends View>> pageBuilder) {
      super(context, name, pageBuilder);
   }

   @Override
   public final void layoutPages(PrintedPdfDocument document) {
      super.layoutPages(document);
   }
}
