/*
 * Exports cutting-plan data to Excel with jxl in two forms. The optimization sheet is written to
 * an OutputStream rather than a file, and a label sheet is laid out from the stored label
 * settings. exportToStream uses the static formats that initFormats rebuilds on each call and
 * reports only through its return value. exportLabelSheet builds its own single format, writes to
 * a file and shows a success or failure toast. buildTotalText supplies the blank summary cell for
 * exportToStream.
 */
package app.excel;

import app.util.DensityUtils;
import com.pritaria.jalnovia.global.R;

import java.io.File;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import app.material2.MaterialSummary;
import app.model.Blank;
import app.model.CutScheme;
import app.model.LabelSetting;
import app.model.LabelSettingStore;
import jxl.Workbook;
import jxl.WorkbookSettings;
import jxl.format.Alignment;
import jxl.format.Border;
import jxl.format.BorderLineStyle;
import jxl.format.Colour;
import jxl.format.VerticalAlignment;
import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;
import label.LabelItem;

public final class ExcelStreamExporter {
    public static WritableFont titleFont;
    public static WritableCellFormat titleFormat;
    public static WritableFont contentFont;
    public static WritableCellFormat contentFormat;
    public static WritableCellFormat headerFormat;
    public static WritableFont headerFont;
    public static WritableFont borderFont;
    public static WritableCellFormat borderFormat;

