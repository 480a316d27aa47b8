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
import label.LabelItem;
import o0O00OoO.OooOOO0_2;
import o0O00o0o.OooOo_2;
import app.spreadsheet.o0000Ooo_2;
import app.spreadsheet.o0000_2;
import o0OO00OO.OooO00o_2;
import o0OO00OO.OooO0O0_2;
import o0OO00OO.OooO0o_2;
import o0OO00OO.OooOOOO_2;
import o0OO00Oo.o000O0Oo_2;
import o0OO00Oo.o0O00o0_2;
import o0OO00Oo.o0oOO_2;
import app.render.o0O00000_2;
import app.render.o0O000Oo_2;
import app.render.o0O000o0_2;
import app.render.o0O00O_2;

/**
 * Both exporters keep their formats in static fields. initFormats rebuilds them on every export,
 * so each call overwrites the formats left by the previous one.
 */
public final class ExcelStreamExporter {
    public static o0O000o0_2 titleFont;
    public static o0O000Oo_2 titleFormat;
    public static o0O000o0_2 contentFont;
    public static o0O000Oo_2 contentFormat;
    public static o0O000Oo_2 headerFormat;
    public static o0O000o0_2 headerFont;
    public static o0O000o0_2 borderFont;
    public static o0O000Oo_2 borderFormat;

