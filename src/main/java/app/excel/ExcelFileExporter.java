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
import o0O00o0o.OooOo_2;
import app.spreadsheet.o0000Ooo_2;
import o0OO00OO.OooO00o_2;
import o0OO00OO.OooO0O0_2;
import o0OO00OO.OooO0o_2;
import o0OO00OO.OooOOOO_2;
import o0OO00Oo.o0O00o0_2;
import o0OO00Oo.o0oOO_2;
import app.render.o0O00000_2;
import app.render.o0O000Oo_2;
import app.render.o0O000o0_2;
import app.render.o0O00O_2;

/**
 * Same layout as ExcelStreamExporter, but this class writes to a File and reports the outcome by
 * toast as well as by the return value.
 */
public final class ExcelFileExporter {
    public static o0O000o0_2 titleFont;
    public static o0O000Oo_2 titleFormat;
    public static o0O000o0_2 contentFont;
    public static o0O000Oo_2 contentFormat;
    public static o0O000Oo_2 headerFormat;
    public static o0O000o0_2 headerFont;
    public static o0O000o0_2 borderFont;
    public static o0O000Oo_2 borderFormat;

    /**
     * Lines before the try run outside it, so a failure there is thrown rather than returned as
     * false.
     */
    public static boolean exportToFile(File file, List schemes, ArrayList blanks, boolean hideAlias) {
        initFormats();
        String[] tabs = ResourceHelper.getStringArray2(R.array.excel_tab);
        String sheetName = ResourceHelper.getString2(R.string.optimize2);
        int[] widths = {tabs[0].length() * 3, tabs[0].length() * 4, tabs[0].length() * 4, tabs[0].length() * 4, tabs[3].length() * 3};
        o0O00o0_2 workbook = null;
        boolean success = true;
        try {
            workbook = o0000Ooo_2.OooO00o(file);
            o0oOO_2 sheet = workbook.OooO0O0(sheetName);
            sheet.OooO0OO(new o0O00000_2(0, 0, ResourceHelper.getString2(R.string.material_info), contentFormat));
            sheet.OooO0oo(0, 0, 2, 0);
            sheet.OooOO0(0, 400);
            MaterialSummary materialSummary = new MaterialSummary();
            materialSummary.summarize(null, schemes);
            String[] materialLines = materialSummary.infoText.replace(ResourceHelper.getString2(R.string.material_info_n), "").split("\n");
            int nextLine;
            // Material line i goes to row i + 1. An empty infoText still yields one row.
            for (int line = 0; line < materialLines.length; line = nextLine) {
                sheet.OooO0OO(new o0O00000_2(0, nextLine = line + 1, "  " + materialLines[line], headerFormat));
                sheet.OooO0oo(0, nextLine, 2, nextLine);
            }
            sheet.OooO0OO(new o0O00000_2(3, 0, ResourceHelper.getString2(R.string.blank_info), contentFormat));
            sheet.OooO0oo(3, 0, 4, 0);
            sheet.OooOO0(0, 400);
            String blankText = buildTotalText(blanks);
            sheet.OooO0OO(new o0O00000_2(3, 1, blankText, headerFormat));
            // These are the same rows the material lines use, so the blank text sits beside them.
            sheet.OooO0oo(3, 1, 4, materialLines.length);
            int tabRow = materialLines.length + 1;
            for (int tab = 0; tab < tabs.length; tab++) {
                if (tab < tabs.length - 1) {
                    sheet.OooO0OO(new o0O00000_2(tab, tabRow, "  " + tabs[tab], titleFormat));
                } else {
                    sheet.OooO0OO(new o0O00000_2(tab, tabRow, "  " + tabs[tab], contentFormat));
                }
            }
            sheet.OooOO0(0, 400);
            int rowBase = tabRow + 1;
            int number;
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
                // widths has five entries and the loop at the end sets five columns. A sixth cell
                // would overrun widths.
                for (int col = 0; col < cellCount; col++) {
                    if (col < cellCount - 1) {
                        sheet.OooO0OO(new o0O00000_2(col, index + rowBase, (String) cells.get(col), borderFormat));
                    } else {
                        sheet.OooO0OO(new o0O00000_2(col, index + rowBase, "  " + (String) cells.get(col), headerFormat));
                    }
                    widths[col] = Math.max(widths[col], ((String) cells.get(col)).length());
                }
                sheet.OooOO0(index + rowBase, 350);
            }
            for (int column = 0; column < 5; column++) {
                sheet.OooO(column, widths[column]);
            }
            // Float division. Example: 120 characters, widths 8 + 12 = 20 and 3 material lines
            // give 120 / 20 * 350 / 3 = 700. Anything below 350 becomes 350.
            float ratio = (float) blankText.toCharArray().length / (widths[3] + widths[4]) * 350.0F / materialLines.length;
            int rowHeight = ratio < 350.0F ? 350 : (int) (ratio + 0.5d);
            int rowIndex = 0;
            // The pre-increment sets rows 1 to materialLines.length and leaves row 0 alone.
            while (rowIndex < materialLines.length) {
                rowIndex++;
                sheet.OooOO0(rowIndex, rowHeight);
            }
            workbook.OooO0oO();
            DensityUtils.showToast(R.string.excel_success);
        } catch (Exception ex) {
            DensityUtils.showToast(R.string.failed);
            success = false;
        } finally {
            if (workbook != null) {
                try {
                    workbook.OooO00o();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
        return success;
    }

    /**
     * Name collection runs outside the try, so its exceptions reach the caller. Only failures from
     * creating the workbook onward show the failure toast and return false.
     */
    public static boolean exportFormulaSheet(CutProject project, File file, boolean hideAlias) {
        initFormats();
        // LinkedHashSet drops repeated names and keeps first-seen order. Each distinct name gets
        // one column, ordered by first appearance across all patterns.
        AbstractCollection names = new LinkedHashSet();
        Iterator<ProductInfo> patternIterator = project.patternList.iterator();
        while (patternIterator.hasNext()) {
            List blanks = patternIterator.next().blanks;
            Iterator<Blank> blankIterator = blanks.iterator();
            while (blankIterator.hasNext()) {
                Blank blank = blankIterator.next();
                String name = blank.name;
                if (!hideAlias && AppUtils.isNotBlank(blank.alias)) {
                    // This must build the same string as the plain concatenation below, because
                    // blanks are placed by equality with these headers. On a mismatch the blank is
                    // left out of the sheet.
                    name = CommonUtils.newBuilder(name).append(blank.alias).toString();
                }
                names.add(name);
            }
        }
        // Column 0 holds the numbering header, so names take columns 1 to names.size(). nextColumn
        // ends equal to columnCount.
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
            // Every column starts at three times the first header's length, not its own header's
            // length.
            widths[c] = (headers[0].length() * 3);
        }
        o0O00o0_2 workbook = null;
        boolean success = true;
        try {
            workbook = o0000Ooo_2.OooO00o(file);
            o0oOO_2 sheet = workbook.OooO0O0(sheetName);
            sheet.OooO0OO(new o0O00000_2(0, 0, project.name, titleFormat));
            sheet.OooO0oo(0, 0, nextColumn - 1, 0);
            sheet.OooOO0(0, 400);
            for (int c = 0; c < columnCount; c++) {
                sheet.OooO0OO(new o0O00000_2(c, 1, "  " + headers[c], titleFormat));
            }
            sheet.OooOO0(1, 400);
            // Row 0 holds the project title and row 1 the headers; after that comes one row per
            // pattern.
            int row = 2;
            for (int patternIndex = 0; patternIndex < project.patternList.size(); patternIndex++) {
                ProductInfo pattern = project.patternList.get(patternIndex);
                sheet.OooO0OO(new o0O00000_2(0, row, pattern.bianHao, borderFormat));
                List blanks = pattern.blanks;
                Iterator<Blank> blankIterator = blanks.iterator();
                int maxLines = 0;
                while (blankIterator.hasNext()) {
                    Blank blank = blankIterator.next();
                    for (int h = 1; h < columnCount; h++) {
                        String name = blank.name;
                        if (!hideAlias && AppUtils.isNotBlank(blank.alias)) {
                            name = name + blank.alias;
                        }
                        if (headers[h].equals(name)) {
                            String sizeText = String.valueOf(blank.length);
                            if (AppUtils.isNotBlank(blank.widthFormulate)) {
                                sizeText = sizeText + ResourceHelper.getString2(R.string.blank_x) + blank.width;
                            }
                            String countText = sizeText + ResourceHelper.getString2(R.string.blank_equal) + blank.count;
                            // Several blanks with the same name in one pattern share one cell,
                            // joined by eleven spaces.
                            String existing = sheet.OooO0oO(h, row).OooO0o();
                            if (AppUtils.isNotBlank(existing)) {
                                // Pieces are counted before appending. Example: a third blank for
                                // a cell finds 2 pieces, so that row becomes 400 + 2 * 250 = 900.
                                maxLines = Math.max(maxLines, existing.split("           ").length);
                                sheet.OooO0OO(new o0O00000_2(h, row, existing + "           " + countText, borderFormat));
                            } else {
                                sheet.OooO0OO(new o0O00000_2(h, row, countText, borderFormat));
                            }
                            // The width follows the longest single piece, not the joined text.
                            widths[h] = Math.max(widths[h], countText.length());
                            break;
                        }
                    }
                }
                sheet.OooOO0(row, maxLines == 0 ? 400 : 400 + (maxLines * 250));
                row++;
            }
            for (int c = 0; c < nextColumn; c++) {
                // Each column gets one extra unit of width.
                sheet.OooO(c, widths[c] + 1);
            }
            workbook.OooO0oO();
            DensityUtils.showToast(R.string.excel_success);
        } catch (Exception ex) {
            DensityUtils.showToast(R.string.failed);
            success = false;
        } finally {
            if (workbook != null) {
                try {
                    workbook.OooO00o();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return success;
    }

    /**
     * On an o0O00O_2, the fields set so far keep their new values and the rest keep earlier ones,
     * or null. Exports carry on regardless.
     */
    public static void initFormats() {
        try {
            titleFont = new o0O000o0_2(null);
            titleFormat = new o0O000Oo_2(titleFont);
            titleFormat.OooOOo(OooO00o_2.OooO0Oo);
            titleFormat.OooOo0(OooOOOO_2.OooO0OO);
            titleFormat.OooOo00(OooOo_2.OooOOo0, OooO0O0_2.OooO0o0);
            titleFormat.OooOOoo(OooO0o_2.OooO);
            contentFont = new o0O000o0_2(null);
            contentFormat = new o0O000Oo_2(contentFont);
            contentFormat.OooOo0(OooOOOO_2.OooO0OO);
            contentFormat.OooOo00(OooOo_2.OooOOo0, OooO0O0_2.OooO0o0);
            contentFormat.OooOOoo(OooO0o_2.OooO);
            headerFont = new o0O000o0_2(0);
            headerFormat = new o0O000Oo_2(headerFont);
            headerFormat.OooOo0(OooOOOO_2.OooO0OO);
            headerFormat.OooOo00(OooOo_2.OooOOo0, OooO0O0_2.OooO0o0);
            headerFormat.OooOo0O();
            borderFont = new o0O000o0_2(0);
            borderFormat = new o0O000Oo_2(borderFont);
            borderFormat.OooOOo(OooO00o_2.OooO0Oo);
            borderFormat.OooOo0(OooOOOO_2.OooO0OO);
            borderFormat.OooOo00(OooOo_2.OooOOo0, OooO0O0_2.OooO0o0);
            borderFormat.OooOo0O();
        } catch (o0O00O_2 e) {
            e.printStackTrace();
        }
    }

    /**
     * Each blank adds its length, "x", its count and two spaces. Then come the total string, the
     * summed count and the unit string. An empty list gives only that tail, with 0.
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
