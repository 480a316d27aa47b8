/*
 * Rebuilds an AccountResponse from a SafeParcel-formatted Parcel by walking its fields up to the
 * end position taken from the object header. Fields may arrive in any order. Any absent field
 * keeps its default: version stays 0 and both objects stay null.
 */
package signin;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;

import api.client.ResolveAccountResponse;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class AccountResponseCreator implements Parcelable.Creator {
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        ConnectionResult clientInfo = null;
        ResolveAccountResponse authInfo = null;
        int version = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Casting to char keeps the low 16 bits of the header, which SafeParcel uses as the
            // field id.
            switch ((char) header) {
                case 1:
                    version = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    clientInfo = SafeParcelReader.createParcelable(parcel, header, ConnectionResult.CREATOR);
                    break;
                case 3:
                    authInfo = SafeParcelReader.createParcelable(parcel, header, ResolveAccountResponse.CREATOR);
                    break;
                default:
                    // An unknown id is skipped by its encoded size, so a parcel written with extra
                    // fields still parses.
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }

        // This throws unless reading stopped exactly at the recorded end, which catches a length
        // mismatch.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new AccountResponse(version, clientInfo, authInfo);
    }

    public final Object[] newArray(int size) {
        return (new AccountResponse[size]);
    }

    public AccountResponseCreator() {
    }
}
