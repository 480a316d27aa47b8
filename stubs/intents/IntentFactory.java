// Stand-in for a library-internal intent helper (not in this tree): a screen's intent carrying the flow parameters.
package intents;

import android.content.Context;
import android.content.Intent;

public final class IntentFactory {
    public static Intent createIntent(Context context, Class<?> screen, Object flowParams) {
        return new Intent(context, screen);
    }
}
