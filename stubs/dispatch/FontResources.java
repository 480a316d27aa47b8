// Stand-in for a library-internal font loader (not in this tree): a callback that is handed the loaded typeface.
package dispatch;

import android.graphics.Typeface;

public final class FontResources {
    public abstract static class TypefaceCallback {
        public abstract void onTypefaceRetrieved(Typeface typeface);

        public static void deliverTypeface(TypefaceCallback callback, Typeface typeface) {
            callback.onTypefaceRetrieved(typeface);
        }
    }
}
