/*
 * Builds and restores the app's backup archive. Export gathers the per-user storage folder (named
 * by the user id under getStorageDir) and both custom express image folders into a temporary
 * "backup" folder in the app files dir, zips it to the given stream and removes it. Restore unzips
 * into the files dir, moves the same subfolders back, then posts refresh events. Both start by
 * clearing any leftover "backup" folder, so they share that one staging location.
 */
package app.excel;

import app.util.DensityUtils;
import android.content.Context;
import android.os.Environment;

import com.pritaria.jalnovia.app.MyApp;
import com.pritaria.jalnovia.global.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipOutputStream;

import app.auth.AuthUtils;
import app.event.RefreshEvent;
import app.event.StringEvent;
import org.greenrobot.eventbus.EventBus;

public final class BackupUtil {
    public static void exportBackup(FileOutputStream fileOutputStream) {
        try {
            // Temporary staging folder; any leftover from an earlier run is removed first so stale
            // files are not zipped.
            File backuppFile = new File(MyApp.instance.getFilesDir(), "backup");
            if (backuppFile.exists()) {
                FileUtils.deleteRecursively(backuppFile);
            }
            backuppFile.mkdirs();
            File backupStorageDir = getRandomDir();
            File originStorage = new File(backuppFile, backupStorageDir.getName());
            File originExpress = null;
            try {
                // getExternalFilesDir can return null when shared storage is unavailable; the
                // resulting exception leaves originExpress null, and then only the internal
                // express folder is backed up.
                originExpress = new File(MyApp.instance.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/customExpress/.nomedia/");
            } catch (Exception ignored) {
            }
            File targetExpress = new File(BackupUtil.getExpressDirPath(MyApp.instance));
            // Both express paths end in the same folder name, so the external and internal images
            // merge into one staging folder, and a same-named file from the later internal copy
            // overwrites the external one.
            File backExpress = new File(backuppFile, targetExpress.getName());
            if (originExpress != null) {
                FileUtils.copyDirectory(backExpress, originExpress, false);
            }
            FileUtils.copyDirectory(originStorage, backupStorageDir, false);
            FileUtils.copyDirectory(backExpress, targetExpress, false);
            ZipOutputStream zipOutputStream = null;
            try {
                zipOutputStream = new ZipOutputStream(fileOutputStream);
                AppUtils.addToZip(backuppFile, "", zipOutputStream);
            } finally {
                if (zipOutputStream != null) {
                    zipOutputStream.close();
                }
            }
            FileUtils.deleteRecursively(backuppFile);
        } catch (IOException e) {
            // IOException is reported as a storage problem and any other failure shows its
            // message; in both cases the staging folder can be left behind until the next run
            // clears it.
            DensityUtils.showToast(R.string.sure_phone_sd);
        } catch (Exception e) {
            DensityUtils.showToast(e.getMessage());
        }
    }

    public static void restoreBackup(FileInputStream fileInputStream) throws IOException {
        File appFiles = MyApp.instance.getFilesDir();
        appFiles.mkdirs();
        File backuppFile = new File(appFiles, "backup");
        if (backuppFile.exists()) {
            FileUtils.deleteRecursively(backuppFile);
        }

        // The copies below read from files dir/backup, so the archive's entries must unpack under
        // a "backup" folder; each subfolder is moved with deleteSource true and removed only when
        // every file copied.
        AppUtils.unzip(fileInputStream, appFiles.getAbsolutePath());
        File storageDir = getRandomDir();
        FileUtils.copyDirectory(storageDir, new File(backuppFile, storageDir.getName()), true);
        File expressFile = new File(BackupUtil.getExpressDirPath(MyApp.instance));
        FileUtils.copyDirectory(expressFile, new File(backuppFile, expressFile.getName()), true);

        FileUtils.deleteRecursively(backuppFile);
        // Listeners are notified only after the staging folder is deleted; an IOException from any
        // earlier step propagates and skips these events.
        EventBus.getDefault().post(new StringEvent(""));
        EventBus.getDefault().post(new RefreshEvent());
    }

    /**
     * Returns the first existing folder in the order internal files dir, cache dir, external cache
     * dir; the external cache dir may be null.
     */
    public static File getStorageDir() {
        try {
            File localFile = MyApp.instance.getFilesDir();
            if (localFile.exists()) {
                return localFile;
            }
            localFile = MyApp.instance.getCacheDir();
            if (localFile.exists()) {
                return localFile;
            }
            localFile = MyApp.instance.getExternalCacheDir();
            return localFile;
        } catch (Exception e) {
        }
        return MyApp.instance.getExternalCacheDir();
    }

    public static String classToPath(Class clz) {
        return clz.getName().replace(".", "/");
    }

    public static String getExpressDirPath(Context context) {
        return context.getFilesDir().getAbsolutePath() + "/customExpress/.nomedia/";
    }

    public static File getRandomDir() {
        // The folder name is the current user id, so each user's data lives in its own folder,
        // created on first use.
        String path = AuthUtils.getUid();
        File dir = new File(getStorageDir(), path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
