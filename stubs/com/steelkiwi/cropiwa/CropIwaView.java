// Stand-in for CropIwa's CropIwaView, which no registry serves: shows an image fitted to the view,
// zoomed by a pinch within the configured bounds, under a centred crop area of the configured
// ratio; crop() cuts that area out of the image, scales it and saves it to the given Uri.
package com.steelkiwi.cropiwa;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.steelkiwi.cropiwa.config.CropIwaImageViewConfig;
import com.steelkiwi.cropiwa.config.CropIwaOverlayConfig;
import com.steelkiwi.cropiwa.config.CropIwaSaveConfig;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Shows the image fitted and centred under a fixed, centred crop area that only a pinch zoom
 * changes; unlike CropIwa, the image cannot be dragged and the crop area cannot be moved or
 * resized, so the overlay's dynamicCrop setting has no effect.
 */
public class CropIwaView extends View {
    public interface CropSaveCompleteListener {
        default void onCroppedRegionSaved(Uri bitmapUri) {
        }
    }

    private final CropIwaOverlayConfig overlayConfig = new CropIwaOverlayConfig(this::invalidate);
    private final CropIwaImageViewConfig imageConfig = new CropIwaImageViewConfig(this::clampScale);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ScaleGestureDetector scaleDetector;
    private Uri imageUri;
    private Bitmap bitmap;
    private float scale = 1f;
    private CropSaveCompleteListener saveListener;

    public CropIwaView(Context context) {
        this(context, null);
    }

    public CropIwaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                scale *= detector.getScaleFactor();
                clampScale();
                return true;
            }
        });
    }

    public CropIwaOverlayConfig configureOverlay() {
        return overlayConfig;
    }

    public CropIwaImageViewConfig configureImage() {
        return imageConfig;
    }

    public void setCropSaveCompleteListener(CropSaveCompleteListener listener) {
        this.saveListener = listener;
    }

    public void setImageUri(Uri uri) {
        imageUri = uri;
        bitmap = null;
        if (uri != null) {
            try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                report(e);
            }
        }
        scale = 1f;
        clampScale();
    }

    private void clampScale() {
        scale = Math.max(imageConfig.minScale, Math.min(imageConfig.maxScale, scale));
        invalidate();
    }

    /** Where the image is drawn: fitted inside the view, centred, times the zoom. */
    private RectF imageRect() {
        float fit = Math.min(getWidth() / (float) bitmap.getWidth(), getHeight() / (float) bitmap.getHeight()) * scale;
        float w = bitmap.getWidth() * fit;
        float h = bitmap.getHeight() * fit;
        return new RectF((getWidth() - w) / 2f, (getHeight() - h) / 2f, (getWidth() + w) / 2f, (getHeight() + h) / 2f);
    }

    /** The crop area: the largest centred rectangle of the configured ratio inside the view and the image. */
    private RectF cropRect(RectF image) {
        RectF bounds = new RectF(0, 0, getWidth(), getHeight());
        bounds.intersect(image);
        float ratio = overlayConfig.aspectRatio.width / (float) overlayConfig.aspectRatio.height;
        float w = Math.min(bounds.width(), bounds.height() * ratio);
        float h = w / ratio;
        return new RectF(bounds.centerX() - w / 2f, bounds.centerY() - h / 2f, bounds.centerX() + w / 2f, bounds.centerY() + h / 2f);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        RectF image = imageRect();
        canvas.drawBitmap(bitmap, null, image, null);
        RectF crop = cropRect(image);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x99000000);
        canvas.drawRect(0, 0, getWidth(), crop.top, paint);
        canvas.drawRect(0, crop.bottom, getWidth(), getHeight(), paint);
        canvas.drawRect(0, crop.top, crop.left, crop.bottom, paint);
        canvas.drawRect(crop.right, crop.top, getWidth(), crop.bottom, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        canvas.drawRect(crop, paint);
        if (overlayConfig.drawGrid) {
            for (int i = 1; i < 3; i++) {
                float x = crop.left + crop.width() * i / 3f;
                float y = crop.top + crop.height() * i / 3f;
                canvas.drawLine(x, crop.top, x, crop.bottom, paint);
                canvas.drawLine(crop.left, y, crop.right, y, paint);
            }
        }
    }

    /** Saves the part of the image under the crop area, scaled to the config's size, then tells the listener. */
    public void crop(CropIwaSaveConfig config) {
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            report(new IllegalStateException("No image to crop from " + imageUri));
            return;
        }
        RectF image = imageRect();
        RectF crop = cropRect(image);
        float toBitmap = bitmap.getWidth() / image.width();
        Rect src = new Rect(Math.round((crop.left - image.left) * toBitmap), Math.round((crop.top - image.top) * toBitmap),
                Math.round((crop.right - image.left) * toBitmap), Math.round((crop.bottom - image.top) * toBitmap));
        src.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        int width = config.width > 0 ? config.width : src.width();
        int height = config.height > 0 ? config.height : src.height();
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        new Canvas(out).drawBitmap(bitmap, src, new Rect(0, 0, width, height), null);
        try (OutputStream os = getContext().getContentResolver().openOutputStream(config.dstUri)) {
            out.compress(config.compressFormat, config.quality, os);
        } catch (Exception e) {
            report(e);
            return;
        }
        if (saveListener != null) {
            saveListener.onCroppedRegionSaved(config.dstUri);
        }
    }

    /**
     * Errors only reach the log here; CropIwa hands them to the view's error listener.
     */
    private static void report(Throwable e) {
        android.util.Log.w("CropIwaView", e);
    }
}
