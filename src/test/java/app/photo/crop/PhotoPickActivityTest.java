/*
 * Tests the photo screen's two routes into the crop screen, using ShadowActivity.receiveResult to
 * answer in place of the gallery, crop and camera activities. A gallery pick is passed to the crop
 * screen with the picked URI and the photo folder. The crop result is then scaled and written in
 * the background, and the written path is shown in a dialog. A camera click shows a toast while no
 * activity handles the capture action. Once one is registered, the camera is started with an
 * output file in the photo folder, and its result forwards that file to the crop screen.
 */
package app.photo.crop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.pritaria.jalnovia.global.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import app.stubs.ArcStub02;
import app.stubs.ArcStub11;

/**
 * The photo screen (ArcStub02): a gallery pick goes to the crop screen, and the cropped file is
 * scaled to 400×400, written into the express folder and its path shown in a dialog; a camera
 * shot goes to the crop screen the same way.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoPickActivityTest {

    @Test
    public void pickedPhotoIsCroppedScaledAndShown() throws Exception {
        PhotoPickActivity activity = Robolectric.buildActivity(ArcStub02.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);

        activity.findViewById(R.id.photo_photo).performClick();
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri picked = Uri.parse("content://media/external/images/1");
        // The picked URI is handed on as the crop intent's data, and the photo folder path is sent
        // as "a".
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        assertEquals(ArcStub11.class.getName(), crop.getComponent().getClassName());
        assertEquals(picked, crop.getData());
        assertEquals(activity.photoDir.getAbsolutePath(), crop.getStringExtra("a"));

        // An 800×600 PNG is written to be the file named in the crop result's "b"; it is not
        // square, so the 400×400 check shows the scaling is fixed, whatever the aspect ratio.
        File cropped = new File(activity.getCacheDir(), "cropped.png");
        Bitmap source = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(cropped)) {
            source.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadow.receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("b", cropped.getAbsolutePath()));
        // the picture is scaled and written on an io thread, and the dialog shows on the main one
        for (int i = 0; i < 200 && ShadowDialog.getLatestDialog() == null; i++) {
            // Polls up to 200 times at 20 ms until the dialog appears.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        // The dialog's message is the written file's path, which is then decoded to check its
        // size.
        String shown = ((TextView) dialog.findViewById(R.id.txt_msg)).getText().toString();
        File written = new File(shown);
        assertEquals(activity.photoDir.getAbsolutePath(), written.getParent());
        Bitmap scaled = BitmapFactory.decodeFile(written.getAbsolutePath());
        assertEquals(400, scaled.getWidth());
        assertEquals(400, scaled.getHeight());
    }

    @Test
    public void cameraShotGoesToTheCrop() {
        PhotoPickActivity activity = Robolectric.buildActivity(ArcStub02.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        activity.findViewById(R.id.photo_camera).performClick();
        // With nothing able to handle the capture action, the click only shows the
        // camera_not_found toast.
        assertEquals(activity.getString(R.string.camera_not_found), ShadowToast.getTextOfLatestToast());

        ComponentName camera = new ComponentName("org.example.camera", "org.example.camera.Shoot");
        ShadowPackageManager packages = shadowOf(activity.getPackageManager());
        packages.addActivityIfNotPresent(camera);
        IntentFilter filter = new IntentFilter("android.media.action.IMAGE_CAPTURE");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // The filter needs CATEGORY_DEFAULT so that an implicit IMAGE_CAPTURE intent resolves to
        // the registered activity.
        packages.addIntentFilterForActivity(camera, filter);
        activity.findViewById(R.id.photo_camera).performClick();
        ShadowActivity.IntentForResult shot = shadow.getNextStartedActivityForResult();
        assertEquals(234, shot.requestCode);
        // The helper creates the backup file in the photo folder before the camera starts and
        // passes it in the "output" extra.
        File target = activity.cameraHelper.backupFile;
        assertTrue(target.exists());
        assertEquals(activity.photoDir, target.getParentFile());
        assertNotNull(shot.intent.getParcelableExtra("output"));

        // The camera returns no data, so the screen sends the crop screen the file it made itself,
        // in the Serializable extra "c".
        shadow.receiveResult(shot.intent, Activity.RESULT_OK, null);
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        assertEquals(ArcStub11.class.getName(), crop.getComponent().getClassName());
        assertEquals(target, crop.getSerializableExtra("c"));
    }
}
