/*
 * Carries the activity and target file for an export; backupFile stays null until assigned.
 */
package app.excel;

import android.app.Activity;

import java.io.File;

public final class ExportParams {

    public Activity activity;
    public File file;
    public File backupFile;

    public ExportParams(Activity activity, File file) {
        this.activity = activity;
        this.file = file;
    }
}
