/*
 * Rebuilds a ProxyResponse by reading SafeParcel fields, in any order, up to the end position
 * given by the header. A missing version stays 0 and a missing request stays null.
 */
package signin;

import android.os.Parcel;
import android.os.Parcelable;

import api.client.ResolveAccountRequest;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ProxyResponseCreator implements Parcelable.Creator {
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int version = 0;
        ResolveAccountRequest info = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The char cast isolates the 16-bit field id from the header, and any id other than 1
            // or 2 is skipped rather than rejected.
            switch ((char) header) {
                case 1:
                    version = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    info = SafeParcelReader.createParcelable(parcel, header, ResolveAccountRequest.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        // This fails with an exception if the fields did not use up exactly the declared length.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ProxyResponse(version, info);
    }

    public final Object[] newArray(int size) {
        return (new ProxyResponse[size]);
    }

    public ProxyResponseCreator() {
    }
}
