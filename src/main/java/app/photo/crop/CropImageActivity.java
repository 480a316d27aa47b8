package app.photo.crop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.pritaria.jalnovia.global.R;
import com.steelkiwi.cropiwa.CropIwaView;
import com.steelkiwi.cropiwa.OooO00o_2;

import java.io.File;
import java.util.ArrayList;

import app.crop.config.CropListener;
import app.crop.config.CropSettings;
import app.crop.config.ImageSaveOptions;
import app.crop.config.ZoomSettings;
import app.crop.overlay.AspectRatio;
import app.crop.overlay.CropOverlay;
import app.crop.shape.ContentOptimizer;
import app.crop.task.CropRegion;
import app.crop.task.CropTask;
import app.event.RequestMainEvent;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Crops the chosen image to a square. The source comes from the intent data or from a File in
 * extra "c", and the output directory comes from extra "a".
 */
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
            // Extra "c" is read after the intent data, so a File there wins when both are present.
            // If neither is set, uri stays null.
            File dataFile = (File) getIntent().getSerializableExtra("c");
            if (dataFile != null) {
                uri = Uri.fromFile(dataFile);
            }
            // An empty or missing "a" leaves outputDirPath null, and onClick then writes into the
            // cache directory.
            if (!TextUtils.isEmpty(getIntent().getStringExtra("a"))) {
                outputDirPath = getIntent().getStringExtra("a");
            }
        }

        // Square crop area, then notify the config listeners
        CropSettings overlayConfig = cropView.OooOOOO;
        overlayConfig.drawGrid = true;
        overlayConfig.dynamicCrop = false;
        overlayConfig.aspectRatio = new AspectRatio(1, 1);
        // Listeners are notified through listenersToNotify, a copy of listeners. It is cleared
        // afterwards so the next change starts from an empty list.
        overlayConfig.listenersToNotify.addAll(overlayConfig.listeners);
        for (CropListener listener : (ArrayList<CropListener>) overlayConfig.listenersToNotify) {
            listener.onConfigChanged();
        }
        overlayConfig.listenersToNotify.clear();

        ZoomSettings imageConfig = cropView.OooOOOo;
        // Zoom is bounded to 0.1x through 10x. apply() runs after both bounds are set so they take
        // effect together.
        imageConfig.minScale = 0.1F;
        imageConfig.maxScale = 10.0F;
        imageConfig.apply();

        cropView.setImageUri(uri);
        cropView.setCropSaveCompleteListener(new CropIwaView.CropSaveCompleteListener() {
        });

        confirmButton.setOnClickListener(this);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
            // The file is named by the current epoch milliseconds, so two taps within the same
            // millisecond would map to the same file.
            outputFile = new File(rootPath, System.currentTimeMillis() + ".jpg");

            final Observable request = Observable.just(outputFile).subscribeOn(Schedulers.io());
            final RequestMainEvent mainEvent = new RequestMainEvent(CropImageActivity.this, 17);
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
                    // The task result must be a Uri, or the cast throws ClassCastException.
                    Uri uri = (Uri) o;
                    CropIwaView view = cropView;
                    ImageSaveOptions saveOptions = new ImageSaveOptions(uri);
                    // PNG is lossless, so Bitmap compression ignores the quality value. The
                    // 400x400 size matches the 1:1 aspect ratio set in onCreate.
                    saveOptions.compressFormat = Bitmap.CompressFormat.PNG;
                    saveOptions.width = 400;
                    saveOptions.height = 400;
                    saveOptions.quality = 100;

                    // Crop the overlay's area out of the image and save it to the given Uri
                    OooO00o_2 imageView = view.OooOOO0;
                    imageView.OooO0oo();
                    // The rectangles are copied with new RectF, so CropRegion works on snapshots
                    // rather than the view's live rectangles.
                    RectF imageRect = new RectF(imageView.OooOOo0_2);
                    OooO00o_2 imageView1 = view.OooOOO0;
                    imageView1.OooO0oo();
                    RectF imageRect1 = new RectF(imageView1.OooOOo0_2);
                    CropOverlay overlay = view.OooOOO;
                    RectF cropRect = new RectF(overlay.cropRect);
                    // Both rectangles are expressed relative to the image rectangle, so the crop
                    // area is given in the image's own coordinates.
                    CropRegion region = new CropRegion(CropRegion.toCoordinateSystem(imageRect, imageRect1),
                            CropRegion.toCoordinateSystem(imageRect, cropRect));
                    ContentOptimizer mask = view.OooOOOO.cropShape.getMask();
                    Context context = view.getContext();
                    Uri imageUri = view.OooOOo;
                    // The application context lets the task keep running after this activity
                    // finishes.
                    new CropTask(context.getApplicationContext(), region, mask, imageUri, saveOptions)
                            .execute(new Void[0]);

                }

                @Override
                public void onError(Throwable throwable) {

                }
            });

        }
    }
}
