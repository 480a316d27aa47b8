package app.api.feature;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import api.parcel.SafeParcelReader;

public final class GoogleCertificatesQueryCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new GoogleCertificatesQuery[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateHeader(parcel);
        String packageName = null;
        IBinder signaturesBinder = null;
        boolean requireNonGoogle = false;
        boolean allowDebug = false;
        while (parcel.dataPosition() < end) {
            int field = parcel.readInt();
            // the low 16 bits of the header hold the field id
            switch ((char) field) {
                case 1:
                    packageName = SafeParcelReader.readString(field, parcel);
                    break;
                case 2:
                    signaturesBinder = SafeParcelReader.readBinder(field, parcel);
                    break;
                case 3:
                    requireNonGoogle = SafeParcelReader.readBoolean(field, parcel);
                    break;
                case 4:
                    allowDebug = SafeParcelReader.readBoolean(field, parcel);
                    break;
                default:
                    SafeParcelReader.skipField(field, parcel);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(end, parcel);
        return new GoogleCertificatesQuery(packageName, signaturesBinder, requireNonGoogle, allowDebug);
    }
}
