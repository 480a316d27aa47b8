// Stand-in for a library-internal drawable resource (not in this tree): a decoded bitmap shown as a drawable.
package drawable;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import resource.ResourceHolder;

public class BitmapDrawableHolder implements ResourceHolder {
    public final BitmapDrawable drawable;

    public BitmapDrawableHolder(Resources resources, ResourceHolder bitmap) {
        drawable = new BitmapDrawable(resources, (Bitmap) bitmap.get());
    }

    @Override
    public Object get() {
        return drawable;
    }
}
