/*
 * A parcelable pair of long values, start and end, written as fields 1 and 2; the constructor
 * stores them as given with no ordering or range check. DefaultFirebaseUser holds one as its
 * expiryWindow.
 */
package firebase.auth.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class TimeWindow implements SafeParcelable {

    public static final Parcelable.Creator<TimeWindow> CREATOR = new TimestampCreator();

    public final long start;
    public final long end;

    public TimeWindow(long start, long end) {
        this.start = start;
        this.end = end;
    }

    @Override
    public final int describeContents() { return 0; }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int length = SafeParcelWriter.beginObjectHeader(parcel);

        // Both longs are always written, since primitives have no null case to omit.
        SafeParcelWriter.writeLong(parcel, 1, this.start);
        SafeParcelWriter.writeLong(parcel, 2, this.end);

        SafeParcelWriter.finishObjectHeader(parcel, length);
    }
}
