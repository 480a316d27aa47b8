/*
 * Immutable holder pairing a string value with a boolean flag and the long timestamp it was given.
 */
package app.measurement;

public final class StampedValue {

    public final String value;
    public final boolean flag;
    public final long timestamp;

    public StampedValue(long j, String str, boolean z) {
        this.value = str;
        this.flag = z;
        this.timestamp = j;
    }
}