    /**
     * Produces the same sheet as ExcelFileExporter.exportToFile, row for row. It writes to the
     * given stream with default WorkbookSettings and shows no toast.
     */
    public static boolean exportToStream(OutputStream stream, List schemes, ArrayList blanks, boolean hideAlias) {
        initFormats();
        String[] tabs = ResourceHelper.getStringArray2(R.array.excel_tab);
        String sheetName = ResourceHelper.getString2(R.string.optimize2);
        // Widths are in characters and grow to the longest text per column. Five slots match the
        // five cells per scheme, and tabs must have at least four entries.
        int[] widths = {tabs[0].length() * 3, tabs[0].length() * 4, tabs[0].length() * 4, tabs[0].length() * 4, tabs[3].length() * 3};
        WritableWorkbook workbook = null;
        try {
            WorkbookSettings settings = new WorkbookSettings();
            workbook = Workbook.createWorkbook(stream, settings);
            WritableSheet sheet = workbook.createSheet(sheetName, 0);
            sheet.addCell(new Label(0, 0, ResourceHelper.getString2(R.string.material_info), contentFormat));
            sheet.mergeCells(0, 0, 2, 0);
            sheet.setRowView(0, 400);
            MaterialSummary materialSummary = new MaterialSummary();
            materialSummary.summarize(null, schemes);
            // The summary heading is stripped, and each remaining line fills one row from row 1,
            // merged across columns 0 to 2.
            String[] materialLines = materialSummary.infoText.replace(ResourceHelper.getString2(R.string.material_info_n), "").split("\n");
            int nextLine;
            for (int line = 0; line < materialLines.length; line = nextLine) {
                sheet.addCell(new Label(0, nextLine = line + 1, "  " + materialLines[line], headerFormat));
                sheet.mergeCells(0, nextLine, 2, nextLine);
            }
            sheet.addCell(new Label(3, 0, ResourceHelper.getString2(R.string.blank_info), contentFormat));
            sheet.mergeCells(3, 0, 4, 0);
            sheet.setRowView(0, 400);
            String blankText = buildTotalText(blanks);
            sheet.addCell(new Label(3, 1, blankText, headerFormat));
            // Merges the blank text down over the material rows, so a summary of 3 lines spans
            // rows 1 to 3 in columns 3 and 4.
            sheet.mergeCells(3, 1, 4, materialLines.length);
            int tabRow = materialLines.length + 1;
            for (int tab = 0; tab < tabs.length; tab++) {
                if (tab < tabs.length - 1) {
                    sheet.addCell(new Label(tab, tabRow, "  " + tabs[tab], titleFormat));
                } else {
                    sheet.addCell(new Label(tab, tabRow, "  " + tabs[tab], contentFormat));
                }
            }
            sheet.setRowView(0, 400);
            int rowBase = tabRow + 1;
            int number;
            // Scheme rows start just below the tab headings. Column 0 shows the 1-based number,
            // and only the last column is left-aligned with leading spaces.
            for (int index = 0; index < schemes.size(); index = number) {
                CutScheme scheme = (CutScheme) schemes.get(index);
                ArrayList cells = new ArrayList();
                number = index + 1;
                cells.add("" + number);
                cells.add("" + scheme.total);
                cells.add(String.valueOf(scheme.left));
                cells.add(String.valueOf(scheme.repeatCount));
                cells.add(MaterialSummary.buildCutSpannable(scheme, hideAlias, false).toString());
                int cellCount = cells.size();
                for (int col = 0; col < cellCount; col++) {
                    if (col < cellCount - 1) {
                        sheet.addCell(new Label(col, index + rowBase, (String) cells.get(col), borderFormat));
                    } else {
                        sheet.addCell(new Label(col, index + rowBase, "  " + (String) cells.get(col), headerFormat));
                    }
                    widths[col] = Math.max(widths[col], ((String) cells.get(col)).length());
                }
                sheet.setRowView(index + rowBase, 350);
            }
            for (int column = 0; column < 5; column++) {
                sheet.setColumnView(column, widths[column]);
            }
            // Same height estimate as in the file exporter. Example: 90 characters over a merged
            // width of 30 give 3 lines and 1050, so 3 material lines get 350 each.
            float ratio = (float) blankText.toCharArray().length / (widths[3] + widths[4]) * 350.0F / materialLines.length;
            int rowHeight = ratio < 350.0F ? 350 : (int) (ratio + 0.5d);
            int rowIndex = 0;
            while (rowIndex < materialLines.length) {
                rowIndex++;
                sheet.setRowView(rowIndex, rowHeight);
            }
            workbook.write();
        } catch (Exception e) {
            return false;
        } finally {
            // workbook is null if createWorkbook failed. Errors while closing are only printed,
            // and a completed write still returns true.
            if (workbook != null) {
                try {
                    workbook.close();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
        return true;
    }

    /**
     * Places each label's text in its own cell, filling rows left to right with getSpanCount cells
     * per row, sized from the stored LabelSetting. The static formats and initFormats are not used
     * here.
     */
    public static boolean exportLabelSheet(File file, List<LabelItem> items) {
        LabelSetting labelSetting = LabelSettingStore.getLabelSetting();
        String sheetName = ResourceHelper.getString2(R.string.label_excel);
        WritableWorkbook workbook = null;
        boolean success = true;
        try {
            workbook = Workbook.createWorkbook(file);
            WritableSheet sheet = workbook.createSheet(sheetName, 0);
            WritableFont font = new WritableFont(WritableFont.ARIAL);
            // Throws once the font is in use by a format, which lands in the catch and ends in
            // the failure toast.
            font.setPointSize(10);
            WritableCellFormat format = new WritableCellFormat(font);
            format.setVerticalAlignment(VerticalAlignment.CENTRE);
            format.setBorder(Border.ALL, BorderLineStyle.THIN);
            format.setWrap(true);
            // 17 is android.view.Gravity.CENTER
            if (labelSetting.getGravity() == 17) {
                format.setAlignment(Alignment.CENTRE);
            }
            // Items fill rows left to right. Example: 7 items with span 3 give 3 rows, and the
            // last row holds one item. An empty list gives 0 rows and an empty sheet.
            int rows = (int) Math.ceil(((double) items.size()) / labelSetting.getSpanCount());
            // Derived from the span count. Example: span 3 gives 2100 / 3 = 700.
            int colWidth = 2100 / labelSetting.getSpanCount();
            // A span count of 0 makes the width division above throw ArithmeticException, which
            // ends in the failure toast.
            int itemIndex = 0;
            for (int row = 0; row < rows; row++) {
                // Each row takes the label height as its jxl row height, in twentieths of a point.
                sheet.setRowView(row, labelSetting.getLabelHeight());
                for (int col = 0; col < labelSetting.getSpanCount(); col++) {
                    // Item i lands at row i / span and column i % span, and cells past the last
                    // item stay empty. Widths are set only on columns that receive an item, which
                    // the first row covers up to the smaller of span and the item count.
                    if (itemIndex < items.size()) {
                        sheet.setColumnView(col, colWidth);
                        sheet.addCell(new Label(col, row, items.get(itemIndex).text, format));
                        itemIndex++;
                    }
                }
            }
            workbook.write();
            DensityUtils.showToast(R.string.excel_success);
        } catch (Exception e) {
            DensityUtils.showToast(R.string.failed);
            success = false;
        } finally {
            if (workbook != null) {
                try {
                    workbook.close();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
        return success;
    }

    /**
     * If a WriteException is thrown, fields already assigned keep their new values. The rest keep
     * whatever they held before, which is null on the first call. The export goes on either way.
     */
    public static void initFormats() {
        // Every call replaces all eight fields with newly built fonts and formats.
        try {
            titleFont = new WritableFont(WritableFont.ARIAL);
            titleFormat = new WritableCellFormat(titleFont);
            titleFormat.setAlignment(Alignment.CENTRE);
            titleFormat.setVerticalAlignment(VerticalAlignment.CENTRE);
            titleFormat.setBorder(Border.ALL, BorderLineStyle.THIN);
            titleFormat.setBackground(Colour.GRAY_25);
            contentFont = new WritableFont(WritableFont.ARIAL);
            contentFormat = new WritableCellFormat(contentFont);
            contentFormat.setVerticalAlignment(VerticalAlignment.CENTRE);
            contentFormat.setBorder(Border.ALL, BorderLineStyle.THIN);
            contentFormat.setBackground(Colour.GRAY_25);
            headerFont = new WritableFont(WritableFont.ARIAL);
            headerFormat = new WritableCellFormat(headerFont);
            headerFormat.setVerticalAlignment(VerticalAlignment.CENTRE);
            headerFormat.setBorder(Border.ALL, BorderLineStyle.THIN);
            headerFormat.setWrap(true);
            borderFont = new WritableFont(WritableFont.ARIAL);
            borderFormat = new WritableCellFormat(borderFont);
            borderFormat.setAlignment(Alignment.CENTRE);
            borderFormat.setVerticalAlignment(VerticalAlignment.CENTRE);
            borderFormat.setBorder(Border.ALL, BorderLineStyle.THIN);
            borderFormat.setWrap(true);
        } catch (WriteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Lists each blank as its length, an x and its count, followed by two spaces, then the total
     * count between two resource strings. Example: counts 2, 4 and 6 give a total of 12; an empty
     * list gives the total part with 0.
     */
    public static String buildTotalText(List<Blank> blanks) {
        StringBuilder builder = new StringBuilder();
        int totalCount = 0;
        for (Blank blank : blanks) {
            builder.append(blank.length);
            builder.append("x");
            builder.append(blank.count);
            builder.append("  ");
            totalCount += blank.count;
        }
        builder.append(ResourceHelper.getString2(R.string.total) + totalCount + ResourceHelper.getString2(R.string.unit_gen));
        return builder.toString();
    }
}
