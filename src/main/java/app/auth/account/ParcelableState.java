/*
 * Holds a version code, two flags and a timestamp, and writes them into a Parcel as one
 * safe-parcel object under field ids 1 to 4.
 */
package app.auth.account;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class ParcelableState extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ParcelableState> CREATOR = new TransferInfoCreator();
    public final int versionCode;
    public boolean enabled;
    public long timestamp;
    public final boolean locked;

    public ParcelableState(int i, boolean z, long j, boolean z2) {
        this.versionCode = i;
        this.enabled = z;
        this.timestamp = j;
        this.locked = z2;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The header is opened before any field so finishObjectHeader can record the object's size
        // once all four fields are written; the ids 1 to 4 must match whatever reads this object
        // back.
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, this.versionCode);
        SafeParcelWriter.writeBoolean(parcel, 2, this.enabled);
        SafeParcelWriter.writeLong(parcel, 3, this.timestamp);
        SafeParcelWriter.writeBoolean(parcel, 4, this.locked);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
