/*
 * Holds a response with a status code, a PendingIntent, result flags, an extras Bundle, data bytes
 * and a version, and writes them as SafeParcel fields 1 to 5 plus 1000. ProxyResponseCreator reads
 * the same ids, so changes must be made in both classes.
 */
package auth.proxy;

import android.app.PendingIntent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class ProxyResponse extends AbstractSafeParcelable {
    public static final Parcelable.Creator<auth.proxy.ProxyResponse> CREATOR = new ProxyResponseCreator();
    public final byte[] data;
    public final Bundle extras;

    public final PendingIntent pendingIntent;

    public final int resultFlags;

    public final int statusCode;

    public final int version;

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, statusCode);
        // The caller's write flags are passed on so the PendingIntent is flattened with the same
        // parcel options; a null intent is left out.
        SafeParcelWriter.writeParcelable(parcel, 2, pendingIntent, flags, false);
        SafeParcelWriter.writeInt(parcel, 3, resultFlags);
        SafeParcelWriter.writeBundle(parcel, 4, extras, false);
        SafeParcelWriter.writeByteArray(parcel, 5, data, false);
        // field 1000 carries the version code
        SafeParcelWriter.writeInt(parcel, 1000, version);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }

    /**
     * The argument order here differs from the field-id order in writeToParcel;
     * ProxyResponseCreator passes version first, then statusCode, pendingIntent, resultFlags,
     * extras and data.
     */
    public ProxyResponse(int version, int statusCode, PendingIntent pendingIntent, int resultFlags, Bundle extras, byte[] data) {
        this.version = version;
        this.statusCode = statusCode;
        this.resultFlags = resultFlags;
        this.extras = extras;
        this.data = data;
        this.pendingIntent = pendingIntent;
    }
}
