/*
 * Writes the given rows to a timestamped .xls file and opens it in a spreadsheet viewer. The file
 * goes under xlds/result in external storage, falling back to the app's own external files dir
 * when that cannot be created; ExcelFileExporter fills it, and a false result or any exception
 * leaves no file to open. The file is then handed to a VIEW intent through the FileProvider, and
 * launch failures show a dialog instead.
 */
package app.excel;

import app.util.DensityUtils;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import androidx.core.content.FileProvider;

import com.pritaria.jalnovia.app.MyApp;
import com.pritaria.jalnovia.global.R;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.dialog2.BaseDialog;
import app.dispatch2.MultiCallbackHandler;

public final class ExcelExporter {
    public static void exportExcel(final Activity activity, final List list, final ArrayList arrayList, final boolean bl) {
        File file = null;
        // A null list skips all work and shows nothing.
        if (list != null) {
            String string2;
            int n;
            // The file name is the current time in "yyyy-MM-dd HH-mm-ss" format plus ".xls", so
            // exports within the same second share a name.
            string2 = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss", Locale.ENGLISH).format(new Date()) + ".xls";
            String string3 = null;
            String string4 = Environment.getExternalStorageState();
            file = null;
            // Only the mounted state is tried; otherwise a toast asks the user to check the
            // storage card.
            if ("mounted".equals(string4)) {
                try {
                    try {
                        String filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "xlds" + File.separator + "result";
                        File file2 = new File(filePath);
                        if (!file2.exists()) {
                            file2.mkdirs();
                        }
                        string3 = filePath + File.separator + string2;
                        file = new File(string3);
                        // An existing file of the same name is deleted and recreated empty, so a
                        // second export in the same second replaces the first.
                        if (file.exists()) {
                            file.delete();
                            file.createNewFile();
                        } else {
                            file.createNewFile();
                        }
                    } catch (IOException e) {

                        // Creating the shared folder can fail, for example without storage
                        // permission; the same layout is then built under the app-specific
                        // external files dir, and an IOException here reaches the outer catch.
                        string3 = MyApp.instance.getExternalFilesDir(null) + File.separator + "xlds" + File.separator + "result";
                        File file3 = new File(string3);
                        if (!file3.exists()) {
                            file3.mkdirs();
                        }
                        string3 = string3 + File.separator + string2;
                        file = new File(string3);
                        if (file.exists()) {
                            file.delete();
                            file.createNewFile();
                        } else {
                            file.createNewFile();
                        }
                    }

                    boolean result = ExcelFileExporter.exportToFile(file, list, arrayList, bl);
                    if (!result) {
                        file = null;
                    }
                } catch (IOException e) {
                    // An IOException from the fallback path or the writer shows the storage toast,
                    // anything else a generic save failure; both leave file null so no viewer is
                    // launched.
                    n = R.string.sure_sd_not_out;
                    DensityUtils.showToast(n);
                    file = null;
                } catch (Exception e) {
                    n = R.string.save_failed;
                    DensityUtils.showToast(n);
                    file = null;
                }

            } else {
                n = R.string.save_failed_check_sd;
                DensityUtils.showToast(n);
            }
        }
        if (file != null) {
            final Intent intent = new Intent();
            // Flag value 1 is Intent.FLAG_GRANT_READ_URI_PERMISSION, letting the receiving app
            // read the content URI.
            intent.addFlags(1);
            intent.setAction("android.intent.action.VIEW");
            try {
                // The authority must match a provider declared in the manifest; a file outside the
                // provider's configured paths makes getUriForFile throw IllegalArgumentException,
                // which lands in the last catch.
                final Uri value = FileProvider.getUriForFile(activity, "com.pritaria.jalnovia.global.fileProvider", file);
                intent.setDataAndType(value, "application/vnd.ms-excel");
                // When the "useWps" key is stored the intent is limited to one spreadsheet
                // package, so if that app is not installed the launch throws
                // ActivityNotFoundException.
                if (AppUtils.containsKey("useWps")) {
                    intent.setPackage("com.microsoft.office.excel");
                }
                activity.startActivity(intent);
            } catch (final ActivityNotFoundException ex2) {
                // No app handled the intent: a notice that cannot be dismissed by touching outside
                // is shown, with only an acknowledgement button.
                final BaseDialog baseDialog = new BaseDialog(activity);
                baseDialog.inflateViews();
                baseDialog.setTitleHtml(ResourceHelper.getString2(R.string.warm_prompt));
                baseDialog.setMessageHtml(ResourceHelper.getString2(R.string.no_wps));
                baseDialog.dialog.setCanceledOnTouchOutside(false);
                baseDialog.disableCancel();
                baseDialog.setPositiveButton(ResourceHelper.getString2(R.string.already_know), new MultiCallbackHandler(11));
                baseDialog.show();
            } catch (Exception ex) {
                // Any other failure, such as the URI error above, shows a notice whose button
                // opens the tutorial page via TutorialClickListener type 1.
                final BaseDialog baseDialog2 = new BaseDialog(activity);
                baseDialog2.inflateViews();
                baseDialog2.setTitleHtml(ResourceHelper.getString2(R.string.warm_prompt));
                baseDialog2.setMessageHtml(ResourceHelper.getString2(R.string.huawei_or_honor));
                baseDialog2.dialog.setCanceledOnTouchOutside(false);
                baseDialog2.disableCancel();
                baseDialog2.setPositiveButton(ResourceHelper.getString2(R.string.watch_tutorial2), new TutorialClickListener(activity, 1));
                baseDialog2.show();
            }
        }
    }
}
