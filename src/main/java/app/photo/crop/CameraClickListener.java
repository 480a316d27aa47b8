/*
 * Starts the system camera so that it writes its photo into a new file under the picker's photo
 * directory. It first checks that some activity can handle the image-capture intent, then creates
 * the directory if needed and a fresh, empty file named from the current time. That file is stored
 * in the owner's camera helper as backupFile, which PhotoPickActivity reads back when the capture
 * returns with request code 234.
 */
package app.photo.crop;

import app.util.DensityUtils;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.FileProvider;

import com.pritaria.jalnovia.global.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import app.excel.ExportParams;
import app.text.CommonUtils;

public final class CameraClickListener implements View.OnClickListener {

    public final PhotoPickActivity owner;

    public CameraClickListener(PhotoPickActivity photoPickActivity) {
        this.owner = photoPickActivity;
    }

    @Override
    public void onClick(View v) {
        ExportParams helper = owner.cameraHelper;
        int size = helper.activity.getPackageManager()
                .queryIntentActivities(new Intent("android.media.action.IMAGE_CAPTURE"),
                        PackageManager.MATCH_DEFAULT_ONLY).size();
        // A size of 0 means no installed activity answers the capture intent, so only the
        // camera-not-found toast is shown.
        if (size > 0) {
            File dir = helper.file;
            if (dir != null) {
                if (!dir.exists()) {
                    helper.file.mkdirs();
                }
                if (TextUtils.isEmpty(null)) {
                    // The name is the time to the second plus .jpg; TextUtils.isEmpty(null) is
                    // true, so this is the branch taken.
                    String time = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss").format(new Date());
                    helper.backupFile = new File(helper.file, CommonUtils.concat2(time, ".jpg"));
                } else {
                    helper.backupFile = new File(helper.file, "null.jpg");
                }
                // Any earlier file of the same name is removed and a new empty one is created; if
                // creation throws, backupFile becomes null, so the failure toast below is shown
                // instead of launching the camera.
                if (helper.backupFile.exists()) {
                    helper.backupFile.delete();
                }
                try {
                    helper.backupFile.createNewFile();
                } catch (Exception e) {
                    e.printStackTrace();
                    helper.backupFile = null;
                }
            } else {
                helper.backupFile = null;
                DensityUtils.showToast(R.string.open_camera_failed);
            }
            if (helper.backupFile == null) {
                DensityUtils.showToast(R.string.open_camera_failed);
            } else {
                Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                // From API 24 on, file Uris must go through the FileProvider
                intent.putExtra("output",
                        Build.VERSION.SDK_INT >= 24
                                ? FileProvider.getUriForFile(helper.activity,
                                helper.activity.getPackageName() + ".gif", helper.backupFile)
                                : Uri.fromFile(helper.backupFile));
                // Request code 234 is the case PhotoPickActivity.onActivityResult handles, reading
                // backupFile back from the same helper.
                helper.activity.startActivityForResult(intent, 234);
            }
        } else {
            DensityUtils.showToast(R.string.camera_not_found);
        }
    }
}
