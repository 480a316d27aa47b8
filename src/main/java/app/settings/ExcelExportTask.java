/*
 * Serves two unrelated callbacks chosen by kind. Kind 0 takes an OutputStream and writes the host
 * ComputeActivity's cut project as a one-sheet jxl workbook: a merged title row with the project
 * name, a header row with the numbering label and one column per distinct blank name, then one row
 * per pattern listing its blanks. It toasts the outcome and returns true or false. Any other kind
 * takes a Boolean privacy answer from SplashActivity, stores it, calls UMConfigure.init and
 * MyApp.initBugly only when agreed, and then calls init.
 */
package app.settings;

import app.util.DensityUtils;
import com.pritaria.jalnovia.app.MyApp;
import com.pritaria.jalnovia.global.R;
import com.umeng.commonsdk.UMConfigure;

import java.io.OutputStream;
import java.util.LinkedHashSet;
import java.util.Set;

import app.base.BaseActivity;
import kotlin.jvm.functions.Function1;
import app.excel.AppUtils;
import app.excel.ExcelStreamExporter;
import app.excel.PrefsHelper;
import app.excel.ResourceHelper;
import app.model.Blank;
import app.model.CutProject;
import app.model.ProductInfo;
import jxl.Workbook;
import jxl.WorkbookSettings;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import ui.splash.SplashActivity;

public final class ExcelExportTask implements Function1<Object, Object> {

    /**
     * Selects the branch in invoke. The source passed to the constructor must be a ComputeActivity
     * for kind 0 and a SplashActivity otherwise, or the cast fails.
     */
    public final int kind;

    public final BaseActivity source;

    @Override
    public final Object invoke(Object output) {
        switch (kind) {
            case 0: {
                OutputStream os = (OutputStream) output;
                ComputeActivity host = (ComputeActivity) source;
                CutProject recordInfo = host.cutProject;
                // When pendingExport is true, aliases are left off both the header names and the
                // cell matching, so blanks that differ only by alias share one column.
                boolean hideAlias = host.pendingExport;
                ExcelStreamExporter.initFormats();
                // A LinkedHashSet keeps first-seen order and drops duplicates. A blank "A" that
                // appears in three patterns yields one column, placed where it first occurs.
                Set<String> columnNames = new LinkedHashSet<>();
                for (ProductInfo pattern : recordInfo.patternList) {
                    for (Blank blank : pattern.blanks) {
                        String name = blank.name;
                        if (!hideAlias && AppUtils.isNotBlank(blank.alias)) {
                            name = new StringBuilder(name).append(blank.alias).toString();
                        }
                        columnNames.add(name);
                    }
                }
                String title = ResourceHelper.getString2(R.string.bianhao2);
                int[] widths;
                String[] headers;
                // Column 0 holds the pattern number. With two distinct blank names, headers has
                // length 3 and columnCount ends at 3.
                headers = new String[columnNames.size() + 1];
                headers[0] = title;
                int columnCount = 1;
                for (String name : columnNames) {
                    headers[columnCount++] = name;
                }
                title = ResourceHelper.getString2(R.string.formula_calculate);
                widths = new int[columnCount];
                for (int i = 0; i < widths.length; i++) {
                    // Every column starts at three times the length of the first header and grows
                    // below only when an entry is longer.
                    widths[i] = headers[0].length() * 3;
                }
                WritableWorkbook workbook = null;
                try {
                    WorkbookSettings wbSettings = new WorkbookSettings();
                    workbook = Workbook.createWorkbook(os, wbSettings);
                    WritableSheet sheet = workbook.createSheet(title, 0);
                    sheet.addCell(new Label(0, 0, recordInfo.name, ExcelStreamExporter.titleFormat));
                    sheet.mergeCells(0, 0, columnCount - 1, 0);
                    sheet.setRowView(0, 400);
                    for (int i = 0; i < headers.length; i++) {
                        Label label = new Label(i, 1, "  " + headers[i], ExcelStreamExporter.titleFormat);
                        sheet.addCell(label);
                    }
                    sheet.setRowView(1, 400);
                    for (int i = 0, index = 2; i < recordInfo.patternList.size(); i++, index++) {
                        ProductInfo pattern = recordInfo.patternList.get(i);
                        Label label = new Label(0, index, pattern.bianHao,
                                ExcelStreamExporter.borderFormat);
                        sheet.addCell(label);
                        int heightCount = 0;
                        for (Blank blank : pattern.blanks) {
                            // Scans for the header that equals the blank's name, with the alias
                            // unless hidden, and stops at the first match. A blank with no
                            // matching header writes nothing.
                            for (int x = 1; x < headers.length; x++) {
                                String col = blank.name;
                                if (!hideAlias && AppUtils.isNotBlank(blank.alias)) {
                                    col = col + blank.alias;
                                }
                                if (!headers[x].equals(col)) {
                                    continue;
                                }
                                // The content gives the length, then the width only when
                                // widthFormulate is non-blank, then the count, joined by the
                                // blank_x and blank_equal strings.
                                String content = String.valueOf(blank.length);
                                if (AppUtils.isNotBlank(blank.widthFormulate)) {
                                    content += ResourceHelper.getString2(R.string.blank_x) + blank.width;
                                }
                                content += ResourceHelper.getString2(R.string.blank_equal)
                                        + blank.count;
                                // When the cell already holds text, the new entry is appended
                                // after a run of spaces, and the new label replaces the old one at
                                // the same position.
                                String oldValue = sheet.getCell(x, index).getContents();
                                if (AppUtils.isNotBlank(oldValue)) {
                                    // several blanks in one cell: each extra entry adds a line of height
                                    int newHeight = oldValue.split("           ").length;
                                    heightCount = Math.max(heightCount, newHeight);
                                    label = new Label(x, index, oldValue + "           " + content,
                                            ExcelStreamExporter.borderFormat);
                                    sheet.addCell(label);
                                } else {
                                    label = new Label(x, index, content, ExcelStreamExporter.borderFormat);
                                    sheet.addCell(label);
                                }
                                int strLen = content.length();
                                widths[x] = Math.max(widths[x], strLen);
                                break;
                            }
                        }
                        // A row with no shared cells is 400 high. A row where a cell already had 2
                        // entries when a third arrived gets 2 * 250 + 400 = 900.
                        int height = heightCount == 0 ? 400
                                : heightCount * 250 + 400;
                        sheet.setRowView(index, height);
                    }
                    for (int i = 0; i < widths.length; i++) {
                        sheet.setColumnView(i, widths[i] + 1);
                    }
                    workbook.write();
                    DensityUtils.showToast(R.string.excel_success);
                    return true;
                } catch (Exception e) {
                    DensityUtils.showToast(R.string.failed);
                    return false;
                } finally {
                    if (workbook != null) {
                        try {
                            workbook.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            default: {
                SplashActivity activity = (SplashActivity) source;
                Boolean agreed = (Boolean) output;
                PrefsHelper.writeBoolean("PRIVACY_AGREE", agreed);
                // The answer is written whatever it is, and activity.init runs for both answers,
                // so only the two SDK calls depend on consent.
                if (agreed) {
                    UMConfigure.init(activity.getApplicationContext(),
                            UMConfigure.DEVICE_TYPE_PHONE, null);
                    MyApp.initBugly();
                }
                activity.init();
                return null;
            }
        }
    }

    public ExcelExportTask(BaseActivity activity, int kind) {
        this.kind = kind;
        source = activity;
    }

}
