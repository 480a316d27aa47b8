// Stand-in for the image-preview library's page holder (not served): its loading and error views,
// and onLoaded, which takes the loading view away once the image is there.
package viewholder;

import android.view.View;

import app.image.ViewHost;

public class ImageHolder implements ViewHost {
    public final Binding binding;

    public ImageHolder(Binding binding) {
        this.binding = binding;
    }

    public void onLoaded() {
        binding.loadingView.setVisibility(View.GONE);
    }

    public static final class Binding {
        public final View loadingView;
        public final View errorView;

        public Binding(View loadingView, View errorView) {
            this.loadingView = loadingView;
            this.errorView = errorView;
        }
    }
}
