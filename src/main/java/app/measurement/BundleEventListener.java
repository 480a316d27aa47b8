/*
 * Callback that receives one event as a name plus a Bundle of parameters.
 */
package app.measurement;

import android.os.Bundle;

public interface BundleEventListener {
    void onEvent(String name, Bundle params);
}
