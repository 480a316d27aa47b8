/*
 * Handles ImageResponse results the same way the bitmap target handles bitmaps: on start it hides
 * the holder's loading and error views, and when the response is ready it calls onLoaded.
 */
package app.image;

import media.ImageResponse;

import loader.Target;

import viewholder.ImageHolder;

public final class ResponseTarget implements Target<ImageResponse> {
    public final ViewHost host;

    public ResponseTarget(ImageHolder imageHolder) {
        this.host = imageHolder;
    }

    @Override
    public final void onStart() {
        ImageHolder imageHolder = (ImageHolder) this.host;
        imageHolder.binding.loadingView.setVisibility(8);
        imageHolder.binding.errorView.setVisibility(8);
    }

    @Override
    public final void onResourceReady(ImageResponse imageResponse) {
        ((ImageHolder) this.host).onLoaded();
    }
}
