/*
 * Immutable record of a named measurement from one origin, with start and end times, a count, an
 * offset, a duration and optional timestamps and a consent flag; the with methods build new
 * records, so existing ones never change.
 */
package app.measurement;

import com.google.android.gms.common.internal.Preconditions;

/**
 * Immutable measurement record; the {@code with...} methods return updated copies.
 */
public final class MeasurementRecord {
    public final String name;
    public final String origin;
    public final long startTime;
    public final long endTime;
    public final long count;
    public final long offset;
    public final long duration;
    public final Long firstSeen;
    public final Long lastSeen;
    public final Long lastClick;
    public final Boolean consent;

    /**
     * Name and origin must be non-empty, and start, end, count and duration non-negative; offset
     * and the Long and Boolean fields are unchecked and may be null.
     */
    public MeasurementRecord(String name, String origin, long startTime, long endTime, long count, long offset, long duration, Long firstSeen, Long lastSeen, Long lastClick, Boolean consent) {
        Preconditions.checkNotEmpty(name);
        Preconditions.checkNotEmpty(origin);
        Preconditions.checkArgument(startTime >= 0);
        Preconditions.checkArgument(endTime >= 0);
        Preconditions.checkArgument(count >= 0);
        Preconditions.checkArgument(duration >= 0);
        this.name = name;
        this.origin = origin;
        this.startTime = startTime;
        this.endTime = endTime;
        this.count = count;
        this.offset = offset;
        this.duration = duration;
        this.firstSeen = firstSeen;
        this.lastSeen = lastSeen;
        this.lastClick = lastClick;
        this.consent = consent;
    }

    /**
     * Keeps every other field and replaces lastSeen, lastClick and consent; null arguments are
     * stored as null.
     */
    public final MeasurementRecord withTimestamps(Long newLastSeen, Long newLastClick, Boolean newConsent) {
        Boolean consentValue = null;
        if (newConsent != null) {
            consentValue = Boolean.valueOf(newConsent.booleanValue());
        }
        return new MeasurementRecord(this.name, this.origin, this.startTime, this.endTime, this.count, this.offset, this.duration, this.firstSeen, newLastSeen, newLastClick, consentValue);
    }

    /**
     * Returns a new record with the given duration; a negative duration fails the constructor
     * check.
     */
    public final MeasurementRecord withDurations(long duration, long offset) {
        return new MeasurementRecord(this.name, this.origin, this.startTime, this.endTime, this.count, this.offset, duration, offset, this.lastSeen, this.lastClick, this.consent);
    }
}
