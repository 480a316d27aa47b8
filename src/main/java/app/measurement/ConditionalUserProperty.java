/*
 * Holds a named property with its origin, creation time, persistence flag and time-to-live; only
 * active can change, and both constructors start it as false.
 */
package app.measurement;

public final class ConditionalUserProperty {
    public final String name;
    public final String origin;

    public final long creationTimestamp;
    public boolean active;

    public final boolean persistent;
    public final long timeToLive;

    /**
     * Defaults to not persistent, with a time-to-live of zero.
     */
    public ConditionalUserProperty(String str, String str2, long j) {
        this(str, str2, j, false, 0);
    }

    public ConditionalUserProperty(String str, String str2, long j, boolean z, long j2) {
        this.name = str;
        this.origin = str2;
        this.creationTimestamp = j;
        this.active = false;
        this.persistent = z;
        this.timeToLive = j2;
    }


}
