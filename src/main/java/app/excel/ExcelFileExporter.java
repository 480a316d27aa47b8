/*
 * Writes cutting-plan data into Excel workbooks with jxl. The output is either an optimization
 * sheet listing each cut scheme, or a formula sheet that lays out pattern rows against blank-name
 * columns. Both export methods first call initFormats, which rebuilds the eight static fonts and
 * cell formats they share. They then create the workbook at the given file, fill one sheet, write
 * it and close it in a finally block. The outcome is shown in a toast and returned as a boolean,
 * and buildTotalText supplies the blank summary text for the optimization sheet.
 */
package app.excel;

import app.util.DensityUtils;
import app.text.CommonUtils;

import com.pritaria.jalnovia.global.R;

import java.io.File;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

import app.material2.MaterialSummary;
import app.model.Blank;
import app.model.CutProject;
import app.model.CutScheme;
import app.model.ProductInfo;
import jxl.Workbook;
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

public final class ExcelFileExporter {
    /**
     * Set by initFormats. titleFormat and contentFormat have grey backgrounds, headerFormat and
     * borderFormat wrap text, and titleFormat and borderFormat center horizontally.
     */
    public static WritableFont titleFont;
    public static WritableCellFormat titleFormat;
    public static WritableFont contentFont;
    public static WritableCellFormat contentFormat;
    public static WritableCellFormat headerFormat;
    public static WritableFont headerFont;
    public static WritableFont borderFont;
    public static WritableCellFormat borderFormat;

