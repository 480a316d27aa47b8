/*
 * Reacts to bitmap load events for an image holder: on start it hides the holder's loading and
 * error views, and once the bitmap is ready it calls the holder's onLoaded.
 */
package app.image;

import android.graphics.Bitmap;

import loader.Target;

import viewholder.ImageHolder;

public final class BitmapTarget implements Target<Bitmap> {
    public final ViewHost host;

    public BitmapTarget(ImageHolder imageHolder) {
        this.host = imageHolder;
    }

    @Override
    public final void onStart() {
        ImageHolder imageHolder = (ImageHolder) this.host;
        imageHolder.binding.loadingView.setVisibility(8);
        imageHolder.binding.errorView.setVisibility(8);
    }

    @Override
    public final void onResourceReady(Bitmap bitmap) {
        ((ImageHolder) this.host).onLoaded();
    }
}
