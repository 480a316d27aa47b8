/*
 * Holds a span together with its start and end offsets. Its toString, equals and hashCode each use
 * all three fields, so two ranges are equal only when the span and both offsets match.
 */
package app.span;

import android.text.style.MetricAffectingSpan;

import kotlin.jvm.internal.Intrinsics;
import app.text.CommonUtils;

public final class SpanRange {

    public final Object span;
    public final int start;
    public final int end;

    @Override
    public final String toString() {
        return CommonUtils.newBuilder("SpanRange(span=").append(span)
                .append(", start=").append(start)
                .append(", end=").append(end)
                .append(')').toString();
    }

    /**
     * The constructor takes start and end first and the span last, while toString prints the span
     * first.
     */
    public SpanRange(int start, int end, MetricAffectingSpan span) {
        this.span = span;
        this.start = start;
        this.end = end;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SpanRange)) {
            return false;
        }

        final SpanRange otherRange = (SpanRange) other;
        // Spans compare through Intrinsics.areEqual, while start and end must match exactly.
        if (!Intrinsics.areEqual(span, otherRange.span)) {
            return false;
        }
        if (start != otherRange.start) {
            return false;
        }
        if (end != otherRange.end) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = span.hashCode();
        // Uses the usual 31-multiplier hash. For example, a span hash of 7 with start 2 and end 5
        // gives (7*31+2)*31+5 = 6794.
        result = 31 * result + start;
        result = 31 * result + end;
        return result;
    }
}
