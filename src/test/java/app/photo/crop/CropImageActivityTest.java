package app.photo.crop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;

import com.pritaria.jalnovia.global.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

import app.stubs.ArcStub11;

/**
 * The crop screen as the formula and photo screens start it (ArcStub11, request 23): the picture
 * in extra "c" is cropped square, saved as a 400×400 PNG in the folder of extra "a", and its path
 * goes back in "b".
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropImageActivityTest {

    @Test
    public void confirmSavesASquareAndReturnsItsPath() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File picture = new File(app.getCacheDir(), "photo.png");
        Bitmap source = Bitmap.createBitmap(600, 300, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            source.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        File outputDir = new File(app.getFilesDir(), "express");
        outputDir.mkdirs();
        Intent intent = new Intent(app, ArcStub11.class)
                .putExtra("c", picture)
                .putExtra("a", outputDir.getAbsolutePath());
        ActivityController<ArcStub11> controller = Robolectric.buildActivity(ArcStub11.class, intent).setup();
        Activity activity = controller.get();

        activity.findViewById(R.id.confirm).performClick();
        // the crop runs on an io thread and finishes the screen when the file is written
        for (int i = 0; i < 200 && !activity.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        String path = shadow.getResultIntent().getStringExtra("b");
        assertNotNull(path);
        File saved = new File(path);
        assertEquals(outputDir, saved.getParentFile());
        Bitmap cropped = BitmapFactory.decodeFile(path);
        assertEquals(400, cropped.getWidth());
        assertEquals(400, cropped.getHeight());
    }
}
