/*
 * Restores a backup archive from a stream: unzips it into the app files dir, moves the unpacked
 * user folder back into the user's storage folder, copies the express images to both the internal
 * express folder and the external pictures folder, then deletes the staging folder and posts
 * refresh events.
 */
package app.excel;

import android.os.Environment;

import com.pritaria.jalnovia.app.MyApp;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import app.auth.AuthUtils;
import app.event.RefreshEvent;
import app.event.StringEvent;
import org.greenrobot.eventbus.EventBus;

public final class ImportBackup {
    public static void importBackup(InputStream inputStream) throws IOException {
        File appRoot = MyApp.instance.getFilesDir();
        appRoot.mkdirs();
        File backupFile = new File(appRoot, "backup");
        if (backupFile.exists()) {
            FileUtils.deleteRecursively(backupFile);
        }
        AppUtils.unzip(inputStream, appRoot.getAbsolutePath());
        final String path = AuthUtils.getUid();
        File storageDir = BackupUtil.getStorageDir();
        File randomDir = new File(storageDir, path);
        if (!randomDir.exists()) {
            randomDir.mkdirs();
        }
        FileUtils.copyDirectory(randomDir, new File(backupFile, randomDir.getName()), true);

        String originPath = null;
        try {
            // When external storage is unavailable getExternalFilesDir returns null and the call
            // throws, so the internal path is used; both copies below then target the same folder.
            originPath = MyApp.instance.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/customExpress/.nomedia/";
        } catch (Exception e) {
            originPath = MyApp.instance.getFilesDir().getAbsolutePath() + "/customExpress/.nomedia/";
        }
        File originDir = new File(originPath);
        // The images also go back to the express folder that the screens read.
        FileUtils.copyDirectory(new File(BackupUtil.getExpressDirPath(MyApp.instance)), new File(backupFile, originDir.getName()), false);
        // Only this second copy deletes the staged images, which is why the non-deleting copy has
        // to run first.
        FileUtils.copyDirectory(originDir, new File(backupFile, originDir.getName()), true);

        FileUtils.deleteRecursively(backupFile);
        EventBus.getDefault().post(new StringEvent(""));
        EventBus.getDefault().post(new RefreshEvent());
    }
}
