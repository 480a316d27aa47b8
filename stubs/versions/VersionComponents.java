// Stand-in for a library-internal version component (not in this tree): an extractor reads one value from the context.
package versions;

import android.content.Context;

public final class VersionComponents {
    public interface Extractor {
        String getInstallerPackageName2(Context context);
    }
}
