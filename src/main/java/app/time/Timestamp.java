/*
 * Seconds-plus-nanoseconds point in time, built from explicit parts, a java.util.Date or a Parcel,
 * and written back to a Parcel. The explicit and Date constructors run validate before assigning,
 * while the Parcel constructor assigns the values it reads directly. Ordering, equality and
 * hashing all use both fields.
 */
package app.time;

import app.text.CommonUtils;

import com.google.android.gms.common.internal.Preconditions;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public final class Timestamp implements Comparable<Timestamp>, Parcelable {
    public static final Parcelable.Creator<Timestamp> CREATOR = new Parcelable.Creator<Timestamp>() {
        @Override
        public final Timestamp createFromParcel(Parcel parcel) {
            return new Timestamp(parcel);
        }

        @Override
        public final Timestamp[] newArray(int size) {
            return new Timestamp[size];
        }
    };
    public final int nanos;
    public final long seconds;

    @Override
    public final String toString() {
        return CommonUtils.newBuilder("Timestamp(seconds=").append(this.seconds).append(", nanoseconds=").append(this.nanos).append(")").toString();
    }

    public Timestamp(long seconds, int nanos) {
        validate(nanos, seconds);
        this.seconds = seconds;
        this.nanos = nanos;
    }

    /**
     * Reads must stay in the same long-then-int order that writeToParcel writes.
     */
    public Timestamp(Parcel parcel) {
        this.seconds = parcel.readLong();
        this.nanos = parcel.readInt();
    }

    public Timestamp(Date date) {
        long time = date.getTime();
        // Example: getTime() of -1500 gives seconds -1 and i of -500,000,000, and the borrow below
        // turns this into seconds -2 and nanos 500,000,000.
        long seconds = time / 1000;
        int i = ((int) (time % 1000)) * 1000000;
        // Negative millisecond remainders borrow one second so nanos stay non-negative
        if (i < 0) {
            seconds--;
            i += 1000000000;
        }
        validate(i, seconds);
        this.seconds = seconds;
        this.nanos = i;
    }

    /**
     * Nanos is the first argument; Preconditions throws IllegalArgumentException unless nanos is
     * in [0, 1e9) and seconds is in [-62135596800, 253402300800).
     */
    public static void validate(int nanos, long seconds) {
        Preconditions.checkArgument(nanos >= 0, "Timestamp nanoseconds out of range: %s", nanos);
        Preconditions.checkArgument(nanos < 1000000000, "Timestamp nanoseconds out of range: %s", nanos);
        Preconditions.checkArgument(seconds >= -62135596800L, "Timestamp seconds out of range: %s", seconds);
        Preconditions.checkArgument(seconds < 253402300800L, "Timestamp seconds out of range: %s", seconds);
    }

    @Override
    public final int compareTo(Timestamp timestamp) {
        // Seconds decide the order and nanos only break ties; for validated values the differences
        // cannot overflow, and signum reduces them to -1, 0 or 1.
        if (this.seconds == timestamp.seconds) {
            return Integer.signum(this.nanos - timestamp.nanos);
        }
        return Long.signum(this.seconds - timestamp.seconds);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Timestamp)) {
            return false;
        }
        return compareTo((Timestamp) obj) == 0;
    }

    @Override
    public final int hashCode() {
        long j = this.seconds;
        // Folds the low and high 32 bits of seconds with nanos using the multiplier 37, so seconds
        // 1 and nanos 0 hash to 50653.
        return ((((((int) j) * 37) * 37) + ((int) (j >> 32))) * 37) + this.nanos;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.seconds);
        dest.writeInt(this.nanos);
    }
}
