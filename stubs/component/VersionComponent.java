// Stand-in for a library-internal version component (not in this tree): an extractor reads one value from the context.
package component;

import android.content.Context;

public final class VersionComponent {
    public interface Extractor {
        String getDeviceType(Context context);
    }
}
