/*
 * Immutable user attribute with a name, timestamp, origin and a value held in one of three typed
 * slots: long, double or string. The raw-object constructor sets at most one slot and rejects
 * other types. getValue returns the first non-null slot, checking long, then double, then string.
 */
package app.measurement;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class UserAttributeParcel extends AbstractSafeParcelable {
    /**
     * Android's parcel machinery looks up this static CREATOR field to rebuild instances.
     */
    public static final Parcelable.Creator<UserAttributeParcel> CREATOR = new UserAttributeCreator();
    public final Long longValue;
    public final Double doubleValue;
    public final String name;
    public final String origin;
    public final long timestamp;
    public final String stringValue;
    public final int version;

    public UserAttributeParcel(int version, String name, long timestamp, Long longValue, Float floatValue, String stringValue, String origin, Double doubleValue) {
        this.version = version;
        this.name = name;
        this.timestamp = timestamp;
        this.longValue = longValue;
        // For version 1, the float argument is widened to double and the double argument is
        // ignored.
        if (version == 1) {
            this.doubleValue = floatValue != null ? Double.valueOf(floatValue.doubleValue()) : null;
        } else {
            this.doubleValue = doubleValue;
        }
        this.stringValue = stringValue;
        this.origin = origin;
    }

    /**
     * Example: value 5L sets only longValue, while an Integer 5 throws because only Long, String
     * and Double are accepted. A null or empty name also throws.
     */
    public UserAttributeParcel(long timestamp, Object value, String name, String origin) {
        Preconditions.checkNotEmpty(name);
        // Version 2 makes a parceled copy read its double from id 8 instead of from the float
        // field.
        this.version = 2;
        this.name = name;
        this.timestamp = timestamp;
        this.origin = origin;
        if (value == null) {
            this.longValue = null;
            this.doubleValue = null;
            this.stringValue = null;
        } else if (value instanceof Long) {
            this.longValue = (Long) value;
            this.doubleValue = null;
            this.stringValue = null;
        } else if (value instanceof String) {
            this.longValue = null;
            this.doubleValue = null;
            this.stringValue = (String) value;
        } else if (value instanceof Double) {
            this.longValue = null;
            this.doubleValue = (Double) value;
            this.stringValue = null;
        } else {
            throw new IllegalArgumentException("User attribute given of un-supported type");
        }
    }

    public UserAttributeParcel(UserEvent userEvent) {
        // The attribute takes the event's name, time, value and origin.
        this(userEvent.timestamp, userEvent.value, userEvent.name, userEvent.origin);
    }

    /**
     * Parceled data can fill more than one slot, and then this order decides which value wins.
     */
    public final Object getValue() {
        Long l = this.longValue;
        if (l != null) {
            return l;
        }
        Double d = this.doubleValue;
        if (d != null) {
            return d;
        }
        String str = this.stringValue;
        if (str != null) {
            return str;
        }
        return null;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Delegating keeps the writer and the reader's field ids in one class.
        UserAttributeCreator.writeAttributeToParcel(this, parcel);
    }
}
