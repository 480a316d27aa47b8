/*
 * AutoValue type holding start, end and duration as longs, with storage and equality generated.
 */
package app.time;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class TimeRange {
    public abstract long getDuration();

    public abstract long getEnd();

    public abstract long getStart();
}
