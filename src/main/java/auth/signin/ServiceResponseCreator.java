/*
 * Rebuilds a ServiceResponse by reading SafeParcel fields up to the object's end position. Field 1
 * is read as the version, field 2 as the code and field 3 as the extras Bundle. Other ids are
 * skipped, and missing values stay 0 or null.
 */
package auth.signin;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ServiceResponseCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        int versionCode = 0;
        int code = 0;
        Bundle extras = null;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = parcel.readInt();
            // The char cast keeps the field id. Version is id 1 here, so a writer that uses id
            // 1000 for it would be skipped.
            switch ((char) readHeader) {
                case 1:
                    versionCode = SafeParcelReader.readInt(parcel, readHeader);
                    break;
                case 2:
                    code = SafeParcelReader.readInt(parcel, readHeader);
                    break;
                case 3:
                    extras = SafeParcelReader.createBundle(parcel, readHeader);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readHeader);
                    break;
            }
        }
        // Fails unless reading stopped exactly at the end position from the header.
        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        return new ServiceResponse(versionCode, code, extras);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ServiceResponse[size];
    }
}
