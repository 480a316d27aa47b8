// Stand-in for a library-internal provider set-up (not in this tree): nothing to set up here.
package providers;

import android.app.Application;

public final class ProviderInitializer {
    public static void init(Application application) {
    }
}
