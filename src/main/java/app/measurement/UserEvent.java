/*
 * Immutable event record. Its constructor rejects an empty name, an empty app id and a null value,
 * so the value is always present when a UserAttributeParcel is built from it.
 */
package app.measurement;

import com.google.android.gms.common.internal.Preconditions;

public final class UserEvent {
    public final String appId;
    public final String origin;
    public final String name;
    public final long timestamp;
    public final Object value;

    public UserEvent(String appId, String origin, String name, long timestamp, Object value) {
        Preconditions.checkNotEmpty(name);
        Preconditions.checkNotEmpty(appId);
        Preconditions.checkNotNull(value);
        this.name = name;
        this.origin = origin;
        this.appId = appId;
        this.timestamp = timestamp;
        this.value = value;
    }
}