    /**
     * Lays out one sheet: a material summary in columns 0 to 2 and the blank summary in columns 3
     * to 4 from row 1 down, the tab headings below them, then one row per scheme. schemes must
     * hold CutScheme objects and blanks must hold Blank objects; a wrong element type throws
     * inside the try and returns false.
     */
    public static boolean exportToFile(File file, List schemes, ArrayList blanks, boolean hideAlias) {
        initFormats();
        String[] tabs = ResourceHelper.getStringArray2(R.array.excel_tab);
        String sheetName = ResourceHelper.getString2(R.string.optimize2);
        // Starting column widths, in characters as jxl's setColumnView takes them, scaled from
        // heading lengths; they only grow as cell texts are measured. There are exactly five
        // slots, one per cell written for each scheme, and tabs needs at least four entries
        // because index 3 is read.
        int[] widths = {tabs[0].length() * 3, tabs[0].length() * 4, tabs[0].length() * 4, tabs[0].length() * 4, tabs[3].length() * 3};
        WritableWorkbook workbook = null;
        boolean success = true;
        try {
            workbook = Workbook.createWorkbook(file);
            WritableSheet sheet = workbook.createSheet(sheetName, 0);
            sheet.addCell(new Label(0, 0, ResourceHelper.getString2(R.string.material_info), contentFormat));
            sheet.mergeCells(0, 0, 2, 0);
            // jxl row heights are in twentieths of a point, so 400 is 20 points.
            sheet.setRowView(0, 400);
            MaterialSummary materialSummary = new MaterialSummary();
            materialSummary.summarize(null, schemes);
            // The summary's own heading text is removed before splitting, since row 0 already
            // carries a heading; each remaining line becomes one row starting at row 1.
            String[] materialLines = materialSummary.infoText.replace(ResourceHelper.getString2(R.string.material_info_n), "").split("\n");
            int nextLine;
            for (int line = 0; line < materialLines.length; line = nextLine) {
                // nextLine is the sheet row, one below the line index, and it also advances the
                // loop.
                sheet.addCell(new Label(0, nextLine = line + 1, "  " + materialLines[line], headerFormat));
                sheet.mergeCells(0, nextLine, 2, nextLine);
            }
            sheet.addCell(new Label(3, 0, ResourceHelper.getString2(R.string.blank_info), contentFormat));
            sheet.mergeCells(3, 0, 4, 0);
            sheet.setRowView(0, 400);
            String blankText = buildTotalText(blanks);
            sheet.addCell(new Label(3, 1, blankText, headerFormat));
            // The blank summary is a single cell merged down over the same rows as the material
            // lines, so both blocks end on row materialLines.length. Example: 3 lines merge rows 1
            // to 3.
            sheet.mergeCells(3, 1, 4, materialLines.length);
            // Tab headings go on the first row after both summary blocks. The last heading, over
            // the cut-text column, uses the left-aligned contentFormat instead of the centered
            // titleFormat.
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
            // Each scheme lands on row rowBase + index. number is the 1-based value shown in
            // column 0 and also becomes the next index.
            for (int index = 0; index < schemes.size(); index = number) {
                CutScheme scheme = (CutScheme) schemes.get(index);
                ArrayList cells = new ArrayList();
                number = index + 1;
                cells.add("" + number);
                cells.add("" + scheme.total);
                cells.add(String.valueOf(scheme.left));
                cells.add(String.valueOf(scheme.repeatCount));
                // Column 4 holds the scheme's cut layout as plain text. It is written left-aligned
                // and wrapped with two leading spaces, while the first four columns are centered.
                cells.add(MaterialSummary.buildCutSpannable(scheme, hideAlias, false).toString());
                int cellCount = cells.size();
                for (int col = 0; col < cellCount; col++) {
                    if (col < cellCount - 1) {
                        sheet.addCell(new Label(col, index + rowBase, (String) cells.get(col), borderFormat));
                    } else {
                        sheet.addCell(new Label(col, index + rowBase, "  " + (String) cells.get(col), headerFormat));
                    }
                    // Width tracks the longest text seen in each column, not counting the two
                    // leading spaces.
                    widths[col] = Math.max(widths[col], ((String) cells.get(col)).length());
                }
                sheet.setRowView(index + rowBase, 350);
            }
            for (int column = 0; column < 5; column++) {
                sheet.setColumnView(column, widths[column]);
            }
            // Estimates the height each summary row needs so the wrapped blank text fits.
            // Characters divided by the merged width of columns 3 and 4 give a line count, which
            // is multiplied by 350 per line and spread over the material rows. Example: 200
            // characters over widths 15 + 25 = 40 give 5 lines and 1750, so 2 material lines get
            // 875 each. 60 characters give 525 / 2 = 262.5, which rises to the 350 minimum.
            float ratio = (float) blankText.toCharArray().length / (widths[3] + widths[4]) * 350.0F / materialLines.length;
            int rowHeight = ratio < 350.0F ? 350 : (int) (ratio + 0.5d);
            int rowIndex = 0;
            // rowIndex is incremented before use, so rows 1 through materialLines.length get the
            // height and row 0 keeps 400.
            while (rowIndex < materialLines.length) {
                rowIndex++;
                sheet.setRowView(rowIndex, rowHeight);
            }
            workbook.write();
            DensityUtils.showToast(R.string.excel_success);
        } catch (Exception ex) {
            DensityUtils.showToast(R.string.failed);
            success = false;
        } finally {
            // workbook is still null when createWorkbook itself failed. A failure while closing is
            // only printed and does not change the returned result.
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
     * Builds a grid with one row per entry of patternList and one column per distinct blank name,
     * where each cell lists the size and count of the matching blanks.
     */
    public static boolean exportFormulaSheet(CutProject project, File file, boolean hideAlias) {
        initFormats();
        // The LinkedHashSet keeps names in first-seen order across all patterns and drops repeats,
        // so each name gets exactly one column.
        AbstractCollection names = new LinkedHashSet();
        Iterator<ProductInfo> patternIterator = project.patternList.iterator();
        while (patternIterator.hasNext()) {
            List blanks = patternIterator.next().blanks;
            Iterator<Blank> blankIterator = blanks.iterator();
            while (blankIterator.hasNext()) {
                Blank blank = blankIterator.next();
                String name = blank.name;
                // The name built here must equal the one rebuilt at the header match below, or
                // that blank finds no column and is left out of the grid.
                if (!hideAlias && AppUtils.isNotBlank(blank.alias)) {
                    name = CommonUtils.newBuilder(name).append(blank.alias).toString();
                }
                names.add(name);
            }
        }
        // Column 0 holds each pattern's bianHao and blank names fill columns 1 onward, so
        // nextColumn ends equal to columnCount.
        int columnCount = names.size() + 1;
        String[] headers = new String[columnCount];
        headers[0] = ResourceHelper.getString2(R.string.bianhao2);
        Iterator nameIterator = names.iterator();
        int nextColumn = 1;
        while (nameIterator.hasNext()) {
            headers[nextColumn] = (String) nameIterator.next();
            nextColumn++;
        }
        String sheetName = ResourceHelper.getString2(R.string.formula_calculate);
        int[] widths = new int[nextColumn];
        for (int c = 0; c < nextColumn; c++) {
            // Every column starts at three times the length of the first heading and later widens
            // to its longest entry.
            widths[c] = (headers[0].length() * 3);
        }
        WritableWorkbook workbook = null;
        boolean success = true;
        try {
            workbook = Workbook.createWorkbook(file);
            WritableSheet sheet = workbook.createSheet(sheetName, 0);
            sheet.addCell(new Label(0, 0, project.name, titleFormat));
            // The project name spans the whole first row.
            sheet.mergeCells(0, 0, nextColumn - 1, 0);
            sheet.setRowView(0, 400);
            for (int c = 0; c < columnCount; c++) {
                sheet.addCell(new Label(c, 1, "  " + headers[c], titleFormat));
            }
            sheet.setRowView(1, 400);
            int row = 2;
            for (int patternIndex = 0; patternIndex < project.patternList.size(); patternIndex++) {
                ProductInfo pattern = project.patternList.get(patternIndex);
                sheet.addCell(new Label(0, row, pattern.bianHao, borderFormat));
                List blanks = pattern.blanks;
                Iterator<Blank> blankIterator = blanks.iterator();
                // maxLines records the most entries already present in any cell of this row before
                // another was appended.
                int maxLines = 0;
                while (blankIterator.hasNext()) {
                    Blank blank = blankIterator.next();
                    for (int h = 1; h < columnCount; h++) {
                        String name = blank.name;
                        if (!hideAlias && AppUtils.isNotBlank(blank.alias)) {
                            name = name + blank.alias;
                        }
                        // Only the first matching header takes the blank; header names are unique,
                        // so at most one can match.
                        if (headers[h].equals(name)) {
                            String sizeText = String.valueOf(blank.length);
                            // The width part is added only when the blank has a non-blank
                            // widthFormulate.
                            if (AppUtils.isNotBlank(blank.widthFormulate)) {
                                sizeText = sizeText + ResourceHelper.getString2(R.string.blank_x) + blank.width;
                            }
                            String countText = sizeText + ResourceHelper.getString2(R.string.blank_equal) + blank.count;
                            // Blanks of one pattern that map to the same column share a cell. Each
                            // new entry is appended after a run of eleven spaces, and splitting on
                            // that run counts the earlier entries. Example: a third entry finds
                            // two, so maxLines becomes 2 and the row gets 400 + 2 * 250 = 900.
                            String existing = sheet.getWritableCell(h, row).getContents();
                            if (AppUtils.isNotBlank(existing)) {
                                maxLines = Math.max(maxLines, existing.split("           ").length);
                                sheet.addCell(new Label(h, row, existing + "           " + countText, borderFormat));
                            } else {
                                sheet.addCell(new Label(h, row, countText, borderFormat));
                            }
                            // Width measures one entry, not the combined text of a shared cell.
                            widths[h] = Math.max(widths[h], countText.length());
                            break;
                        }
                    }
                }
                sheet.setRowView(row, maxLines == 0 ? 400 : 400 + (maxLines * 250));
                row++;
            }
            for (int c = 0; c < nextColumn; c++) {
                // One extra character of width is added to every column.
                sheet.setColumnView(c, widths[c] + 1);
            }
            workbook.write();
            DensityUtils.showToast(R.string.excel_success);
        } catch (Exception ex) {
            DensityUtils.showToast(R.string.failed);
            success = false;
        } finally {
            if (workbook != null) {
                try {
                    workbook.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return success;
    }

    /**
     * On a WriteException, the fields set so far keep their new values and the rest keep earlier ones,
     * or null. Exports carry on regardless.
     */
    public static void initFormats() {
        try {
            // Each call builds fresh fonts and formats, replacing all eight fields, so every
            // export gets objects created for its own run.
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
     * Joins each blank as its length, an x and its count, followed by two spaces, then appends the
     * total count between two resource strings. Example: counts 3 and 5 give a total of 8; an
     * empty list yields only the total part with 0. Elements that are not Blank throw
     * ClassCastException in the loop.
     */
    public static String buildTotalText(ArrayList blanks) {
        StringBuilder builder = new StringBuilder();
        int totalCount = 0;
        for (Blank blank : (ArrayList<Blank>) blanks) {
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
