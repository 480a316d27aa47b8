/*
 * Rebuilds a GoogleCertificatesQuery from a safe parcel by reading tagged fields up to the end
 * position recorded in the header, then calling the constructor that takes a binder.
 */
package app.api.feature;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class GoogleCertificatesQueryCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new GoogleCertificatesQuery[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String packageName = null;
        IBinder signaturesBinder = null;
        boolean requireNonGoogle = false;
        boolean allowDebug = false;
        // Fields can arrive in any order; one absent from the parcel keeps its default, so a
        // parcel holding only field 1 gives a null binder and both flags false.
        while (parcel.dataPosition() < end) {
            int field = parcel.readInt();
            // the low 16 bits of the header hold the field id
            switch ((char) field) {
                case 1:
                    packageName = SafeParcelReader.createString(parcel, field);
                    break;
                case 2:
                    signaturesBinder = SafeParcelReader.readIBinder(parcel, field);
                    break;
                case 3:
                    // Field 3 is passed on as the query's allowTestKeys argument.
                    requireNonGoogle = SafeParcelReader.readBoolean(parcel, field);
                    break;
                case 4:
                    allowDebug = SafeParcelReader.readBoolean(parcel, field);
                    break;
                default:
                    // Skipping unknown ids lets parcels with extra fields still be read.
                    SafeParcelReader.skipUnknownField(parcel, field);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new GoogleCertificatesQuery(packageName, signaturesBinder, requireNonGoogle, allowDebug);
    }
}
