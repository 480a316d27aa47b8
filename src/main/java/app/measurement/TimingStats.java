/*
 * Plain mutable holder of five public long fields, all starting at zero, with no behavior.
 */
package app.measurement;

public final class TimingStats {

    public long lastValue;

    public long minValue;

    public long maxValue;

    public long sum;

    public long count;
}
