package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.idmap.parcel.IdMapBundle;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class PayloadCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        int j = 0;
        int j2 = 0;
        boolean z = false;
        int j3 = 0;
        boolean z2 = false;
        int j4 = 0;
        String str = null;
        int j5 = 0;
        String str2 = null;
        IdMapBundle BundleImpl = null;
        // Each field header carries its id; unknown ids are skipped.
        while (parcel.dataPosition() < validateObjectHeader) {
            int readInt = parcel.readInt();
            switch ((char) readInt) {
                case '\u0001':
                    j5 = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case '\u0002':
                    j4 = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case '\u0003':
                    z2 = SafeParcelReader.readBoolean(parcel, readInt);
                    break;
                case '\u0004':
                    j3 = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case '\u0005':
                    z = SafeParcelReader.readBoolean(parcel, readInt);
                    break;
                case '\u0006':
                    str2 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case '\u0007':
                    j2 = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case '\b':
                    str = SafeParcelReader.createString(parcel, readInt);
                    break;
                case '\t':
                    BundleImpl = SafeParcelReader.createParcelable(parcel, readInt, IdMapBundle.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        return new Payload.Value<>(j5, j4, z2, j3, z, str2, j2, str, BundleImpl);
    }

    @Override
    public final Object[] newArray(int i) {
        return new Payload.Value[i];
    }
}