    /**
     * Returns false only when something inside the try fails. The lines before the try run outside
     * it, so a failure there is thrown to the caller instead.
     */
    public static boolean exportToStream(OutputStream stream, List schemes, ArrayList blanks, boolean hideAlias) {
        initFormats();
        String[] tabs = ResourceHelper.getStringArray2(R.array.excel_tab);
        String sheetName = ResourceHelper.getString2(R.string.optimize2);
        // Starting widths come from the header lengths. tabs needs at least four entries for
        // tabs[3]. The five widths match the five cells written per scheme.
        int[] widths = {tabs[0].length() * 3, tabs[0].length() * 4, tabs[0].length() * 4, tabs[0].length() * 4, tabs[3].length() * 3};
        o0O00o0_2 workbook = null;
        try {
            o0000_2 settings = new o0000_2();
            workbook = new o0O00o0_2(stream, false, settings);
            o0oOO_2 sheet = workbook.OooO0O0(sheetName);
            sheet.OooO0OO(new o0O00000_2(0, 0, ResourceHelper.getString2(R.string.material_info), contentFormat));
            sheet.OooO0oo(0, 0, 2, 0);
            sheet.OooOO0(0, 400);
            MaterialSummary materialSummary = new MaterialSummary();
            materialSummary.summarize(null, schemes);
            // An empty infoText still splits into one empty string, so there is always at least
            // one material row in that case.
            String[] materialLines = materialSummary.infoText.replace(ResourceHelper.getString2(R.string.material_info_n), "").split("\n");
            int nextLine;
            for (int line = 0; line < materialLines.length; line = nextLine) {
                // nextLine is both the row for this line and the next loop index. Material line i
                // lands in row i + 1, below the row-0 caption.
                sheet.OooO0OO(new o0O00000_2(0, nextLine = line + 1, "  " + materialLines[line], headerFormat));
                sheet.OooO0oo(0, nextLine, 2, nextLine);
            }
            sheet.OooO0OO(new o0O00000_2(3, 0, ResourceHelper.getString2(R.string.blank_info), contentFormat));
            sheet.OooO0oo(3, 0, 4, 0);
            sheet.OooOO0(0, 400);
            String blankText = buildTotalText(blanks);
            sheet.OooO0OO(new o0O00000_2(3, 1, blankText, headerFormat));
            // Rows 1 to materialLines.length are the rows the material lines use, so the blank
            // text sits beside them.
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
                // Adding a cell means growing widths and the fixed count of 5 below; otherwise
                // widths[col] goes out of range.
                for (int col = 0; col < cellCount; col++) {
                    if (col < cellCount - 1) {
                        sheet.OooO0OO(new o0O00000_2(col, index + rowBase, (String) cells.get(col), borderFormat));
                    } else {
                        sheet.OooO0OO(new o0O00000_2(col, index + rowBase, "  " + (String) cells.get(col), headerFormat));
                    }
                    // Widths are measured without the two-space prefix given to the last cell.
                    widths[col] = Math.max(widths[col], ((String) cells.get(col)).length());
                }
                sheet.OooOO0(index + rowBase, 350);
            }
            for (int column = 0; column < 5; column++) {
                sheet.OooO(column, widths[column]);
            }
            // The cast makes this float division. Example: 120 characters over widths 8 + 12 = 20,
            // with 3 material lines, gives 120 / 20 * 350 / 3 = 700.
            float ratio = (float) blankText.toCharArray().length / (widths[3] + widths[4]) * 350.0F / materialLines.length;
            // Never below 350; larger values are rounded half up.
            int rowHeight = ratio < 350.0F ? 350 : (int) (ratio + 0.5d);
            int rowIndex = 0;
            // The increment comes before the call, so rows 1 to materialLines.length are set and
            // row 0 is left alone.
            while (rowIndex < materialLines.length) {
                rowIndex++;
                sheet.OooOO0(rowIndex, rowHeight);
            }
            workbook.OooO0oO();
        } catch (Exception e) {
            return false;
        } finally {
            if (workbook != null) {
                try {
                    // Runs on success and on failure. An exception here is only printed and does
                    // not change the returned result.
                    workbook.OooO00o();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
        return true;
    }

    public static boolean exportLabelSheet(File file, List<LabelItem> items) {
        LabelSetting labelSetting = LabelSettingStore.getLabelSetting();
        String sheetName = ResourceHelper.getString2(R.string.label_excel);
        o0O00o0_2 workbook = null;
        boolean success = true;
        try {
            workbook = o0000Ooo_2.OooO00o(file);
            o0oOO_2 sheet = workbook.OooO0O0(sheetName);
            o0O000o0_2 font = new o0O000o0_2(0);
            // A set OooOO0 throws, which lands in the catch and ends in the failure toast.
            boolean fontLocked = font.OooOO0;
            if (fontLocked) {
                throw new o000O0Oo_2(o000O0Oo_2.OooOOO0);
            }
            OooOOO0_2.Oooo0oo(!fontLocked);
            font.OooO0O0 = 10;
            o0O000Oo_2 format = new o0O000Oo_2(font);
            format.OooOo0(OooOOOO_2.OooO0OO);
            format.OooOo00(OooOo_2.OooOOOo, OooO0O0_2.OooO0Oo);
            format.OooOo0O();
            // 17 is android.view.Gravity.CENTER
            if (labelSetting.getGravity() == 17) {
                format.OooOOo(OooO00o_2.OooO0Oo);
            }
            // Items fill rows left to right. Example: 7 items with span 3 give 3 rows, and the
            // last row holds one item. An empty list gives 0 rows; the division below then throws
            // and the export fails.
            int rows = (int) Math.ceil(((double) items.size()) / labelSetting.getSpanCount());
            // Derived from the row count, not the span count. Example: 3 rows give 2100 / 3 = 700.
            int colWidth = 2100 / rows;
            int itemIndex = 0;
            for (int row = 0; row < rows; row++) {
                sheet.OooOO0(row, labelSetting.getLabelHeight());
                for (int col = 0; col < labelSetting.getSpanCount(); col++) {
                    if (itemIndex < items.size()) {
                        sheet.OooO(col, colWidth);
                        sheet.OooO0OO(new o0O00000_2(col, row, items.get(itemIndex).text, format));
                        itemIndex++;
                    }
                }
            }
            workbook.OooO0oO();
            DensityUtils.showToast(R.string.excel_success);
        } catch (Exception e) {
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
     * If an o0O00O_2 is thrown, fields already assigned keep their new values. The rest keep
     * whatever they held before, which is null on the first call. The export goes on either way.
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
     * Example: lengths 1200 and 800 with counts 3 and 2 give "1200x3  800x2  ", then the total
     * string, 5 and the unit string. An empty list yields only the total part, with 0.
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
