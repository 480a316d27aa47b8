/*
 * Parcelable record of nine values: type, version numbers, a time range, two strings, flags and a
 * priority. Safe-parcel field ids 1 to 9 follow the declaration order.
 */
package api.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class RecordInfo extends AbstractSafeParcelable {
    final public static Parcelable.Creator<RecordInfo> CREATOR = new RecordInfoCreator();

    public final int type;

    public final int major;

    public final int minor;

    public final long startTime;

    public final long endTime;

    public final String name;

    public final String label;

    public final int flags;

    public final int priority;

    /**
     * The flags parameter hides the field, so the field is written as this.flags. Null strings are
     * skipped because writeNull is false. When RecordInfoCreator reads a parcel back, any absent
     * field keeps its default: null for strings, 0 for numbers, and -1 for priority.
     */
    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int headerStart = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeInt(out, 1, type);
        SafeParcelWriter.writeInt(out, 2, major);
        SafeParcelWriter.writeInt(out, 3, minor);
        SafeParcelWriter.writeLong(out, 4, startTime);
        SafeParcelWriter.writeLong(out, 5, endTime);
        SafeParcelWriter.writeString(out, 6, name, false);
        SafeParcelWriter.writeString(out, 7, label, false);
        SafeParcelWriter.writeInt(out, 8, this.flags);
        SafeParcelWriter.writeInt(out, 9, priority);
        SafeParcelWriter.finishObjectHeader(out, headerStart);
    }

    /**
     * Argument order matches the field ids, which lets RecordInfoCreator pass its decoded values
     * straight through.
     */
    public RecordInfo(int type, int major, int minor, long startTime, long endTime, String name, String label, int flags, int priority) {
        this.type = type;
        this.major = major;
        this.minor = minor;
        this.startTime = startTime;
        this.endTime = endTime;
        this.name = name;
        this.label = label;
        this.flags = flags;
        this.priority = priority;
    }
}
