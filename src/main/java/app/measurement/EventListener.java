/*
 * Callback receiving one event's origin, name, parameters and millisecond timestamp.
 */
package app.measurement;

import android.os.Bundle;

abstract public interface EventListener {
    void onEvent(String origin, String name, Bundle params, long timestampMillis);
}
