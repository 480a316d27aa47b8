/*
 * Lets the user cut a square region out of an image and returns the saved file's path to the
 * caller. onCreate reads the source image, either a data Uri or a File in extra "c", and an
 * optional output directory in extra "a", then sets up the square overlay and the zoom range.
 * Confirm picks the output file, passes it through RequestMainEvent on an io thread to get the
 * target Uri, and starts the crop. The save-complete listener then sends the path back and closes.
 * Cancel closes with no result.
 */
package app.photo.crop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.pritaria.jalnovia.global.R;
import com.steelkiwi.cropiwa.CropIwaView;
import com.steelkiwi.cropiwa.AspectRatio;
import com.steelkiwi.cropiwa.config.CropIwaImageViewConfig;
import com.steelkiwi.cropiwa.config.CropIwaOverlayConfig;
import com.steelkiwi.cropiwa.config.CropIwaSaveConfig;

import java.io.File;

import app.event.RequestMainEvent;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class CropImageActivity extends Activity implements View.OnClickListener {

    public CropIwaView cropView;
    public View confirmButton;
    public View cancelButton;

    public String outputDirPath;
    public File outputFile;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_express_crop_image);
        cropView = (CropIwaView) findViewById(R.id.crop_image);
        confirmButton = findViewById(R.id.confirm);
        cancelButton = findViewById(R.id.cancel);

        Intent intent = getIntent();
        Uri uri = null;
        if (intent != null) {
            if (getIntent().getData() != null) {
                uri = getIntent().getData();
            }
            // This is read after the data Uri, so a File in extra "c" wins over it; with neither
            // present, uri stays null.
            File dataFile = (File) getIntent().getSerializableExtra("c");
            if (dataFile != null) {
                uri = Uri.fromFile(dataFile);
            }
            // An empty or missing "a" leaves outputDirPath null, which makes onClick save into the
            // cache directory.
            if (!TextUtils.isEmpty(getIntent().getStringExtra("a"))) {
                outputDirPath = getIntent().getStringExtra("a");
            }
        }

        // Square crop area, then notify the config listeners
        CropIwaOverlayConfig overlayConfig = cropView.configureOverlay();
        overlayConfig.drawGrid = true;
        overlayConfig.dynamicCrop = false;
        overlayConfig.aspectRatio = new AspectRatio(1, 1);
        overlayConfig.apply();

        CropIwaImageViewConfig imageConfig = cropView.configureImage();
        imageConfig.minScale = 0.1F;
        imageConfig.maxScale = 10.0F;
        imageConfig.apply();

        cropView.setImageUri(uri);
        // The saved file's path goes back to the caller in extra "b".
        cropView.setCropSaveCompleteListener(new CropIwaView.CropSaveCompleteListener() {
            @Override
            public void onCroppedRegionSaved(Uri bitmapUri) {
                // The path comes from outputFile, set in onClick before the crop starts, not from
                // bitmapUri.
                setResult(RESULT_OK, new Intent().putExtra("b", outputFile.getAbsolutePath()));
                finish();
            }
        });

        confirmButton.setOnClickListener(this);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing without setResult returns RESULT_CANCELED, which PhotoPickActivity
                // ignores.
                finish();
            }
        });


    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.confirm) {
            File rootPath;
            if (TextUtils.isEmpty(outputDirPath)) {
                rootPath = getCacheDir();
            } else {
                rootPath = new File(outputDirPath);
            }
            // The name is the current time in milliseconds plus .jpg, so confirms made in
            // different milliseconds write different files.
            outputFile = new File(rootPath, System.currentTimeMillis() + ".jpg");

            final Observable request = Observable.just(outputFile).subscribeOn(Schedulers.io());
            final RequestMainEvent mainEvent = new RequestMainEvent(CropImageActivity.this, 17);
            // onNext casts the mapped value to Uri, so RequestMainEvent with code 17 must turn
            // outputFile into a Uri that the crop is saved to.
            final Observable task = request.map(mainEvent);
            task.subscribe(new Observer() {
                @Override
                public void onComplete() {

                }

                @Override
                public void onSubscribe(Disposable disposable) {

                }

                @Override
                public void onNext(Object o) {
                    Uri uri = (Uri) o;
                    CropIwaView view = cropView;
                    CropIwaSaveConfig saveOptions = new CropIwaSaveConfig.Builder(uri).build();
                    saveOptions.compressFormat = Bitmap.CompressFormat.PNG;
                    // The saved image is 400 by 400 pixels, matching the 1:1 overlay set in
                    // onCreate.
                    saveOptions.width = 400;
                    saveOptions.height = 400;
                    saveOptions.quality = 100;

                    // Crop the overlay's area out of the image and save it to the given Uri
                    view.crop(saveOptions);

                }

                // Errors are dropped here: no toast is shown and the activity stays open.
                @Override
                public void onError(Throwable throwable) {

                }
            });

        }
    }
}
