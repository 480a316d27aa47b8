/*
 * Parcels a version number and a ResolveAccountRequest as SafeParcel fields 1 and 2, matching what
 * ProxyResponseCreator reads back.
 */
package signin;

import android.os.Parcel;
import android.os.Parcelable;

import api.client.ResolveAccountRequest;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class ProxyResponse extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ProxyResponse> CREATOR = new ProxyResponseCreator();
    public final ResolveAccountRequest info;
    public final int version;

    public final void writeToParcel(Parcel parcel, int flags) {
        // finishObjectHeader needs this position to record the object's length after the fields
        // are written.
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, this.version);
        // With false, a null info is not written at all and reads back as null.
        SafeParcelWriter.writeParcelable(parcel, 2, this.info, flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
        return;
    }

    public ProxyResponse(int version, ResolveAccountRequest info) {
        this.version = version;
        this.info = info;
        return;
    }
}
